/*
 * Fills an item_record row from one AssetsRecord by writing its symbol, amount and add_time
 * strings into three TextViews. setAssetsRecord stores the record and sets bit 0x1, and
 * invalidateAll sets bit 0x2, each then requesting a rebind. executeBindings snapshots and clears
 * the bits under the object's lock. It then reads all three values once and writes them together,
 * so a change to any part refreshes the whole row.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.beam.AssetsRecord;

public class RecordItemBindingImpl extends RecordItemBinding  {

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

    public RecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the root at 0, then the three TextViews at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is not the field order: slot 2 becomes symbolText, slot 3 amountText and
        // slot 1 addTimeText. Swapping indices would show values in the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.symbolText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText.setTag(null);
        this.addTimeText.setTag(null);
        // setRootTag links this binding to the root, so bind on that view returns the same
        // instance.
        setRootTag(root);
        // Queues the first pass, so the three texts are written even if no record is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit rather than ORing, since 0x2 alone triggers every
                // write.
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
        // Handles only variable id 14 and returns false for any other id. A value that is not an
        // AssetsRecord throws on the cast.
        if (14 == variableId) {
            setAssetsRecord((AssetsRecord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAssetsRecord(@Nullable AssetsRecord AssetsRecord) {
        this.mAssetsRecord = AssetsRecord;
        synchronized(this) {
            // The bit is set under the lock that executeBindings also takes, so a racing pass
            // cannot discard it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first, and the views change only once the requested rebind runs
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
            // Copying then zeroing inside one lock means later bits are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetsRecordSymbol = null;
        java.lang.String assetsRecordAmount = null;
        com.obrilor.ibtc.beam.AssetsRecord assetsRecord = mAssetsRecord;
        java.lang.String assetsRecordAddTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves all three strings null, so the row is cleared rather than
                // keeping values from the previous record.
                if (assetsRecord != null) {
                    // read assetsRecord.symbol
                    assetsRecordSymbol = assetsRecord.getSymbol();
                    // read assetsRecord.amount
                    assetsRecordAmount = assetsRecord.getAmount();
                    // read assetsRecord.add_time
                    assetsRecordAddTime = assetsRecord.getAdd_time();
                }
        }
        // Example: after setAssetsRecord the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so symbol,
        // amount and add_time are written in one step. A snapshot of 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, assetsRecordSymbol);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, assetsRecordAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addTimeText, assetsRecordAddTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assetsRecord
        flag 1 (0x2L): null
    flag mapping end*/
}
