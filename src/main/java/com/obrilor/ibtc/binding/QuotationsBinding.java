/*
 * Exposes the quotations_layout views as public final fields: a title, a TabLayout, a
 * LinearLayout, three category TextViews, a SmartRefreshLayout and a RecyclerView. It has no
 * bindable properties, so code that owns the binding fills these views itself. The static
 * factories inflate the layout or bind an existing root, and overloads lacking a
 * DataBindingComponent fall back to DataBindingUtil's default one.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrilor.ibtc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class QuotationsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView categoryOne;

  @NonNull
  public final TextView categoryTwo;

  @NonNull
  public final TextView categoryThree;

  /**
   * Four parameters share the TextView type, so reordering title and the three category views
   * still compiles but wires the wrong views; keep this order in step with the subclass.
   */
  protected QuotationsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout categoryLayout, SmartRefreshLayout refreshLayout,
      TabLayout tabLayout, TextView title, TextView categoryOne, TextView categoryTwo,
      TextView categoryThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.categoryLayout = categoryLayout;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.categoryOne = categoryOne;
    this.categoryTwo = categoryTwo;
    this.categoryThree = categoryThree;
  }

  @NonNull
  public static QuotationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component lets one registered through DataBindingUtil.setDefaultComponent apply
    // to this overload too.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuotationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return (QuotationsBinding)DataBindingUtil.inflate(inflater, R.layout.quotations_layout, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static QuotationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuotationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach: the returned root is detached and its XML layout parameters are not
    // applied against a parent.
    return (QuotationsBinding)DataBindingUtil.inflate(inflater, R.layout.quotations_layout, null, false, bindingComponent);
  }

  public static QuotationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QuotationsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view should be the root of a quotations_layout inflation.
    return (QuotationsBinding)bind(bindingComponent, view, R.layout.quotations_layout);
  }
}
