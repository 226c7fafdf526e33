/*
 * Implements the bank withdrawal binding by turning the Assets and BankInfo variables into text on
 * five views. Each setter stores its variable, sets one bit in mDirtyFlags under the object's lock
 * and requests a rebind. executeBindings later takes and clears those bits in one locked step,
 * then refreshes only the views whose inputs changed; bit 0x4 from invalidateAll forces both
 * groups to refresh. The constructor finds the views once, from an array of 31 slots, so the slot
 * numbers used there must match the indices in sViewsWithIds and the layout's binding tags.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.BankInfo;

public class WithdrawalBankBindingImpl extends WithdrawalBankBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 30 of the bindings array. Slots 0 to 5 (the root,
     * availableAmount, feeRatio, minFee, bankName, bankCode) come from the layout's binding tags,
     * which is why they are not listed here.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is nothing to map for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_one, 6);
        sViewsWithIds.put(R.id.tip_recharge_amount, 7);
        sViewsWithIds.put(R.id.withdrawal_amount, 8);
        sViewsWithIds.put(R.id.allAmount, 9);
        sViewsWithIds.put(R.id.line_two, 10);
        sViewsWithIds.put(R.id.fee, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.tip_arrivedAmount, 13);
        sViewsWithIds.put(R.id.arrivedAmount, 14);
        sViewsWithIds.put(R.id.line_amount, 15);
        sViewsWithIds.put(R.id.tip_fps, 16);
        sViewsWithIds.put(R.id.selectBank, 17);
        sViewsWithIds.put(R.id.line_three, 18);
        sViewsWithIds.put(R.id.bank_code_tip, 19);
        sViewsWithIds.put(R.id.line_four, 20);
        sViewsWithIds.put(R.id.tip_bank_number, 21);
        sViewsWithIds.put(R.id.bank_number, 22);
        sViewsWithIds.put(R.id.copyBank, 23);
        sViewsWithIds.put(R.id.line_five, 24);
        sViewsWithIds.put(R.id.account_name_tip, 25);
        sViewsWithIds.put(R.id.account_name, 26);
        sViewsWithIds.put(R.id.line_six, 27);
        sViewsWithIds.put(R.id.submit, 28);
        sViewsWithIds.put(R.id.noteTip, 29);
        sViewsWithIds.put(R.id.note0, 30);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the inflated tree once and returns 31 views indexed by slot. If an id or
     * tag is missing from the layout, its slot is left null.
     */
    public WithdrawalBankBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slots to the superclass by position. For example, slot 26 (id account_name)
     * becomes accountName, and slot 1 becomes availableAmount.
     */
    private WithdrawalBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[4]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[8]
        );
        // These five views and the root were found through binding tags, so their tags are cleared
        // once mapping is done.
        this.bankName.setTag(null);
        this.bankCode.setTag(null);
        this.availableAmount.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.minFee.setTag(null);
        this.feeRatio.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can later look the binding up
        // from that view.
        setRootTag(root);
        // Schedules the first bind, so the bound views are filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Bit 0x4 alone matches both masks
                // in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are both nonzero), so every bound
                // view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set, that is, between a setter or invalidateAll and
        // the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Generic entry point for layout variables by id. Id 8 goes to setAssets and id 14 to
        // setBankInfo, the same ids those setters notify. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (8 == variableId) {
            setAssets((com.obrilor.ibtc.beam.Assets) variable);
        }
        else if (14 == variableId) {
            setBankInfo((BankInfo) variable);
        }
        else {
            // Any other id leaves both variables untouched and returns false, so the caller knows
            // the value was not accepted.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAssets(@androidx.annotation.Nullable Assets Assets) {
        this.mAssets = Assets;
        synchronized(this) {
            // Bit 0x1 marks the asset texts stale. ORing keeps any bankInfo or invalidateAll bit
            // that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of property 8 at once, before the scheduled rebind
        // refreshes the views.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setBankInfo(@androidx.annotation.Nullable BankInfo BankInfo) {
        this.mBankInfo = BankInfo;
        synchronized(this) {
            // Bit 0x2 marks the bank name and bank code stale, keeping any other pending bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is zero), so a field change is
     * never reported as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setter that runs during this
            // bind sets fresh bits and triggers another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String strings = null;
        java.lang.String hkdOpenAmount = null;
        java.lang.String minFee0 = null;
        java.lang.String strings1 = null;
        java.lang.String bankCode0 = null;
        java.lang.String feeRatio0 = null;
        // Each variable is read once, so all views in a group use the same object even if a setter
        // replaces it mid-bind.
        com.obrilor.ibtc.beam.Assets assets = mAssets;
        com.obrilor.ibtc.beam.BankInfo bankInfo = mBankInfo;

        // Runs for bit 0x1 or 0x4. If assets is null the three reads are skipped, and Java string
        // concatenation renders the nulls as "null"; availableAmount then shows the
        // available_amount string followed by null. Example: a fee ratio of "0.1" gives the fee
        // string, then 0.1, then the percentage string.
        if ((dirtyFlags & 0x5L) != 0) {

                if (assets != null) {
                    // read assets.hkd_open_amount
                    hkdOpenAmount = assets.getHkd_open_amount();
                    // read assets.fee_ratio
                    feeRatio0 = assets.getFee_ratio();
                    // read assets.min_fee
                    minFee0 = assets.getMin_fee();
                }

                // "available_amount" + assets.hkd_open_amount
                strings = (availableAmount.getResources().getString(R.string.available_amount)) + (hkdOpenAmount);
                // "fee" + assets.fee_ratio + "percentage"
                feeRatio0 = ((feeRatio.getResources().getString(R.string.fee)) + feeRatio0) + (feeRatio.getResources().getString(R.string.percentage));
                // "min_fee" + assets.min_fee
                minFee0 = (minFee.getResources().getString(R.string.min_fee)) + (minFee0);
        }
        // Runs for bit 0x2 or 0x4. If bankInfo is null, both strings stay null and are passed to
        // the views as null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (bankInfo != null) {
                    // read bankInfo.bank_name
                    strings1 = bankInfo.getBank_name();
                    // read bankInfo.bank_code
                    bankCode0 = bankInfo.getBank_code();
                }
        }
        // Writes happen only after all values are computed. Because bankName and bankCode are
        // editable, this step replaces user-typed text with the bank values whenever bankInfo
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankName, strings1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankCode, bankCode0);
        }
        // Uses the same mask as the asset read step, so these three views are written exactly when
        // their strings were rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableAmount, strings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minFee, minFee0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeRatio, feeRatio0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assets
        flag 1 (0x2L): bankInfo
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
