/*
 * Holds the view references and the bindable order for the entrust_item_layout2 row, plus static
 * ways to get an instance. The inflate overloads build the view tree from that layout, while bind
 * attaches to a view already inflated from it. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). The subclass supplies setOrder and decides which order
 * field each TextView shows. The names do not always match the content: statusIcon receives the
 * poundage, and totalTitle receives the total.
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

public abstract class EntrustItemLayout2Binding extends ViewDataBinding {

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
  public final TextView priceTitle;
  @NonNull
  public final TextView pairTradePair;
  @NonNull
  public final TextView transactionPrice;
  @NonNull
  public final TextView addTime;
  @NonNull
  public final TextView executedAmount;
  @NonNull
  public final TextView totalTitle;
  @NonNull
  public final TextView poundage;

  // variables
  @Bindable
  protected Order mOrder;

  /**
   * All parameters are TextViews, so a subclass that passes them in the wrong order still compiles
   * but shows data in the wrong places. _localFieldCount is the number of observable fields
   * tracked; the subclass passes 0.
   */
  protected EntrustItemLayout2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView paidAmount
    , TextView entrustNumTitle
    , TextView actionView
    , TextView statusIcon
    , TextView timeTitle
    , TextView priceTitle
    , TextView pairTradePair
    , TextView transactionPrice
    , TextView addTime
    , TextView executedAmount
    , TextView totalTitle
    , TextView poundage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paidAmount = paidAmount;
    this.entrustNumTitle = entrustNumTitle;
    this.actionView = actionView;
    this.statusIcon = statusIcon;
    this.timeTitle = timeTitle;
    this.priceTitle = priceTitle;
    this.pairTradePair = pairTradePair;
    this.transactionPrice = transactionPrice;
    this.addTime = addTime;
    this.executedAmount = executedAmount;
    this.totalTitle = totalTitle;
    this.poundage = poundage;
  }
  /**
   * The implementation stores the order in mOrder and schedules a rebind. getOrder returns that
   * stored reference, or null before any order is set.
   */
  public abstract void setOrder(@Nullable Order Order);
  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  @NonNull
  public static EntrustItemLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static EntrustItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static EntrustItemLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EntrustItemLayout2Binding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_layout2, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with a null parent and no attach, so the returned root has no parent and gets no
   * layout params from a container.
   */
  @NonNull
  public static EntrustItemLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (EntrustItemLayout2Binding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_layout2, null, false, bindingComponent);
  }
  public static EntrustItemLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Casts the result of ViewDataBinding.bind, so the view must come from entrust_item_layout2.
   */
  public static EntrustItemLayout2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EntrustItemLayout2Binding) bind(bindingComponent, view, R.layout.entrust_item_layout2);
  }
}
