/*
 * Declares the typed view holder for the activity_assets_record_details layout, with a coin name
 * row, eight tip labels and an AssetsRecord variable. AssetsRecordDetailsBindingImpl extends it:
 * it passes these views in through the constructor and implements setAssetsRecord. It also keeps
 * further private text views that receive the record's string fields. Every static inflate and
 * bind overload ends in DataBindingUtil with this layout's resource id.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;

public abstract class AssetsRecordDetailsBinding extends ViewDataBinding {
    @Bindable
    protected AssetsRecord assetsRecord;
    @NonNull
    public final RelativeLayout coinNameLayout;
    @NonNull
    public final TextView arrivedAmountTip;
    @NonNull
    public final TextView feeTip;
    @NonNull
    public final TextView finishedTimeTip;
    @NonNull
    public final TextView idTip;
    @NonNull
    public final TextView stateTip;
    @NonNull
    public final TextView timeTip;
    @NonNull
    public final TextView wayTip;
    @NonNull
    public final TextView withdrawalAmountTip;
    /**
     * The Impl fills these parameters from mapBindings slots 10 to 18, the views located by id.
     * executeBindings never writes to these views.
     */
    protected AssetsRecordDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout coinNameLayout, TextView arrivedAmountTip, TextView feeTip
        , TextView finishedTimeTip, TextView idTip, TextView stateTip, TextView timeTip
        , TextView wayTip, TextView withdrawalAmountTip) {
        super(bindingComponent, root, localFieldCount);
        this.coinNameLayout = coinNameLayout;
        this.arrivedAmountTip = arrivedAmountTip;
        this.feeTip = feeTip;
        this.finishedTimeTip = finishedTimeTip;
        this.idTip = idTip;
        this.stateTip = stateTip;
        this.timeTip = timeTip;
        this.wayTip = wayTip;
        this.withdrawalAmountTip = withdrawalAmountTip;
    }

    /**
     * The Impl stores the record, sets dirty bit 0 and requests a rebind. Passing null gives every
     * bound text view null on the next bind.
     */
    public abstract void setAssetsRecord(@Nullable AssetsRecord assetsRecord);

    @Nullable
    public AssetsRecord getAssetsRecord() {
        return assetsRecord;
    }

    /**
     * Passing the default component means binding adapters resolve through the app-wide
     * DataBindingComponent.
     */
    @NonNull
    public static AssetsRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetsRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding generated for this layout.
        return (AssetsRecordDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_assets_record_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AssetsRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetsRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the caller must attach the returned root view
        // itself.
        return (AssetsRecordDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_assets_record_details, null, false, bindingComponent);
    }
    public static AssetsRecordDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Maps an already inflated view of this layout to its binding instead of inflating.
     */
    public static AssetsRecordDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AssetsRecordDetailsBinding)bind(bindingComponent, view, R.layout.activity_assets_record_details);
    }
}
