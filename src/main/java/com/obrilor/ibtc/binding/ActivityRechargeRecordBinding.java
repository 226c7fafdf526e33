/*
 * Exposes seven views of the activity_recharge_record layout plus a bindable AssetsRecord that the
 * layout's expressions read. Callers create the binding with inflate or bind, then hand over a
 * record through setRecord. The concrete subclass implements setRecord to store the record and
 * schedule a rebind, and getRecord only returns what was last stored. Overloads without a
 * DataBindingComponent forward with the library's default component.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;

public abstract class ActivityRechargeRecordBinding extends ViewDataBinding {
    
    @NonNull
    public final RelativeLayout coinName;
    @NonNull
    public final TextView tipFinishedTime;
    @NonNull
    public final TextView tipId;
    @NonNull
    public final TextView tipState;
    @NonNull
    public final TextView tipTime;
    @NonNull
    public final TextView tipWay;
    @NonNull
    public final TextView tipWithdrawalAmount;
    /**
     * Stays null until setRecord runs. Assigning it directly would change the value without
     * marking the binding dirty, so the views would not refresh.
     */
    @Bindable
    protected AssetsRecord record;
    
    /**
     * The seven views arrive in field order; the text views filled from the record are not among
     * them and exist only in the subclass.
     */
    protected ActivityRechargeRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout coinName
        , TextView tipFinishedTime
        , TextView tipId
        , TextView tipState
        , TextView tipTime
        , TextView tipWay
        , TextView tipWithdrawalAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinName = coinName;
        this.tipFinishedTime = tipFinishedTime;
        this.tipId = tipId;
        this.tipState = tipState;
        this.tipTime = tipTime;
        this.tipWay = tipWay;
        this.tipWithdrawalAmount = tipWithdrawalAmount;
    }
    
    /**
     * Returns null before any setRecord call, or after setRecord(null).
     */
    @Nullable
    public AssetsRecord getRecord() {
        return record;
    }
    
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRechargeRecordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_record, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, leaving the root view detached.
        return (ActivityRechargeRecordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_record, null, false, bindingComponent);
    }
    
    
    public static ActivityRechargeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRechargeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing activity_recharge_record view tree; the library picks the subclass
        // from the layout id.
        return (ActivityRechargeRecordBinding)bind(bindingComponent, view, R.layout.activity_recharge_record);
    }
    
    /**
     * Implementations store the record in the field above and mark the binding dirty, so the
     * record texts refresh on the next pass.
     */
    public abstract void setRecord(@Nullable AssetsRecord record);
}
