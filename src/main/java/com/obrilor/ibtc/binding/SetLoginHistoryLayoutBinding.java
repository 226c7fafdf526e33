/*
 * Typed access to set_login_history_layout, whose only exposed view is a RecyclerView. It binds no
 * variables, so the list is filled from outside through this field. Each static inflate and bind
 * overload reaches DataBindingUtil with R.layout.set_login_history_layout, using the default
 * component when none is passed.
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

public abstract class SetLoginHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RV;

  protected SetLoginHistoryLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView RV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
  }

  @NonNull
  public static SetLoginHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  @NonNull
  public static SetLoginHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the binding built for this layout is not a
    // SetLoginHistoryLayoutBinding.
    return (SetLoginHistoryLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.set_login_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SetLoginHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  @NonNull
  public static SetLoginHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root is detached and the caller must attach it.
    return (SetLoginHistoryLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.set_login_history_layout, null, false, component);
  }

  public static SetLoginHistoryLayoutBinding bind(@NonNull View view) {
    // The view must already come from set_login_history_layout; only the default component is
    // added.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  public static SetLoginHistoryLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing view instead of inflating one.
    return (SetLoginHistoryLayoutBinding)bind(component, view, R.layout.set_login_history_layout);
  }
}
