/*
 * Binding base for home_currency_item_layout that holds one bindable Currency and no view fields.
 * getCurrency reads the protected field. setCurrency is left to a subclass so it can mark the
 * value dirty and rebind. The inflate overloads create the layout through DataBindingUtil, either
 * with a parent and an attach choice or detached with no parent. The bind overloads wrap an
 * existing view. Both use the default component unless one is passed in.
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
import com.obrilor.ibtc.beam.Currency;

public abstract class HomeCurrencyItemBinding extends ViewDataBinding {

  /**
   * Nullable, since the setter accepts null; it stays null until a currency is set.
   */
  @Bindable
  protected Currency currency;

  protected HomeCurrencyItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are stored here, so the constructor only forwards to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Currency getCurrency() {
    return currency;
  }

  public abstract void setCurrency(@Nullable Currency currency);

  @NonNull
  public static HomeCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing a parent with attachToRoot false gives the root that parent's layout parameters
    // without adding it.
    return (HomeCurrencyItemBinding)DataBindingUtil.inflate(inflater, R.layout.home_currency_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (HomeCurrencyItemBinding)DataBindingUtil.inflate(inflater, R.layout.home_currency_item_layout, null, false, component);
  }

  public static HomeCurrencyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeCurrencyItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (HomeCurrencyItemBinding)bind(component, view, R.layout.home_currency_item_layout);
  }
}
