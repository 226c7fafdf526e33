/*
 * Declares the binding for one row of entrust_item_layout, holding eleven TextViews and a bindable
 * Entrust, and leaves applying the entrust to a subclass. Static inflate overloads create the
 * layout with or without a parent and a binding component. The bind overloads wrap a view that is
 * already inflated. Overloads that take no component pass DataBindingUtil's default one. Callers
 * set the entrust, and the subclass refreshes the text views from it on its next binding pass.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Entrust;

public abstract class EntrustItemBinding extends ViewDataBinding {
    /**
     * Read by getEntrust and written only through setEntrust in a subclass; null is allowed.
     */
    @androidx.databinding.Bindable
    protected Entrust entrust;
    @androidx.annotation.NonNull
    public final TextView EntrustNumTitle;
    @androidx.annotation.NonNull
    public final TextView EntrustState;
    @androidx.annotation.NonNull
    public final TextView EntrustStateTitle;
    @androidx.annotation.NonNull
    public final TextView addTime;
    @androidx.annotation.NonNull
    public final TextView auditStatus;
    @androidx.annotation.NonNull
    public final TextView paidAmount;
    @androidx.annotation.NonNull
    public final TextView paidPrice;
    @androidx.annotation.NonNull
    public final TextView pairTradePair;
    @androidx.annotation.NonNull
    public final TextView priceTitle;
    @androidx.annotation.NonNull
    public final TextView side;
    @androidx.annotation.NonNull
    public final TextView timeTitle;

    /**
     * The parameters come in a different order from the field declarations, so subclasses must
     * pass views by position in exactly this order. Swapping two TextView arguments would still
     * compile but would wire the wrong views.
     */
    protected EntrustItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView paidAmount
        , android.widget.TextView EntrustNumTitle
        , android.widget.TextView EntrustState
        , android.widget.TextView auditStatus
        , android.widget.TextView EntrustStateTitle
        , android.widget.TextView side
        , android.widget.TextView pairTradePair
        , android.widget.TextView paidPrice
        , android.widget.TextView priceTitle
        , android.widget.TextView addTime
        , android.widget.TextView timeTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.EntrustNumTitle = EntrustNumTitle;
        this.EntrustState = EntrustState;
        this.EntrustStateTitle = EntrustStateTitle;
        this.addTime = addTime;
        this.auditStatus = auditStatus;
        this.paidAmount = paidAmount;
        this.paidPrice = paidPrice;
        this.pairTradePair = pairTradePair;
        this.priceTitle = priceTitle;
        this.side = side;
        this.timeTitle = timeTitle;
    }

    public abstract void setEntrust(@androidx.annotation.Nullable Entrust entrust);
    @androidx.annotation.Nullable
    public Entrust getEntrust() {
        return entrust;
    }
    @androidx.annotation.NonNull
    public static EntrustItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static EntrustItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // The cast expects the binding created for entrust_item_layout to be of this type and
        // throws ClassCastException otherwise.
        return (EntrustItemBinding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_layout, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static EntrustItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static EntrustItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // With no parent, the row is inflated detached and without parent layout parameters.
        return (EntrustItemBinding)DataBindingUtil.inflate(inflater, R.layout.entrust_item_layout, null, false, bindingComponent);
    }
    public static EntrustItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EntrustItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from entrust_item_layout instead of inflating a new one.
        return (EntrustItemBinding)bind(bindingComponent, view, R.layout.entrust_item_layout);
    }

}
