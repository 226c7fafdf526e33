/*
 * Holds every view of the activity_recharge_bank layout that has an ID or a binding as a public
 * final field, plus one bindable BankInfo. The subclass in this package fills accountName,
 * bankName, bankCode, bankAccount and bankReference from BankInfo; the input, buttons, divider
 * views and upload view are not touched by the binding. Static factories inflate the layout or
 * bind an existing root, forwarding DataBindingUtil's default component when none is given.
 * setBankInfo is abstract, so storing and rebinding a new value depends on the subclass.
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
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.UploadView;

public abstract class RechargeBankBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNameTip;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankCode;

  @NonNull
  public final TextView bankCodeTip;

  @NonNull
  public final TextView bankAccount;

  @NonNull
  public final Button copyBank;

  @NonNull
  public final Button copyInfo;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView haveAmount;

  @NonNull
  public final TextView bankReference;

  /**
   * The eight divider fields are typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View lineEight;

  @NonNull
  public final View lineFive;

  @NonNull
  public final View lineFour;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineSeven;

  @NonNull
  public final View lineSix;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView note;

  @NonNull
  public final ClearEditText rechargeAmount;

  @NonNull
  public final TextView selectBank;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tipBankNumber;

  @NonNull
  public final TextView tipFps;

  @NonNull
  public final TextView tipInfo;

  @NonNull
  public final TextView tipPayment;

  @NonNull
  public final TextView tipRechargeAmount;

  @NonNull
  public final UploadView uploadView;

  /**
   * Null until setBankInfo runs; the subclass reads it on each rebind to fill five TextViews.
   */
  @Bindable
  protected BankInfo bankInfo;

  /**
   * Twenty-nine views arrive in this fixed order, many of the same type, so the compiler cannot
   * catch a swap; the subclass's argument list must follow this parameter list exactly.
   */
  protected RechargeBankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView accountName, TextView accountNameTip, TextView bankName, TextView bankCode,
      TextView bankCodeTip, TextView bankAccount, Button copyBank, Button copyInfo,
      Button deleteButton, TextView haveAmount, TextView bankReference, View lineEight,
      View lineFive, View lineFour, View lineOne, View lineSeven, View lineSix, View lineThree,
      View lineTwo, TextView note, ClearEditText rechargeAmount, TextView selectBank, Button submit,
      TextView tipBankNumber, TextView tipFps, TextView tipInfo, TextView tipPayment,
      TextView tipRechargeAmount, UploadView uploadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountName = accountName;
    this.accountNameTip = accountNameTip;
    this.bankName = bankName;
    this.bankCode = bankCode;
    this.bankCodeTip = bankCodeTip;
    this.bankAccount = bankAccount;
    this.copyBank = copyBank;
    this.copyInfo = copyInfo;
    this.deleteButton = deleteButton;
    this.haveAmount = haveAmount;
    this.bankReference = bankReference;
    // The divider views are listed alphabetically, lineEight first, not in their slot order.
    this.lineEight = lineEight;
    this.lineFive = lineFive;
    this.lineFour = lineFour;
    this.lineOne = lineOne;
    this.lineSeven = lineSeven;
    this.lineSix = lineSix;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.note = note;
    this.rechargeAmount = rechargeAmount;
    this.selectBank = selectBank;
    this.submit = submit;
    this.tipBankNumber = tipBankNumber;
    this.tipFps = tipFps;
    this.tipInfo = tipInfo;
    this.tipPayment = tipPayment;
    this.tipRechargeAmount = tipRechargeAmount;
    this.uploadView = uploadView;
  }

  @Nullable
  public BankInfo getBankInfo() {
    // Returns whatever setBankInfo stored last, which may be null.
    return bankInfo;
  }

  @NonNull
  public static RechargeBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    // attachToParent decides whether the root is added to parent immediately or parent only
    // supplies layout parameters.
    return (RechargeBankBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_bank, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static RechargeBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached variant: the root has no parent until the caller adds it.
    return (RechargeBankBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_bank, null, false, bindingComponent);
  }

  public static RechargeBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RechargeBankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Expects the root view of an activity_recharge_bank inflation.
    return (RechargeBankBinding)bind(bindingComponent, view, R.layout.activity_recharge_bank);
  }

  /**
   * The subclass in this package stores the value, sets a dirty bit, raises a property change and
   * requests a rebind.
   */
  public abstract void setBankInfo(@Nullable BankInfo bankInfo);
}
