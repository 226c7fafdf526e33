/*
 * Declares the binding type for item_assets_record, holding a bindable AssetsRecord and exposing
 * five views: the more image, amount, time, tip number and type. The inflate overloads resolve to
 * DataBindingUtil.inflate with that layout, using the default DataBindingComponent unless one is
 * given, and the bind overloads wrap a view already inflated from it. The subclass implements
 * setAssetsRecord and writes record fields into these views.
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

public abstract class ItemAssetsRecordBinding extends ViewDataBinding {

    /**
     * Null until setAssetsRecord runs; getAssetsRecord returns it unchanged.
     */
    @Bindable
    protected AssetsRecord assetsRecord;
    @NonNull
    public final android.widget.ImageView moreView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView tipNumView;
    @NonNull
    public final TextView typeView;
    /**
     * Receives the views in the order more, amount, time, tip number, type, as the subclass picks
     * them from its bindings array.
     */
    protected ItemAssetsRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView moreView, TextView amountView, TextView timeView, TextView tipNumView, TextView typeView) {
        super(bindingComponent, root, localFieldCount);
        this.moreView = moreView;
        this.amountView = amountView;
        this.timeView = timeView;
        this.tipNumView = tipNumView;
        this.typeView = typeView;
    }

    public abstract void setAssetsRecord(@Nullable AssetsRecord AssetsRecord);

    @Nullable
    public AssetsRecord getAssetsRecord() {
        return assetsRecord;
    }

    @NonNull
    public static ItemAssetsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAssetsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the new view is added to root.
        return (ItemAssetsRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_assets_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAssetsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAssetsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the view unattached.
        return (ItemAssetsRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_assets_record, null, false, bindingComponent);
    }
    public static ItemAssetsRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAssetsRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from item_assets_record.
        return (ItemAssetsRecordBinding)bind(bindingComponent, view, R.layout.item_assets_record);
    }
}
