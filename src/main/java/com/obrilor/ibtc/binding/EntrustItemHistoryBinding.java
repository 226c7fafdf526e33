/*
 * Gives typed access to the fifteen TextView fields of the entrust_item_history layout, together
 * with an Order held as a bindable variable. Instances come from the inflate overloads, which
 * build a new view tree, or from bind, which wraps a view already inflated from that layout. Every
 * overload without a component argument forwards to its sibling, passing DataBindingUtil's default
 * component. The concrete subclass passes the resolved views to the constructor and implements
 * setOrder, and getOrder reads back the shared order field.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Order;

public abstract class EntrustItemHistoryBinding extends ViewDataBinding {
  /**
   * The text view fields are final and assigned once in the constructor, so each keeps pointing at
   * the same view under this binding's root.
   */
  @NonNull
  public final TextView orderText1;

  @NonNull
  public final TextView orderText2;

  @NonNull
  public final TextView orderText3;

  @NonNull
  public final TextView orderText4;

  @NonNull
  public final TextView orderText5;

  @NonNull
  public final TextView orderText6;

  @NonNull
  public final TextView orderText7;

  @NonNull
  public final TextView orderText8;

  @NonNull
  public final TextView orderText9;

  @NonNull
  public final TextView orderText10;

  @NonNull
  public final TextView orderText11;

  @NonNull
  public final TextView orderText12;

  @NonNull
  public final TextView orderText13;

  @NonNull
  public final TextView orderText14;

  @NonNull
  public final TextView orderText15;

  /**
   * Bindable gives the property an id that the data binding framework can use for change
   * notification; the field starts null.
   */
  @Bindable
  protected Order order;

  /**
   * localFieldCount is how many observable fields the base class tracks; the views arrive already
   * found in the inflated tree.
   */
  protected EntrustItemHistoryBinding(DataBindingComponent component, View view, int localFieldCount,
      TextView orderText1, TextView orderText2, TextView orderText3, TextView orderText4,
      TextView orderText5, TextView orderText6, TextView orderText7, TextView orderText8,
      TextView orderText9, TextView orderText10, TextView orderText11, TextView orderText12,
      TextView orderText13, TextView orderText14, TextView orderText15) {
    super(component, view, localFieldCount);
    this.orderText1 = orderText1;
    this.orderText2 = orderText2;
    this.orderText3 = orderText3;
    this.orderText4 = orderText4;
    this.orderText5 = orderText5;
    this.orderText6 = orderText6;
    this.orderText7 = orderText7;
    this.orderText8 = orderText8;
    this.orderText9 = orderText9;
    this.orderText10 = orderText10;
    this.orderText11 = orderText11;
    this.orderText12 = orderText12;
    this.orderText13 = orderText13;
    this.orderText14 = orderText14;
    this.orderText15 = orderText15;
  }

  /**
   * Left to the concrete binding; the Nullable annotation allows clearing the order by passing
   * null.
   */
  public abstract void setOrder(@Nullable Order orderHistory);

  @Nullable
  public Order getOrder() {
    return order;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static EntrustItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EntrustItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EntrustItemHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_history, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller has to add getRoot() to a container itself.
   */
  @NonNull
  public static EntrustItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EntrustItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EntrustItemHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_history, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the view must come from entrust_item_history.
   */
  public static EntrustItemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EntrustItemHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (EntrustItemHistoryBinding)bind(component, view, R.layout.entrust_item_history);
  }
}
