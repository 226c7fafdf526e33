/*
 * Declares the typed binding for the item_record layout, which exposes three TextViews and holds
 * one AssetsRecord variable. A concrete subclass supplies the views and the setter. Every inflate
 * overload reaches DataBindingUtil.inflate with R.layout.item_record, defaulting the component
 * when none is passed. bind casts ViewDataBinding.bind for the same layout id.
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
import com.obrilor.ibtc.beam.AssetsRecord;

public abstract class RecordItemBinding extends ViewDataBinding {
  /**
   * Displays the record's add_time value in the subclass.
   */
  @NonNull
  public final TextView addTimeText;

  /**
   * Displays the record's amount string.
   */
  @NonNull
  public final TextView amountText;

  /**
   * Displays the record's symbol string.
   */
  @NonNull
  public final TextView symbolText;

  /**
   * Record currently shown. getAssetsRecord returns it, and setAssetsRecord replaces it and
   * schedules the redraw.
   */
  @Bindable
  protected AssetsRecord mAssetsRecord;

  /**
   * Views are stored by parameter position: symbol, amount, add time. The subclass must pass them
   * in that order.
   */
  protected RecordItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView symbolText, TextView amountText, TextView addTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.symbolText = symbolText;
    this.amountText = amountText;
    this.addTimeText = addTimeText;
  }

  public abstract void setAssetsRecord(@Nullable AssetsRecord assetsRecord);

  @Nullable
  public AssetsRecord getAssetsRecord() {
    return mAssetsRecord;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RecordItemBinding>inflate(inflater, R.layout.item_record, root, attachToRoot,
        component);
  }

  /**
   * Inflates without a parent and without attaching, so the root has no parent layout params yet.
   */
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RecordItemBinding>inflate(inflater, R.layout.item_record, null, false,
        component);
  }

  public static RecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_record. The cast assumes that layout.
   */
  public static RecordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RecordItemBinding) bind(component, view, R.layout.item_record);
  }
}
