/*
 * Binds an image URL string to the photo view. setImageUrl, or setVariable with id 1, stores the
 * URL, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings
 * takes the flags under the lock and, if either bit is set, hands the view and the current URL to
 * ViewBindingAdapters.loadGlideGifWidth. The first bind therefore runs even while the URL is still
 * null.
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

public class ViewPhotoBindingImpl extends ViewPhotoBinding  {

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id map is kept. The two slots are the root and photo, and the constructor clears the
        // tag on each.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1;
    public ViewPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            );
        this.photo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter sets 0x2, but mask 0x3 includes it, so a full refresh reloads the
                // image even when the URL has not changed.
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
        // 1 is the same id that setImageUrl passes to notifyPropertyChanged. Any other id returns
        // false.
        if (1 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit, so both causes are handled in a single
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before mImageUrl is read, so a URL set during the load raises the
            // flag again and is bound on the next pass.
            mDirtyFlags = 0;
        }
        String imageUrl = this.mImageUrl;
        // For example, after setImageUrl alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // loader runs. When dirtyFlags is 0, nothing is reloaded.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.loadGlideGifWidth(this.photo, imageUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
