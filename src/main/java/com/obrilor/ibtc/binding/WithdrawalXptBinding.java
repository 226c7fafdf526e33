/*
 * Declares the typed view holder for activity_withdrawal_xpt, plus two bindable variables,
 * BankInfo and Assets. The views include the withdrawal amount and account name inputs, the fee,
 * available-amount and arrived-amount labels, separator lines, notes and a submit button.
 * WithdrawalXptBindingImpl passes all nineteen views through the constructor and implements both
 * setters; in that Impl only assets drives any text. The static inflate and bind overloads return
 * the binding DataBindingUtil creates for this layout.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.widget.ClearEditText;

public abstract class WithdrawalXptBinding extends ViewDataBinding {
    /**
     * getBankInfo returns this field unchanged. The Impl stores it, but no view reads it.
     */
    @Bindable
    protected BankInfo bankInfo;
    /**
     * The Impl's executeBindings turns three of its fields into the availableAmount, minFee and
     * feeRatio texts.
     */
    @Bindable
    protected Assets assets;
    @NonNull
    public final ClearEditText accountNameField;
    @NonNull
    public final TextView accountNameTip;
    @NonNull
    public final TextView allAmount;
    @NonNull
    public final TextView arrivedAmount;
    /**
     * Filled from the view with id fee in the Impl's id map; the fee ratio text is the separate
     * feeRatio field.
     */
    @NonNull
    public final TextView feeField;
    @NonNull
    public final TextView availableAmount;
    @NonNull
    public final View line;
    @NonNull
    public final View lineAmount;
    @NonNull
    public final View lineOne;
    @NonNull
    public final View lineSix;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final TextView minFee;
    @NonNull
    public final TextView note0;
    @NonNull
    public final TextView noteTip;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextView tipArrivedAmount;
    @NonNull
    public final TextView feeRatio;
    @NonNull
    public final TextView tipRechargeAmount;
    @NonNull
    public final ClearEditText withdrawalAmount;
    /**
     * The Impl passes each mapBindings slot in exactly this parameter sequence, so reordering the
     * parameters here requires reordering that call.
     */
    protected WithdrawalXptBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ClearEditText accountNameField, TextView accountNameTip, TextView allAmount
        , TextView arrivedAmount, TextView feeField, TextView availableAmount, View line
        , View lineAmount, View lineOne, View lineSix, View lineTwo, TextView minFee
        , TextView note0, TextView noteTip, Button submit, TextView tipArrivedAmount
        , TextView feeRatio, TextView tipRechargeAmount, ClearEditText withdrawalAmount) {
        super(bindingComponent, root, localFieldCount);
        this.accountNameField = accountNameField;
        this.accountNameTip = accountNameTip;
        this.allAmount = allAmount;
        this.arrivedAmount = arrivedAmount;
        this.feeField = feeField;
        this.availableAmount = availableAmount;
        this.line = line;
        this.lineAmount = lineAmount;
        this.lineOne = lineOne;
        this.lineSix = lineSix;
        this.lineTwo = lineTwo;
        this.minFee = minFee;
        this.note0 = note0;
        this.noteTip = noteTip;
        this.submit = submit;
        this.tipArrivedAmount = tipArrivedAmount;
        this.feeRatio = feeRatio;
        this.tipRechargeAmount = tipRechargeAmount;
        this.withdrawalAmount = withdrawalAmount;
    }

    /**
     * Both setters are abstract here. The Impl's assets setter schedules a rebind, while its
     * bankInfo setter only stores the value.
     */
    public abstract void setBankInfo(@Nullable BankInfo bankInfo);

    @Nullable
    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public abstract void setAssets(@Nullable Assets assets);

    @Nullable
    public Assets getAssets() {
        return assets;
    }

    /**
     * Default-component overload that delegates to the four-argument form.
     */
    @NonNull
    public static WithdrawalXptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WithdrawalXptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WithdrawalXptBinding)DataBindingUtil.inflate(inflater, R.layout.activity_withdrawal_xpt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WithdrawalXptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WithdrawalXptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the result is detached and carries no parent layout
        // parameters.
        return (WithdrawalXptBinding)DataBindingUtil.inflate(inflater, R.layout.activity_withdrawal_xpt, null, false, bindingComponent);
    }
    public static WithdrawalXptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from activity_withdrawal_xpt.
     */
    public static WithdrawalXptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (WithdrawalXptBinding)bind(bindingComponent, view, R.layout.activity_withdrawal_xpt);
    }
}
