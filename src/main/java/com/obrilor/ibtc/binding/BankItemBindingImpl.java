/*
 * Shows one BankInfo in an item_bank row: the bank name as text, and the selected flag as the text
 * colour. setBankInfo stores the object and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * Both then request a rebind. executeBindings later copies and clears the bits under the object's
 * lock, then writes to the TextView. Either bit leads to the same full refresh, so any change
 * rewrites the name and the colour together.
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
import com.obrilor.ibtc.beam.BankInfo;

public class BankItemBindingImpl extends BankItemBinding  {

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

    public BankItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the ConstraintLayout root into slot 0 and the TextView into slot 1
        // of a two-element array, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each captured view has its tag cleared. setRootTag then links this binding to the root,
        // so a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the row is written even if setBankInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already forces the whole refresh in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a scheduled pass has not yet consumed the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted. Any other id returns false, so the caller learns this
        // layout has no such variable. A value of the wrong type for id 14 fails on the cast.
        if (14 == variableId) {
            setBankInfo((BankInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBankInfo(@Nullable BankInfo BankInfo) {
        this.mBankInfo = BankInfo;
        synchronized(this) {
            // The lock pairs with the snapshot in executeBindings, so a set that races a running
            // pass keeps its bit for the next pass instead of losing it.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told first, then a rebind is requested. The TextView changes only
        // when executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing inside one lock means bits set after this point survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bankInfoBankName = null;
        boolean bankInfoSelected = false;
        com.obrilor.ibtc.beam.BankInfo bankInfo = mBankInfo;
        int bankInfoSelectedTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null BankInfo leaves the name null and selected false, so the row shows empty
                // text in gray99.
                if (bankInfo != null) {
                    // read bankInfo.bank_name
                    bankInfoBankName = bankInfo.getBank_name();
                    // read bankInfo.selected
                    bankInfoSelected = bankInfo.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(bankInfoSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bankInfo.selected ? @color/black33 : @color/gray99
                bankInfoSelectedTextColor = ((bankInfoSelected) ? (getColorFromResource(mboundView1, R.color.black33)) : (getColorFromResource(mboundView1, R.color.gray99)));
        }
        // Example: after setBankInfo on a selected bank, the snapshot is 0x1, and 0x1 & 0x3 is
        // nonzero. The text becomes the bank name in black33. An unselected bank gets gray99
        // instead.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setTextColor(bankInfoSelectedTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bankInfoBankName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bankInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): bankInfo.selected ? @color/black33 : @color/gray99
        flag 3 (0x8L): bankInfo.selected ? @color/black33 : @color/gray99
    flag mapping end*/
}
