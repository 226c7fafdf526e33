/*
 * Holds the view references and the bindable order for the entrust_item_layout3 row, plus static
 * factories. The inflate overloads build the view tree from that layout, and bind wraps a view
 * already inflated from it. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The subclass implements setOrder and decides what each
 * TextView shows, which often differs from its name. For example, averagePrice shows the trading
 * pair, executedAmount shows the add time and paidPrice shows type_order.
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

public abstract class EntrustItemLayout3Binding extends ViewDataBinding {

  @NonNull
  public final TextView paidAmount;
  @NonNull
  public final TextView entrustNumTitle;
  @NonNull
  public final TextView actionView;
  @NonNull
  public final TextView statusIcon;
  @NonNull
  public final TextView timeTitle;
  @NonNull
  public final TextView typeText;
  @NonNull
  public final TextView averagePrice;
  @NonNull
  public final TextView transactionPrice;
  @NonNull
  public final TextView pairTradePair;
  @NonNull
  public final TextView executedAmount;
  @NonNull
  public final TextView commissionTitle;
  @NonNull
  public final TextView paidPrice;
  @NonNull
  public final TextView priceTitle;

  // variables
  @Bindable
  protected Order mOrder;

  /**
   * Every parameter is a TextView, so a subclass that swaps the arguments still compiles but puts
   * data into the wrong views. _localFieldCount is the number of observable fields tracked; the
   * subclass passes 0.
   */
  protected EntrustItemLayout3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView paidAmount
    , TextView entrustNumTitle
    , TextView actionView
    , TextView statusIcon
    , TextView timeTitle
    , TextView typeText
    , TextView averagePrice
    , TextView transactionPrice
    , TextView pairTradePair
    , TextView executedAmount
    , TextView commissionTitle
    , TextView paidPrice
    , TextView priceTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paidAmount = paidAmount;
    this.entrustNumTitle = entrustNumTitle;
    this.actionView = actionView;
    this.statusIcon = statusIcon;
    this.timeTitle = timeTitle;
    this.typeText = typeText;
    this.averagePrice = averagePrice;
    this.transactionPrice = transactionPrice;
    this.pairTradePair = pairTradePair;
    this.executedAmount = executedAmount;
    this.commissionTitle = commissionTitle;
    this.paidPrice = paidPrice;
    this.priceTitle = priceTitle;
  }
  /**
   * The implementation stores the order in mOrder and requests a rebind. getOrder hands back that
   * same reference, or null if none was set.
   */
  public abstract void setOrder(@Nullable Order Order);
  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  @NonNull
  public static EntrustItemLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static EntrustItemLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static EntrustItemLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EntrustItemLayout3Binding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_layout3, root, attachToRoot, bindingComponent);
  }
  /**
   * Uses a null parent and no attach, so the root comes back detached and without layout params
   * from a container.
   */
  @NonNull
  public static EntrustItemLayout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (EntrustItemLayout3Binding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_layout3, null, false, bindingComponent);
  }
  public static EntrustItemLayout3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast requires a view that was inflated from entrust_item_layout3.
   */
  public static EntrustItemLayout3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EntrustItemLayout3Binding) bind(bindingComponent, view, R.layout.entrust_item_layout3);
  }
}
