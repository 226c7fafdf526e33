/*
 * Binds an Assets row: an icon image, the symbol text, and two amounts whose text switches to the
 * hide_text string when the asset's hide flag is set. setAssets and invalidateAll record dirty
 * bits under the instance lock and request a rebind. executeBindings snapshots the bits, reads the
 * asset, derives extra local bits from hide, and uses them to read only the amounts that will be
 * shown. The more view is found by its id through viewIds and is exposed to callers but not bound.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;

public class ItemAssertBindingImpl extends ItemAssertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The more view is found by its id and placed in slot 5 of the bindings array, which the
        // constructor passes up as moreView.
        viewIds.put(R.id.more, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView symbolView;
    @NonNull
    private final TextView hkdAmountView;
    // bit 0x1: assets changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public ItemAssertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: 0 root, 1 icon, 2 symbol, 3 amount, 4 HKD amount, 5 more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ItemAssertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.symbolView = (TextView) bindings[2];
        this.symbolView.setTag(null);
        this.hkdAmountView = (TextView) bindings[4];
        this.hkdAmountView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit replaces any pending bits.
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
        // Only id 14 is accepted, matching the id setAssets notifies.
        if (14 == variableId) {
            setAssets((Assets) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssets(@Nullable Assets Assets) {
        this.assets = Assets;
        synchronized(this) {
            // ORed so that a pending full rebind is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setAssets during the bind queues
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean assetsHideBoolean = false;
        String assetsSymbol = null;
        String assetsIcon = null;
        com.obrilor.ibtc.beam.Assets assetsCom_quanli_ibtc_beam_Assets = this.assets;
        String assetsHideStringHkdAmountViewAndroidStringHide_textAssetsHkd_use_amount = null;
        String assetsHideStringAmountViewAndroidStringHide_textAssetsUse_amount = null;
        String assetsUse_amount = null;
        String assetsHkd_use_amount = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null asset leaves hide false, so the visible-amount path runs with a null
                // symbol, icon and amounts.
                if (assetsCom_quanli_ibtc_beam_Assets != null) {
                    // read assets.symbol
                    assetsSymbol = assetsCom_quanli_ibtc_beam_Assets.getSymbol();
                    // read assets.hide
                    assetsHideBoolean = assetsCom_quanli_ibtc_beam_Assets.getHide();
                    // read assets.icon
                    assetsIcon = assetsCom_quanli_ibtc_beam_Assets.getIcon();
                }
            // When hide is false, 0x4 and 0x10 are set so that the two amount getters below run;
            // when hide is true those getters are skipped, because the placeholder replaces both
            // amounts.
            if((dirtyFlags & 0x3L) != 0) {
                if(assetsHideBoolean) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Reached only when hide is false.
        if ((dirtyFlags & 0x10L) != 0) {

                if (assetsCom_quanli_ibtc_beam_Assets != null) {
                    // read assets.use_amount
                    assetsUse_amount = assetsCom_quanli_ibtc_beam_Assets.getUse_amount();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {

                if (assetsCom_quanli_ibtc_beam_Assets != null) {
                    // read assets.hkd_use_amount
                    assetsHkd_use_amount = assetsCom_quanli_ibtc_beam_Assets.getHkd_use_amount();
                }
        }

        // Example: hide true shows hide_text in both amount views whatever the amounts are, while
        // hide false with use_amount 1.5 and hkd_use_amount 12 shows 1.5 and 12.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (assets.hide) ? @string/hide_text : assets.hkd_use_amount
                assetsHideStringHkdAmountViewAndroidStringHide_textAssetsHkd_use_amount = ((assetsHideBoolean) ? (hkdAmountView.getResources().getString(R.string.hide_text)) : (assetsHkd_use_amount));

                // read (assets.hide) ? @string/hide_text : assets.use_amount
                assetsHideStringAmountViewAndroidStringHide_textAssetsUse_amount = ((assetsHideBoolean) ? (amountView.getResources().getString(R.string.hide_text)) : (assetsUse_amount));
        }
        // loadImage receives the icon URL even when it is null, and all four views update together
        // on any stale bit.
        if ((dirtyFlags & 0x3L) != 0) {

            com.obrilor.ibtc.tool.ViewBindingAdapters.loadImage(this.iconView, assetsIcon);
            TextViewBindingAdapter.setText(this.symbolView, assetsSymbol);
            TextViewBindingAdapter.setText(this.hkdAmountView, assetsHideStringHkdAmountViewAndroidStringHide_textAssetsHkd_use_amount);
            TextViewBindingAdapter.setText(this.amountView, assetsHideStringAmountViewAndroidStringHide_textAssetsUse_amount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this returns false.
        return false;
    }
}
