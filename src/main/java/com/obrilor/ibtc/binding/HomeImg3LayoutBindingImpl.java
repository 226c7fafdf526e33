/*
 * Implements HomeImg3LayoutBinding by loading each of three URLs into its image view through the
 * app's loadImage adapter. Each setter sets its own dirty bit under the lock and requests a
 * rebind. executeBindings takes and clears the bits and reloads only the images whose own bit or
 * the full-rebind bit is set. All four views are located by binding tags, so no id map is needed.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeImg3LayoutBindingImpl extends HomeImg3LayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // bit 0: imageOneUrl, bit 1: imageThreeUrl, bit 2: imageTwoUrl changed; bit 3: full rebind requested
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public HomeImg3LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root RelativeLayout, and slots 1 to 3 are the image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private HomeImg3LayoutBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            );
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone matches all three masks in executeBindings, so every image reloads.
                dirtyFlags = 0x8L;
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
        // Ids 9, 5 and 10 select imageOne, imageThree and imageTwo; any other id returns false.
        if (9 == variableId) {
            setImageOneUrl((String) variable);
        }
        else if (5 == variableId) {
            setImageThreeUrl((String) variable);
        }
        else if (10 == variableId) {
            setImageTwoUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageOneUrl(@Nullable String imageOneUrl) {
        this.imageOneUrl = imageOneUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setImageThreeUrl(@Nullable String imageThreeUrl) {
        this.imageThreeUrl = imageThreeUrl;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setImageTwoUrl(@Nullable String imageTwoUrl) {
        this.imageTwoUrl = imageTwoUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All three fields are read even when their bit is clear; only the masks below decide
        // which views reload.
        java.lang.String imageOneUrl = this.imageOneUrl;
        java.lang.String imageThreeUrl = this.imageThreeUrl;
        java.lang.String imageTwoUrl = this.imageTwoUrl;
        // 0x9 is bit 0 plus bit 3. Example: after setImageTwoUrl alone the flags are 0x4. Then 0x4
        // & 0x9 = 0 and 0x4 & 0xa = 0, while 0x4 & 0xc = 4, so only imageTwo reloads.
        if ((dirtyFlags & 0x9L) != 0) {

            com.obrilor.ibtc.tool.ViewBindingAdapters.loadImage(this.imageOne, imageOneUrl);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.obrilor.ibtc.tool.ViewBindingAdapters.loadImage(this.imageTwo, imageTwoUrl);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.obrilor.ibtc.tool.ViewBindingAdapters.loadImage(this.imageThree, imageThreeUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
