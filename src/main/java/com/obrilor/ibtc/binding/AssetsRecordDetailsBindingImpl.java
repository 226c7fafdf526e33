/*
 * Implements AssetsRecordDetailsBinding by writing nine string fields of an AssetsRecord into text
 * views. The constructor resolves the layout's views into one array, hands the id-located views to
 * the superclass and keeps the tag-located ones privately, then calls invalidateAll.
 * setAssetsRecord and invalidateAll set bits in dirtyFlags under this object's lock and request a
 * rebind. executeBindings later takes and clears those bits and, if any relevant bit is set,
 * pushes all nine values into the views.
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
import com.obrilor.ibtc.beam.AssetsRecord;

public class AssetsRecordDetailsBindingImpl extends AssetsRecordDetailsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 18 are the views found by id; slots 0 to 9 are found through their binding
        // tags. The 19-slot array passed to mapBindings covers both groups.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coin_name, 10);
        sViewsWithIds.put(R.id.tip_withdrawal_amount, 11);
        sViewsWithIds.put(R.id.tip_fee, 12);
        sViewsWithIds.put(R.id.tip_arrived_amount, 13);
        sViewsWithIds.put(R.id.tip_way, 14);
        sViewsWithIds.put(R.id.tip_state, 15);
        sViewsWithIds.put(R.id.tip_time, 16);
        sViewsWithIds.put(R.id.tip_finished_time, 17);
        sViewsWithIds.put(R.id.tip_id, 18);
    }
    // bit 0: assetsRecord changed; bit 1: full rebind requested
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView symbolText;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView feeText;
    @NonNull
    private final TextView totalText;
    @NonNull
    private final TextView payTypeText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView addTimeText;
    @NonNull
    private final TextView auditTimeText;
    @NonNull
    private final TextView txnIdText;

    /**
     * mapBindings walks the view tree once and returns an Object array of 19 entries, indexed as
     * in sViewsWithIds plus the tagged slots 0 to 9.
     */
    public AssetsRecordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AssetsRecordDetailsBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the superclass constructor order; for example bindings[13] goes to
        // arrivedAmountTip and bindings[11] to withdrawalAmountTip. localFieldCount is 0 because
        // no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each tag only served mapBindings to locate its view, so it is cleared once the view is
        // captured.
        this.rootLayout.setTag(null);
        this.symbolText = (android.widget.TextView) bindings[1];
        this.symbolText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[2];
        this.amountText.setTag(null);
        this.feeText = (android.widget.TextView) bindings[3];
        this.feeText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[4];
        this.totalText.setTag(null);
        this.payTypeText = (android.widget.TextView) bindings[5];
        this.payTypeText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[6];
        this.statusText.setTag(null);
        this.addTimeText = (android.widget.TextView) bindings[7];
        this.addTimeText.setTag(null);
        this.auditTimeText = (android.widget.TextView) bindings[8];
        this.auditTimeText.setTag(null);
        this.txnIdText = (android.widget.TextView) bindings[9];
        this.txnIdText.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Forces a first full bind, so the views reflect the current assetsRecord, which is null
        // at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 1 alone matches the 0x3 mask in executeBindings, so
                // every view is rewritten whatever the other bits were.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the only one this layout accepts. Any other id returns false, so the
        // caller can tell the variable does not belong here.
        if (14 == variableId) {
            setAssetsRecord((AssetsRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssetsRecord(@Nullable AssetsRecord assetsRecord) {
        // The field is written before the flag is set, so the bind that consumes the flag sees the
        // new record.
        this.assetsRecord = assetsRecord;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 14 that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs after this
            // point sets a fresh bit and schedules another bind, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String payTypeJavaLangStringAssetsRecordPay_type = null;
        java.lang.String totalJavaLangStringAssetsRecordTotal = null;
        java.lang.String auditTimeJavaLangStringAssetsRecordAudit_time = null;
        java.lang.String symbolJavaLangStringAssetsRecordSymbol = null;
        java.lang.String amountJavaLangStringAssetsRecordAmount = null;
        java.lang.String txnIdJavaLangStringAssetsRecordTxn_id = null;
        java.lang.String statusJavaLangStringAssetsRecordStatus = null;
        java.lang.String feeJavaLangStringAssetsRecordFee = null;
        // Read once into a local, so all nine values come from the same record even if the field
        // is reassigned during the bind.
        com.obrilor.ibtc.beam.AssetsRecord assetsRecord = this.assetsRecord;
        java.lang.String addTimeJavaLangStringAssetsRecordAdd_time = null;

        // 0x3 covers bit 0 (record changed) and bit 1 (full rebind). Example: after a completed
        // bind, setAssetsRecord leaves 0x1; 0x1 & 0x3 = 1, so the reads below run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record every local stays null, and every view receives null.
                if (assetsRecord != null) {
                    // read assetsRecord.pay_type
                    payTypeJavaLangStringAssetsRecordPay_type = assetsRecord.getPay_type();
                    // read assetsRecord.total
                    totalJavaLangStringAssetsRecordTotal = assetsRecord.getTotal();
                    // read assetsRecord.audit_time
                    auditTimeJavaLangStringAssetsRecordAudit_time = assetsRecord.getAudit_time();
                    // read assetsRecord.symbol
                    symbolJavaLangStringAssetsRecordSymbol = assetsRecord.getSymbol();
                    // read assetsRecord.amount
                    amountJavaLangStringAssetsRecordAmount = assetsRecord.getAmount();
                    // read assetsRecord.txn_id
                    txnIdJavaLangStringAssetsRecordTxn_id = assetsRecord.getTxn_id();
                    // read assetsRecord.status
                    statusJavaLangStringAssetsRecordStatus = assetsRecord.getStatus();
                    // read assetsRecord.fee
                    feeJavaLangStringAssetsRecordFee = assetsRecord.getFee();
                    // read assetsRecord.add_time
                    addTimeJavaLangStringAssetsRecordAdd_time = assetsRecord.getAdd_time();
                }
        }
        // Same mask as above: the nine views are always written together, since no field has its
        // own bit.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, symbolJavaLangStringAssetsRecordSymbol);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountJavaLangStringAssetsRecordAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, feeJavaLangStringAssetsRecordFee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, totalJavaLangStringAssetsRecordTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payTypeText, payTypeJavaLangStringAssetsRecordPay_type);
            // Status goes through the app's own setRecordStatusText adapter instead of plain
            // setText, so how it is displayed is decided there.
            com.obrilor.ibtc.tool.ViewBindingAdapters.setRecordStatusText(this.statusText, statusJavaLangStringAssetsRecordStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addTimeText, addTimeJavaLangStringAssetsRecordAdd_time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.auditTimeText, auditTimeJavaLangStringAssetsRecordAudit_time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txnIdText, txnIdJavaLangStringAssetsRecordTxn_id);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
