/*
 * Declares typed references to the two FrameLayouts of the scan code layout, along with the static
 * entry points that produce them. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). Every inflate path ends in DataBindingUtil.inflate with
 * R.layout.activity_scan_code, and every bind path ends in ViewDataBinding.bind with the same
 * layout id, so callers receive an instance with both fields set.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class ScanCodeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout myContainer;

    /**
     * Both fields are final and assigned only here, so a subclass must supply each view when it
     * calls super.
     */
    protected ScanCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout rootFrame, FrameLayout myContainer) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.myContainer = myContainer;
    }

    @NonNull
    public static ScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and without attaching, so the caller must add
        // getRoot() to a view hierarchy itself.
        return (ScanCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_scan_code, null, false, bindingComponent);
    }
    @NonNull
    public static ScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ScanCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_scan_code, root, attachToRoot, bindingComponent);
    }

    public static ScanCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScanCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a layout inflated from activity_scan_code, because the cast
        // assumes that the binding returned for that layout is of this type.
        return (ScanCodeBinding)bind(bindingComponent, view, R.layout.activity_scan_code);
    }
}
