/*
 * Abstract binding for message_item_layout. It exposes title, body and add-time text views plus
 * the LinearLayout that groups the title and time, and it holds one bindable MessageBean.
 * Subclasses implement setMessageBean to store the bean and schedule a refresh; getMessageBean
 * returns the stored value. The static inflate and bind overloads all reach DataBindingUtil with
 * R.layout.message_item_layout, using the default component when none is given.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.MessageBean;

public abstract class MessageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTimeText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleTimeLayout;

  /**
   * This field has no m prefix, unlike the other bindings here; the subclass reads and writes it
   * by this exact name.
   */
  @Bindable
  protected MessageBean messageBean;

  /**
   * The parameter order (title, layout, body, time) differs from the field order, and the subclass
   * passes its slots in this order.
   */
  protected MessageItemLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout titleTimeLayout, TextView bodyText,
      TextView addTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimeText = addTimeText;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.titleTimeLayout = titleTimeLayout;
  }

  /**
   * Implementations mark the binding dirty and request a rebind, so the texts update on the next
   * pass.
   */
  public abstract void setMessageBean(@Nullable MessageBean messageBean);

  @Nullable
  public MessageBean getMessageBean() {
    // Null until setMessageBean has been called.
    return messageBean;
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and shares the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the layout's binding is not this type.
    return (MessageItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.message_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The null parent and attachToRoot false return a detached root.
    return (MessageItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.message_item_layout, null, false, component);
  }

  public static MessageItemLayoutBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from message_item_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  public static MessageItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing view instead of inflating.
    return (MessageItemLayoutBinding)bind(component, view, R.layout.message_item_layout);
  }
}
