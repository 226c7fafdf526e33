/*
 * Declares the binding type for home_drawer_currency_item_layout, holding a bindable Currency and
 * no public view fields. The static inflate overloads go through DataBindingUtil.inflate with that
 * layout and either the default or a given DataBindingComponent; the bind overloads wrap a view
 * that is already inflated. The subclass implements setCurrency and the view updates, so a caller
 * sets the currency after inflate or bind, and the views refresh on the next rebind.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Currency;

public abstract class HomeDrawerCurrencyItemBinding extends ViewDataBinding {

    /**
     * Null until setCurrency runs; the getter returns it as it is.
     */
    @Bindable
    protected Currency currency;
    /**
     * No views are passed up, because the layout's text views stay private to the subclass.
     */
    protected HomeDrawerCurrencyItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCurrency(@Nullable Currency Currency);

    @Nullable
    public Currency getCurrency() {
        return currency;
    }

    @NonNull
    public static HomeDrawerCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDrawerCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return (HomeDrawerCurrencyItemBinding)DataBindingUtil.inflate(inflater, R.layout.home_drawer_currency_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeDrawerCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDrawerCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached, with no parent to supply layout parameters.
        return (HomeDrawerCurrencyItemBinding)DataBindingUtil.inflate(inflater, R.layout.home_drawer_currency_item_layout, null, false, bindingComponent);
    }
    public static HomeDrawerCurrencyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeDrawerCurrencyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses an existing view inflated from this layout.
        return (HomeDrawerCurrencyItemBinding)bind(bindingComponent, view, R.layout.home_drawer_currency_item_layout);
    }
}
