/*
 * Holds the views of the property_layout layout as public final fields (three TextViews, a
 * RecyclerView and a SmartRefreshLayout) and offers static factories that inflate the layout or
 * bind an existing root view. There are no bindable properties, so callers update these views
 * directly. Overloads without a DataBindingComponent forward to their siblings with
 * DataBindingUtil's default component.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.ibtc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PropertyBinding extends ViewDataBinding {
  @NonNull
  public final TextView allAsserts;

  @NonNull
  public final TextView allAssertsHint;

  @NonNull
  public final RecyclerView assertsRecyclerView;

  @NonNull
  public final TextView hide;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Three parameters share the TextView type, so a swapped argument still compiles but wires the
   * wrong view; the subclass's argument list must follow this exact order.
   */
  protected PropertyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView allAsserts, TextView allAssertsHint, RecyclerView assertsRecyclerView, TextView hide,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAsserts = allAsserts;
    this.allAssertsHint = allAssertsHint;
    this.assertsRecyclerView = assertsRecyclerView;
    this.hide = hide;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return (PropertyBinding)DataBindingUtil.inflate(inflater, R.layout.property_layout, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a detached root; the caller attaches it to a hierarchy.
    return (PropertyBinding)DataBindingUtil.inflate(inflater, R.layout.property_layout, null, false, bindingComponent);
  }

  public static PropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PropertyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Expects the root view of a property_layout inflation.
    return (PropertyBinding)bind(bindingComponent, view, R.layout.property_layout);
  }
}
