/*
 * Exposes the RecyclerView and SmartRefreshLayout of the activity_message_layout layout as final
 * fields, with no data variables. The inflate overloads create the view tree and bind wraps an
 * existing one. Each overload without a component argument delegates to the one that takes
 * DataBindingUtil's default component.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.ibtc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass resolves both views from the inflated tree and passes them here along with the
   * count of observed fields.
   */
  protected MessageLayoutBinding(DataBindingComponent component, View view, int localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(component, view, localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing root with attachToRoot false keeps the view detached but lets root supply its layout
   * parameters.
   */
  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (MessageLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.activity_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation; the result's root view is not attached anywhere until the caller adds
   * it.
   */
  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return (MessageLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.activity_message_layout, null, false, component);
  }

  public static MessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that bind finds or creates for a view inflated from activity_message_layout.
   */
  public static MessageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (MessageLayoutBinding)bind(component, view, R.layout.activity_message_layout);
  }
}
