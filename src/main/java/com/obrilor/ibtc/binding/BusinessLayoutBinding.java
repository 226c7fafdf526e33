/*
 * Typed view handles for the business_layout layout, plus four bindable variables: tabIndex,
 * searchText, title and a Currency. The views cover a collapsing app bar with title, subtitle and
 * header texts. They also cover buy and sale sides, each with price and amount inputs, a button
 * and a total text, along with tabs, a recycler list, and fee, limit, total, status and summary
 * texts. A subclass resolves the views, passes them to the protected constructor by position and
 * implements the four setters; the getters only read the protected fields. Every static factory
 * ends in DataBindingUtil with the business_layout layout id.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Currency;

public abstract class BusinessLayoutBinding extends ViewDataBinding {

    /** The view bindings. */
    
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull public final com.google.android.material.appbar.AppBarLayout appBar;
    
    /**
     * The buy price and amount are EditText fields, so callers read what was entered from these
     * handles. No two-way expression is declared in this class.
     */
    @NonNull public final android.widget.EditText buyPriceInput;
    
    @NonNull public final android.widget.Button buyButton;
    
    @NonNull public final android.view.View divider;
    
    @NonNull public final android.widget.EditText buyAmountInput;
    
    @NonNull public final android.widget.TextView titleText;
    
    @NonNull public final android.widget.TextView subtitleText;
    
    @NonNull public final android.view.View viewDivider;
    
    @NonNull public final android.widget.TextView headerLabel;
    
    @NonNull public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    
    @NonNull public final android.widget.TextView currencySelectText;
    
    @NonNull public final android.widget.TextView moreOrdersText;
    
    /**
     * The sale side mirrors the buy side, with its own price input, button and amount input.
     */
    @NonNull public final android.widget.EditText salePriceInput;
    
    @NonNull public final android.widget.Button saleButton;
    
    @NonNull public final android.widget.EditText saleAmountInput;
    
    @NonNull public final android.widget.TextView feeText;
    
    @NonNull public final android.widget.TextView limitText;
    
    @NonNull public final android.widget.TextView totalText;
    
    @NonNull public final com.google.android.material.tabs.TabLayout tabs;
    
    /**
     * buyTotalText and saleTotalText are separate from totalText, so each side has its own total
     * view.
     */
    @NonNull public final android.widget.TextView buyTotalText;
    
    @NonNull public final android.widget.TextView saleTotalText;
    
    @NonNull public final android.widget.TextView statusText;
    
    @NonNull public final android.widget.TextView summaryText;
    
    // variables
    @androidx.databinding.Bindable
    protected int tabIndex;
    @androidx.databinding.Bindable
    protected String searchText;
    @androidx.databinding.Bindable
    protected String title;
    @androidx.databinding.Bindable
    protected Currency currency;

    /**
     * Each argument is stored in the field of the same name. The parameter order is the order in
     * which a subclass must pass its resolved views.
     */
    protected BusinessLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.EditText buyPriceInput
        , android.widget.Button buyButton
        , android.view.View divider
        , android.widget.EditText buyAmountInput
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.view.View viewDivider
        , android.widget.TextView headerLabel
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.TextView currencySelectText
        , android.widget.TextView moreOrdersText
        , android.widget.EditText salePriceInput
        , android.widget.Button saleButton
        , android.widget.EditText saleAmountInput
        , android.widget.TextView feeText
        , android.widget.TextView limitText
        , android.widget.TextView totalText
        , com.google.android.material.tabs.TabLayout tabs
        , android.widget.TextView buyTotalText
        , android.widget.TextView saleTotalText
        , android.widget.TextView statusText
        , android.widget.TextView summaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.appBar = appBar;
        this.buyPriceInput = buyPriceInput;
        this.buyButton = buyButton;
        this.divider = divider;
        this.buyAmountInput = buyAmountInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewDivider = viewDivider;
        this.headerLabel = headerLabel;
        this.collapsingToolbar = collapsingToolbar;
        this.currencySelectText = currencySelectText;
        this.moreOrdersText = moreOrdersText;
        this.salePriceInput = salePriceInput;
        this.saleButton = saleButton;
        this.saleAmountInput = saleAmountInput;
        this.feeText = feeText;
        this.limitText = limitText;
        this.totalText = totalText;
        this.tabs = tabs;
        this.buyTotalText = buyTotalText;
        this.saleTotalText = saleTotalText;
        this.statusText = statusText;
        this.summaryText = summaryText;
    }
    /**
     * The setters are abstract; the concrete binding stores each value and decides which rebinding
     * it triggers.
     */
    public abstract void setTabIndex(int tabIndex);
    public abstract void setSearchText(@Nullable String searchText);
    public abstract void setTitle(@Nullable String title);
    public abstract void setCurrency(@Nullable Currency currency);
    /**
     * Returns the stored field, which is 0 before any set.
     */
    public int getTabIndex() {
        return tabIndex;
    }
    @Nullable
    public String getSearchText() {
        return searchText;
    }
    @Nullable
    public String getTitle() {
        return title;
    }
    @Nullable
    public Currency getCurrency() {
        return currency;
    }

    @NonNull
    public static BusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding generated for
        // business_layout.
        return (BusinessLayoutBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.business_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BusinessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot set to false leave the root detached, so the caller must
        // add it to a container.
        return (BusinessLayoutBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.business_layout, null, false, bindingComponent);
    }

    public static BusinessLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from business_layout, because the lookup and the cast rely on that layout
     * id.
     */
    public static BusinessLayoutBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (BusinessLayoutBinding)bind(bindingComponent, view, R.layout.business_layout);
    }
}
