/*
 * Declares typed references to the ProgressBar and WebView of the web layout, along with static
 * inflate and bind overloads. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and each one ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.activity_web. Both fields are final and set once in the
 * constructor.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class WebBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final WebView webView;

    /**
     * The two views have different types, so swapping them fails to compile instead of silently
     * mislabelling the fields.
     */
    protected WebBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar progress, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.webView = webView;
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left unattached, so the caller adds getRoot()
        // to a hierarchy.
        return (WebBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web, null, false, bindingComponent);
    }
    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A true attachToRoot needs a non-null root to attach to.
        return (WebBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    public static WebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be inflated from activity_web, because the cast assumes that the binding
        // for it is of this type.
        return (WebBinding)bind(bindingComponent, view, R.layout.activity_web);
    }
}
