/*
 * Declares the typed binding for the item_currency layout, which carries one Assets variable that
 * a concrete subclass turns into view updates. Each inflate overload funnels into
 * DataBindingUtil.inflate with R.layout.item_currency, substituting the default component when
 * none is given. Both bind forms go through ViewDataBinding.bind with the same layout id and cast
 * the result to this type.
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
import com.obrilor.ibtc.beam.Assets;

public abstract class CurrencyItemBinding extends ViewDataBinding {
  /**
   * Asset currently shown in the row. getAssets returns it, and it changes only through setAssets,
   * which also schedules the redraw.
   */
  @Bindable
  protected Assets mAssets;

  protected CurrencyItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAssets(@Nullable Assets assets);

  @Nullable
  public Assets getAssets() {
    return mAssets;
  }

  @NonNull
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CurrencyItemBinding>inflate(inflater, R.layout.item_currency, root,
        attachToRoot, component);
  }

  /**
   * Produces an unattached root, because it uses a null parent and attachToRoot false. The caller
   * must add the view to a parent itself.
   */
  @NonNull
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CurrencyItemBinding>inflate(inflater, R.layout.item_currency, null, false,
        component);
  }

  public static CurrencyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_currency. The cast relies on the view belonging to
   * that layout.
   */
  public static CurrencyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CurrencyItemBinding) bind(component, view, R.layout.item_currency);
  }
}
