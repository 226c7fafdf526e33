/*
 * Implements the withdrawal binding as a view locator with no data expressions. The constructor
 * maps 28 slots of the inflated tree into the typed fields. The dirty-flag cycle still runs, but
 * executeBindings only clears the flags. Only bit 0x1 is set explicitly, by invalidateAll; the
 * initial all-ones value of mDirtyFlags is replaced by that call before any bind runs.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class WithdrawalBindingImpl extends WithdrawalBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots 1 to 27. Slot 0, the root ScrollView, is found by its binding tag, so
        // every other named view is found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chooseCoin, 1);
        sViewsWithIds.put(R.id.currCurrency, 2);
        sViewsWithIds.put(R.id.hkdWithdrawal, 3);
        sViewsWithIds.put(R.id.goBank, 4);
        sViewsWithIds.put(R.id.goCash, 5);
        sViewsWithIds.put(R.id.otherRecharge, 6);
        sViewsWithIds.put(R.id.tipAddress, 7);
        sViewsWithIds.put(R.id.lineAddress, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.scan, 10);
        sViewsWithIds.put(R.id.copyAddress, 11);
        sViewsWithIds.put(R.id.line_one, 12);
        sViewsWithIds.put(R.id.tipNum, 13);
        sViewsWithIds.put(R.id.withdrawalAmount, 14);
        sViewsWithIds.put(R.id.allAmount, 15);
        sViewsWithIds.put(R.id.line_two, 16);
        sViewsWithIds.put(R.id.fee, 17);
        sViewsWithIds.put(R.id.availableAmount, 18);
        sViewsWithIds.put(R.id.tipActualNum, 19);
        sViewsWithIds.put(R.id.actualNum, 20);
        sViewsWithIds.put(R.id.line_three, 21);
        sViewsWithIds.put(R.id.tab, 22);
        sViewsWithIds.put(R.id.tipTab, 23);
        sViewsWithIds.put(R.id.label, 24);
        sViewsWithIds.put(R.id.submit, 25);
        sViewsWithIds.put(R.id.note0, 26);
        sViewsWithIds.put(R.id.noteMin, 27);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ScrollView mboundView0;

    public WithdrawalBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 28 slots: one for each entry in sViewsWithIds, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private WithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the slots to the superclass by position. For example, slot 20 (id actualNum)
        // becomes actualNum, and slot 1 becomes chooseCoin.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[14]
        );
        // Only the root was found by a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one bind pass, which here only resets the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // This binding holds no layout variables, so the value is dropped; the result is true for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the pending flags under the lock is the whole bind, because no view takes a
        // bound value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
