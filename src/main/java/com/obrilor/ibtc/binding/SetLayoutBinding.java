/*
 * Holds typed references to the nine views of set_layout: one LinearLayout and eight TextViews. It
 * also offers static inflate and bind overloads that create the binding. The shorter overloads
 * pass DataBindingUtil.getDefaultComponent() to the fuller ones, so every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.set_layout. Each field is final
 * and set once in the constructor.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class SetLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView bulletinCenter;

    @NonNull
    public final TextView buyHistory;

    @NonNull
    public final TextView customerService;

    @NonNull
    public final LinearLayout meTop;

    @NonNull
    public final TextView news;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView safetyCenter;

    @NonNull
    public final TextView setting;

    @NonNull
    public final TextView tipRealName;

    /**
     * Views are matched by position. Passing two TextViews in swapped order still compiles, but
     * each field name then refers to the other view.
     */
    protected SetLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView bulletinCenter, TextView buyHistory, TextView customerService, LinearLayout meTop, TextView news, TextView phone, TextView safetyCenter, TextView setting, TextView tipRealName) {
        super(bindingComponent, root, localFieldCount);
        this.bulletinCenter = bulletinCenter;
        this.buyHistory = buyHistory;
        this.customerService = customerService;
        this.meTop = meTop;
        this.news = news;
        this.phone = phone;
        this.safetyCenter = safetyCenter;
        this.setting = setting;
        this.tipRealName = tipRealName;
    }

    @NonNull
    public static SetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and without attaching, so the caller must place
        // getRoot() into a hierarchy itself.
        return (SetLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.set_layout, null, false, bindingComponent);
    }
    @NonNull
    public static SetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, root must be non-null for the layout to be added to it.
        return (SetLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.set_layout, root, attachToRoot, bindingComponent);
    }

    public static SetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SetLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from set_layout, because the cast assumes that the binding found for
        // it is of this type.
        return (SetLayoutBinding)bind(bindingComponent, view, R.layout.set_layout);
    }
}
