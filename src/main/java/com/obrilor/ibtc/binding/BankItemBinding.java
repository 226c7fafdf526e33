/*
 * Declares the typed binding for the item_bank layout, which carries one BankInfo variable whose
 * setter a concrete subclass supplies. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.item_bank. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Both bind forms go through ViewDataBinding.bind with the same layout id, so callers always
 * receive the concrete binding for that layout.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.BankInfo;

public abstract class BankItemBinding extends ViewDataBinding {
  /**
   * Bank currently shown in the row. getBankInfo reads it back, and it is written through
   * setBankInfo, which also schedules the view update.
   */
  @Bindable
  protected BankInfo mBankInfo;

  protected BankItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBankInfo(@Nullable BankInfo bankInfo);

  @Nullable
  public BankInfo getBankInfo() {
    return mBankInfo;
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<BankItemBinding>inflate(inflater, R.layout.item_bank, root, attachToRoot,
        component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
   * parent until the caller adds it to one.
   */
  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<BankItemBinding>inflate(inflater, R.layout.item_bank, null, false, component);
  }

  public static BankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_bank. The cast assumes the view came from that layout.
   */
  public static BankItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (BankItemBinding) bind(component, view, R.layout.item_bank);
  }
}
