/*
 * Loads two SimpleDraweeView images from two strings. setMainText and setSubText each store their
 * value, set their own dirty bit and request a rebind. executeBindings then reloads only the image
 * whose bit is set, or both after invalidateAll. The layout has three slots: the LinearLayout root
 * at 0, the left image at 1 and the right image at 2.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrilor.ibtc.tool.ViewBindingAdapters;

public class ImagePairBindingImpl extends HomeImg2Binding  {

    @NonNull
    private final LinearLayout contentLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means mainText changed, 0x2 means subText changed and 0x4 means full invalidation;
     * all bits start set.
     */
    private long dirtyFlags = -1L;

    public ImagePairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImagePairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            );
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both the 0x5 and 0x6 masks, so invalidation reloads both
                // images.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 routes to mainText and id 10 to subText. The value is cast to String, so a value of
        // another type throws ClassCastException.
        if (9 == variableId) {
            setMainText((String) variable);
        }
        else if (10 == variableId) {
            setSubText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainText(@Nullable String mainText) {
        this.mainText = mainText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSubText(@Nullable String subText) {
        this.subText = subText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a setter racing with binding is picked up on the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String mainText = this.mainText;
        String subText = this.subText;

        // 0x5 is the mainText bit plus the invalidation bit; changing only subText (0x2) skips the
        // left image.
        if ((dirtyFlags & 0x5L) != 0) {

            // The mainText string is used as the image source for leftImage; subText feeds
            // rightImage the same way.
            ViewBindingAdapters.loadImage(this.leftImage, mainText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapters.loadImage(this.rightImage, subText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



}
