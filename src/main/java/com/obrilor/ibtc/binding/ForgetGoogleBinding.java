/*
 * Declares the binding for forget_google_layout as ten public final view references with no
 * bindable variables, so the layout is driven from code through these fields. Static inflate
 * overloads create the layout with or without a parent and a binding component. The bind overloads
 * wrap an existing view. Overloads that take no component use DataBindingUtil's default one. A
 * subclass supplies the views and keeps track of pending bindings.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.UploadView;

public abstract class ForgetGoogleBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final ClearEditText accountInput;
    @androidx.annotation.NonNull
    public final TextView areaCodeText;
    @androidx.annotation.NonNull
    public final ClearEditText codeWordInput;
    @androidx.annotation.NonNull
    public final Button deleteButton;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final Button forgetButton;
    @androidx.annotation.NonNull
    public final Button sendCodeButton;
    @androidx.annotation.NonNull
    public final TextView tipText;
    @androidx.annotation.NonNull
    public final TextView uploadTipText;
    @androidx.annotation.NonNull
    public final UploadView uploadView;

    /**
     * Views arrive by position in an order that differs from the field declarations. Several share
     * a type, so a swapped pair would still compile but would wire the wrong views.
     */
    protected ForgetGoogleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.obrilor.ibtc.widget.ClearEditText accountInput
        , com.obrilor.ibtc.widget.ClearEditText codeWordInput
        , android.widget.Button deleteButton
        , android.widget.Button forgetButton
        , android.widget.Button sendCodeButton
        , android.view.View divider
        , android.widget.TextView areaCodeText
        , android.widget.TextView tipText
        , android.widget.TextView uploadTipText
        , com.obrilor.ibtc.widget.UploadView uploadView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.accountInput = accountInput;
        this.codeWordInput = codeWordInput;
        this.deleteButton = deleteButton;
        this.forgetButton = forgetButton;
        this.sendCodeButton = sendCodeButton;
        this.divider = divider;
        this.areaCodeText = areaCodeText;
        this.tipText = tipText;
        this.uploadTipText = uploadTipText;
        this.uploadView = uploadView;
    }

    @androidx.annotation.NonNull
    public static ForgetGoogleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ForgetGoogleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // The cast expects DataBindingUtil to return this binding type for forget_google_layout
        // and throws ClassCastException otherwise.
        return (ForgetGoogleBinding)DataBindingUtil.inflate(inflater, R.layout.forget_google_layout, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static ForgetGoogleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ForgetGoogleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, so it gets no parent layout parameters.
        return (ForgetGoogleBinding)DataBindingUtil.inflate(inflater, R.layout.forget_google_layout, null, false, bindingComponent);
    }
    public static ForgetGoogleBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ForgetGoogleBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from forget_google_layout instead of inflating it again.
        return (ForgetGoogleBinding)bind(bindingComponent, view, R.layout.forget_google_layout);
    }

}
