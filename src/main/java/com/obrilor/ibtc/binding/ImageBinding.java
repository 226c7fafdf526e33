/*
 * Binds one image view, the layout's root, to a URL string and loads the image through
 * ViewBindingAdapters.loadImage. setImageUrl stores the URL, sets dirty bit 0x1, notifies property
 * 9 and requests a rebind. invalidateAll instead sets bit 0x2. executeBindings reloads the image
 * whenever either bit is set. setVariable sends id 9 to setImageUrl and rejects any other id.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBinding extends HomeImg1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id map is needed because the only view is the root, which takes slot 0.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    public ImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private ImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root itself, slot 0, is handed to the superclass as its image view.
        super(bindingComponent, view, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[0]);
        this.image.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is kept separate from the variable's bit 0x1, so the 0x3 mask in
                // executeBindings catches both full invalidation and a new URL.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For id 9 the value is cast to String, which throws ClassCastException on any other type.
        // Other ids return false so the caller knows the variable was not taken.
        if (9 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            // Ors the bit in under the lock, so a pending full invalidation (0x2) stays set.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 9 changed before the view is refreshed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the URL after the flags are cleared, so a later setImageUrl sets a new bit and
        // triggers another pass.
        java.lang.String imageUrl = this.imageUrl;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the image
        // loads. After setImageUrl they are 0x1, which also loads. A null URL is passed to
        // loadImage unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            com.obrilor.ibtc.tool.ViewBindingAdapters.loadImage(this.image, imageUrl);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
