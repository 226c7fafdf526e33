/*
 * Binds an AssetsRecord to the activity_recharge_record layout. The constructor maps a 15-slot
 * view array, keeps seven text views of its own and requests a first pass; setRecord stores a
 * record, marks it dirty and requests another pass. executeBindings copies and clears the flags
 * under the lock. When either flag bit is set, it reads seven string properties of the record and
 * writes them into those text views, sending the status through a project adapter instead of plain
 * setText. Bit 0x1 means the record changed and 0x2 means the whole binding is invalid.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;

public class ActivityRechargeRecordBindingImpl extends ActivityRechargeRecordBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    
    static {
        // Mapped ids take slots 8 to 14. Slots 1 to 7 have no id entry here; they hold the seven
        // views whose text comes from the record.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.coin_name, 8);
        viewIds.put(R.id.tip_withdrawal_amount, 9);
        viewIds.put(R.id.tip_way, 10);
        viewIds.put(R.id.tip_state, 11);
        viewIds.put(R.id.tip_time, 12);
        viewIds.put(R.id.tip_finished_time, 13);
        viewIds.put(R.id.tip_id, 14);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView coinSymbolText;
    @NonNull
    private final TextView amountText;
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
     * Bit 0x1 is set by setRecord and bit 0x2 by invalidateAll; this initial all-ones value is
     * replaced inside the constructor.
     */
    private long dirtyFlags = -1;
    
    public ActivityRechargeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots in total: the root at 0, seven record views at 1 to 7 and seven id-mapped views
        // at 8 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIds));
    }
    
    private ActivityRechargeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout)bindings[8]
                , (TextView)bindings[13]
                , (TextView)bindings[14]
                , (TextView)bindings[11]
                , (TextView)bindings[12]
                , (TextView)bindings[10]
                , (TextView)bindings[9]
                );
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Slots 1 to 7 are read in the same order that executeBindings writes them: symbol,
        // amount, pay type, status, add time, audit time, transaction id.
        this.coinSymbolText = (TextView)bindings[1];
        this.coinSymbolText.setTag(null);
        this.amountText = (TextView)bindings[2];
        this.amountText.setTag(null);
        this.payTypeText = (TextView)bindings[3];
        this.payTypeText.setTag(null);
        this.statusText = (TextView)bindings[4];
        this.statusText.setTag(null);
        this.addTimeText = (TextView)bindings[5];
        this.addTimeText.setTag(null);
        this.auditTimeText = (TextView)bindings[6];
        this.auditTimeText.setTag(null);
        this.txnIdText = (TextView)bindings[7];
        this.txnIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x1, so a full invalidation is told apart from a record change;
            // both bits still fall inside the 0x3 mask tested in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 14 is routed to setRecord, and any other id returns false. A non-null variable
        // that is not an AssetsRecord fails the cast with ClassCastException; null passes through
        // as a cleared record.
        if (14 == variableId) {
            setRecord(((AssetsRecord) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setRecord(@Nullable AssetsRecord Record) {
        // The record is stored before the flag is raised, so a pass triggered by the rebind
        // request reads the new record.
        this.record = Record;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding under the same id 14 that setVariable accepts.
        notifyPropertyChanged(14);
        // Only schedules executeBindings. Several setRecord calls made before the pass runs can
        // collapse into one pass that reads the latest record.
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from a single record even if the field
        // changes meanwhile.
        AssetsRecord record = this.record;
        java.lang.String recordPayType = null;
        java.lang.String recordAuditTime = null;
        java.lang.String recordSymbol = null;
        java.lang.String recordAmount = null;
        java.lang.String recordTxnId = null;
        java.lang.String recordStatus = null;
        java.lang.String recordAddTime = null;
        
        // Worked case: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this
        // branch runs. Once executeBindings has cleared them, a setRecord call makes them 0x1, and
        // 0x1 & 0x3 = 1, so it runs again. With a null record every local stays null, and each
        // view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (record != null) {
                // read record.pay_type
                recordPayType = record.getPay_type();
                // read record.audit_time
                recordAuditTime = record.getAudit_time();
                // read record.symbol
                recordSymbol = record.getSymbol();
                // read record.amount
                recordAmount = record.getAmount();
                // read record.txn_id
                recordTxnId = record.getTxn_id();
                // read record.status
                recordStatus = record.getStatus();
                // read record.add_time
                recordAddTime = record.getAdd_time();
            }
        }
        // Tests the same mask as the read above, so the views are written exactly when their
        // values were refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.coinSymbolText, recordSymbol);
            TextViewBindingAdapter.setText(this.amountText, recordAmount);
            TextViewBindingAdapter.setText(this.payTypeText, recordPayType);
            com.obrilor.ibtc.tool.ViewBindingAdapters.setRecordStatusText(this.statusText, recordStatus);
            TextViewBindingAdapter.setText(this.addTimeText, recordAddTime);
            TextViewBindingAdapter.setText(this.auditTimeText, recordAuditTime);
            TextViewBindingAdapter.setText(this.txnIdText, recordTxnId);
        }
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
