/*
 * Declares the typed view handle for the bank withdrawal layout, activity_withdrawal_bank. Each
 * named child view is stored once by the constructor in a public final field. Two bindable
 * variables, a BankInfo and an Assets, feed the layout's expressions. The static inflate overloads
 * build a new view tree, and the bind overloads wrap a tree that already exists; any overload
 * called without a binding component passes DataBindingUtil's default one. The variables change
 * only through the abstract setters, which WithdrawalBankBindingImpl implements by setting dirty
 * bits and scheduling a rebind that copies bank and asset text into the views.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.widget.ClearEditText;

public abstract class WithdrawalBankBinding extends ViewDataBinding {
    /**
     * Bank details read by the layout's expressions. WithdrawalBankBindingImpl copies its bank
     * name and bank code into bankName and bankCode. It stays null until setBankInfo is called.
     */
    @androidx.databinding.Bindable
    protected BankInfo mBankInfo;
    /**
     * Asset figures behind the available amount, minimum fee and fee ratio texts. It stays null
     * until setAssets is called, and while null those texts are built from null values.
     */
    @androidx.databinding.Bindable
    protected Assets mAssets;
    @androidx.annotation.NonNull
    public final ClearEditText accountName;
    @androidx.annotation.NonNull
    public final TextView accountNameTip;
    @androidx.annotation.NonNull
    public final TextView allAmount;
    @androidx.annotation.NonNull
    public final TextView arrivedAmount;
    /**
     * Editable field that is refilled from BankInfo's bank name on any rebind after setBankInfo or
     * invalidateAll.
     */
    @androidx.annotation.NonNull
    public final ClearEditText bankName;
    /**
     * Editable field that is refilled from BankInfo's bank code on the same rebinds as bankName.
     */
    @androidx.annotation.NonNull
    public final ClearEditText bankCode;
    @androidx.annotation.NonNull
    public final TextView bankCodeTip;
    @androidx.annotation.NonNull
    public final ClearEditText bankNumber;
    @androidx.annotation.NonNull
    public final Button copyBank;
    @androidx.annotation.NonNull
    public final TextView fee;
    /**
     * Receives the available_amount string followed by the assets' open amount whenever the asset
     * group is rebound.
     */
    @androidx.annotation.NonNull
    public final TextView availableAmount;
    @androidx.annotation.NonNull
    public final View line;
    @androidx.annotation.NonNull
    public final View lineAmount;
    @androidx.annotation.NonNull
    public final View lineFive;
    @androidx.annotation.NonNull
    public final View lineFour;
    @androidx.annotation.NonNull
    public final View lineOne;
    @androidx.annotation.NonNull
    public final View lineSix;
    @androidx.annotation.NonNull
    public final View lineThree;
    @androidx.annotation.NonNull
    public final View lineTwo;
    /**
     * Receives the min_fee string followed by the assets' minimum fee.
     */
    @androidx.annotation.NonNull
    public final TextView minFee;
    @androidx.annotation.NonNull
    public final TextView note0;
    @androidx.annotation.NonNull
    public final TextView noteTip;
    @androidx.annotation.NonNull
    public final TextView selectBank;
    @androidx.annotation.NonNull
    public final Button submit;
    @androidx.annotation.NonNull
    public final TextView tipArrivedAmount;
    @androidx.annotation.NonNull
    public final TextView tipBankNumber;
    /**
     * Receives the fee string, the assets' fee ratio and the percentage string, joined in that
     * order.
     */
    @androidx.annotation.NonNull
    public final TextView feeRatio;
    @androidx.annotation.NonNull
    public final TextView tipFps;
    @androidx.annotation.NonNull
    public final TextView tipRechargeAmount;
    @androidx.annotation.NonNull
    public final ClearEditText withdrawalAmount;

    /**
     * Receives each view already found in the inflated tree and keeps it. _localFieldCount tells
     * the base class how many observable fields to track, and the implementation passes zero.
     */
    protected WithdrawalBankBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ClearEditText accountName, TextView accountNameTip, TextView allAmount, TextView arrivedAmount
        , ClearEditText bankName, ClearEditText bankCode, TextView bankCodeTip, ClearEditText bankNumber
        , Button copyBank, TextView fee, TextView availableAmount, View line
        , View lineAmount, View lineFive, View lineFour, View lineOne
        , View lineSix, View lineThree, View lineTwo, TextView minFee
        , TextView note0, TextView noteTip, TextView selectBank, Button submit
        , TextView tipArrivedAmount, TextView tipBankNumber, TextView feeRatio, TextView tipFps
        , TextView tipRechargeAmount, ClearEditText withdrawalAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountName = accountName;
        this.accountNameTip = accountNameTip;
        this.allAmount = allAmount;
        this.arrivedAmount = arrivedAmount;
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.bankCodeTip = bankCodeTip;
        this.bankNumber = bankNumber;
        this.copyBank = copyBank;
        this.fee = fee;
        this.availableAmount = availableAmount;
        this.line = line;
        this.lineAmount = lineAmount;
        this.lineFive = lineFive;
        this.lineFour = lineFour;
        this.lineOne = lineOne;
        this.lineSix = lineSix;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.minFee = minFee;
        this.note0 = note0;
        this.noteTip = noteTip;
        this.selectBank = selectBank;
        this.submit = submit;
        this.tipArrivedAmount = tipArrivedAmount;
        this.tipBankNumber = tipBankNumber;
        this.feeRatio = feeRatio;
        this.tipFps = tipFps;
        this.tipRechargeAmount = tipRechargeAmount;
        this.withdrawalAmount = withdrawalAmount;
    }

    /**
     * Returns the last value given to setBankInfo, or null if none was set.
     */
    @androidx.annotation.Nullable
    public BankInfo getBankInfo() {
        return mBankInfo;
    }

    /**
     * Returns the last value given to setAssets, or null if none was set.
     */
    @androidx.annotation.Nullable
    public Assets getAssets() {
        return mAssets;
    }

    /**
     * Uses the default binding component. With attachToRoot true the new tree is added to root;
     * with false, root only supplies layout parameters.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every rooted inflate call ends here. DataBindingUtil inflates activity_withdrawal_bank and
     * creates the matching binding for it.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root
        , boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<WithdrawalBankBinding>inflate(inflater, R.layout.activity_withdrawal_bank, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default binding component.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The returned tree has no parent, so the caller must add getRoot() to its own hierarchy.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<WithdrawalBankBinding>inflate(inflater, R.layout.activity_withdrawal_bank, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_withdrawal_bank, using the default binding
     * component.
     */
    public static WithdrawalBankBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells DataBindingUtil which binding class to create. The cast assumes the view
     * came from activity_withdrawal_bank.
     */
    public static WithdrawalBankBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (WithdrawalBankBinding)bind(bindingComponent, view, R.layout.activity_withdrawal_bank);
    }

    /**
     * Setting either variable only schedules a rebind. The views update later, when pending
     * bindings run, or at once through executePendingBindings.
     */
    public abstract void setAssets(@androidx.annotation.Nullable Assets Assets);
    public abstract void setBankInfo(@androidx.annotation.Nullable BankInfo BankInfo);

}
