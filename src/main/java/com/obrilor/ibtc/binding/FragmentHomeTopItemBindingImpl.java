/*
 * Binds a Banner's image URL into the SimpleDraweeView inside a CardView. setBanner and
 * invalidateAll set dirty bits under the instance lock and request a rebind. executeBindings later
 * snapshots and clears the bits, reads banner.img and hands it to ViewBindingAdapters.loadImage.
 * The constructor triggers a full bind at once, so loadImage is first called with a null URL when
 * no banner has been set yet.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.beam.Banner;

public class FragmentHomeTopItemBindingImpl extends FragmentHomeTopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // bit 0x1: banner changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public FragmentHomeTopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: index 0 is the CardView root and index 1 is the image view passed up
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private FragmentHomeTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        );
        this.imageView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind (0x2) replaces any pending bits, since it rebinds everything.
                dirtyFlags = 0x2L;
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
        // Only variable id 22, the id that setBanner notifies, is accepted; any other id returns
        // false.
        if (22 == variableId) {
            setBanner((Banner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable Banner Banner) {
        this.banner = Banner;
        synchronized(this) {
            // The bit is ORed so that a pending full rebind is not dropped.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setBanner during binding queues
            // a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obrilor.ibtc.beam.Banner bannerCom_quanli_ibtc_beam_Banner = this.banner;
        String bannerImg = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null banner leaves the URL null, and that null is still passed to loadImage
                // rather than the call being skipped.
                if (bannerCom_quanli_ibtc_beam_Banner != null) {
                    // read banner.img
                    bannerImg = bannerCom_quanli_ibtc_beam_Banner.getImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obrilor.ibtc.tool.ViewBindingAdapters.loadImage(this.imageView, bannerImg);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false and a field change never causes a rebind.
        return false;
    }
}
