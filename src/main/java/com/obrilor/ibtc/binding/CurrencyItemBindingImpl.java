/*
 * Renders one Assets entry in an item_currency row. The symbol becomes the text, and the selected
 * flag picks both the text colour and the row background. setAssets marks bit 0x1 and
 * invalidateAll marks bit 0x2, and each then requests a rebind. executeBindings copies and clears
 * the bits under the object's lock before writing, and either bit refreshes the text, the colour
 * and the background together.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;

public class CurrencyItemBindingImpl extends CurrencyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public CurrencyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, with the ConstraintLayout root at slot 0 and the
        // TextView at slot 1. Both are read back below by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CurrencyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Captured views lose their tag, and setRootTag then attaches this binding to the root, so
        // bind on that view returns the same instance.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the row is drawn even before setAssets is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, since 0x2 by itself already forces every value to be
                // rewritten.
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
        // Accepts only variable id 14 and returns false for every other id. Passing a non-Assets
        // object for id 14 throws on the cast.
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
        this.mAssets = Assets;
        synchronized(this) {
            // Setting the bit under the same lock that executeBindings uses keeps a concurrent
            // pass from wiping out this change.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change before the rebind is requested. The views update only in
        // executeBindings.
        notifyPropertyChanged(14);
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
            // Snapshot and clear happen in one locked step, so bits set afterwards are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetsSymbol = null;
        boolean assetsSelected = false;
        com.obrilor.ibtc.beam.Assets assets = mAssets;
        int assetsSelectedTextColor = 0;
        int assetsSelectedBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null Assets the symbol stays null and selected stays false, giving empty
                // text in gray99 on a white background.
                if (assets != null) {
                    // read assets.symbol
                    assetsSymbol = assets.getSymbol();
                    // read assets.selected
                    assetsSelected = assets.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(assetsSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }



            // read assets.selected ? @color/black33 : @color/gray99
            assetsSelectedTextColor = ((assetsSelected) ? (getColorFromResource(mboundView1, R.color.black33)) : (getColorFromResource(mboundView1, R.color.gray99)));
            // read assets.selected ? @color/grayf5 : @color/white
            assetsSelectedBackgroundColor = ((assetsSelected) ? (getColorFromResource(mboundView0, R.color.grayf5)) : (getColorFromResource(mboundView0, R.color.white)));
        }
        // Example: a selected asset set via setAssets gives a snapshot of 0x1, which passes the
        // 0x3 mask. The root gets a grayf5 drawable, and the text shows the symbol in black33.
        // When not selected, the background is white and the text gray99.
        if ((dirtyFlags & 0x3L) != 0) {

            // The background colour is turned into a drawable before being applied, because
            // setBackground takes a Drawable, not an int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(assetsSelectedBackgroundColor));
            this.mboundView1.setTextColor(assetsSelectedTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, assetsSymbol);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assets
        flag 1 (0x2L): null
        flag 2 (0x4L): assets.selected ? @color/black33 : @color/gray99
        flag 3 (0x8L): assets.selected ? @color/black33 : @color/gray99
        flag 4 (0x10L): assets.selected ? @color/grayf5 : @color/white
        flag 5 (0x20L): assets.selected ? @color/grayf5 : @color/white
    flag mapping end*/
}
