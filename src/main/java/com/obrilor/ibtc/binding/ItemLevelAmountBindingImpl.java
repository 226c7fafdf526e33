/*
 * Concrete binding that shows two deposit limits from a LevelAmount: the level-two limit in
 * statusText and the level-one limit in hintText. setLevelAmount stores the object, sets bit 0x1
 * and requests a rebind. executeBindings then takes the flags, reads both getters once and writes
 * the results through TextViewBindingAdapter.setText. The nine-slot array from mapBindings feeds
 * the parent constructor by position. Slot 0 is the NestedScrollView root, and slots 1 and 2 are
 * the two text views whose tags the constructor clears.
 */
package com.obrilor.ibtc.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrilor.ibtc.R;

public class ItemLevelAmountBindingImpl extends AdvancedCertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 8 are found by these ids. Slots 1 and 2 have no id entry and are passed in
        // the order the parent constructor declares.
        sViewsWithIds.put(R.id.num, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.commonHKD, 5);
        sViewsWithIds.put(R.id.advDigitalAssets, 6);
        sViewsWithIds.put(R.id.advancedHKD, 7);
        sViewsWithIds.put(R.id.goMore, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public ItemLevelAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the two untagged text views and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLevelAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces both texts to be re-read on the next pass even if the LevelAmount
                // did not change.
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
        // Id 14 is the same id that setLevelAmount passes to notifyPropertyChanged. Other ids
        // return false and change nothing.
        if (14 == variableId) {
            setLevelAmount((com.obrilor.ibtc.beam.LevelAmount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLevelAmount(@Nullable com.obrilor.ibtc.beam.LevelAmount LevelAmount) {
        // Writes the parent's levelAmount field, which executeBindings reads back in the next
        // pass.
        this.levelAmount = LevelAmount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrilor.ibtc.beam.LevelAmount levelAmount = this.levelAmount;
        java.lang.String levelAmountDepositLimitLevelTwo = null;
        java.lang.String levelAmountDepositLimitLevelOne = null;

        // The mask 0x3 covers a new LevelAmount and a full invalidate. If levelAmount is null,
        // both strings stay null and both views are cleared. If getDeposit_limit_level_two returns
        // "500", statusText shows "500".
        if ((dirtyFlags & 0x3L) != 0) {



                if (levelAmount != null) {
                    // read levelAmount.deposit_limit_level_two
                    levelAmountDepositLimitLevelTwo = levelAmount.getDeposit_limit_level_two();
                    // read levelAmount.deposit_limit_level_one
                    levelAmountDepositLimitLevelOne = levelAmount.getDeposit_limit_level_one();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, levelAmountDepositLimitLevelTwo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, levelAmountDepositLimitLevelOne);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): levelAmount
        flag 1 (0x2L): null
    flag mapping end*/
}
