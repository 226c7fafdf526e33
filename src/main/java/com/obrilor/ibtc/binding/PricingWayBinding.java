/*
 * Wraps the activity_pricing_way layout, keeping its RecyclerView as a public final field next to
 * one bindable pricing string, and creates instances by inflating the layout or by binding an
 * existing root view. Overloads without a DataBindingComponent forward to their siblings with the
 * default component. The string's setter is abstract, so storing it and refreshing views is left
 * to the subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.ibtc.R;

public abstract class PricingWayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView priceList;

  @Bindable
  protected String pricingText;

  protected PricingWayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView priceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceList = priceList;
  }

  @Nullable
  public String getPricingText() {
    // Returns null until setPricingText has stored a value.
    return pricingText;
  }

  @NonNull
  public static PricingWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PricingWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return (PricingWayBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pricing_way, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PricingWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PricingWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: no parent is given and nothing is attached, so the caller adds the
    // returned root to a hierarchy.
    return (PricingWayBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pricing_way, null, false, bindingComponent);
  }

  public static PricingWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PricingWayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view is expected to be the root of a layout inflated from activity_pricing_way.
    return (PricingWayBinding)bind(bindingComponent, view, R.layout.activity_pricing_way);
  }

  public abstract void setPricingText(@Nullable String pricingText);
}
