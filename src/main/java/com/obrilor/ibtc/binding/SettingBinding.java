/*
 * Holds typed references to ten views of activity_setting: five LinearLayouts and five TextViews.
 * It also provides static inflate and bind overloads that create the binding. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and all of them end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_setting. The fields are
 * final and filled once by the constructor, so a subclass has to supply every view.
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

public abstract class SettingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clearCache;

    @NonNull
    public final TextView exitLogin;

    @NonNull
    public final LinearLayout language;

    @NonNull
    public final LinearLayout notice;

    @NonNull
    public final LinearLayout pricingMethod;

    @NonNull
    public final TextView tipCacheSize;

    @NonNull
    public final TextView tipLanguage;

    @NonNull
    public final TextView tipPricingMethod;

    @NonNull
    public final TextView tipVersion;

    @NonNull
    public final LinearLayout version;

    /**
     * Parameters are matched by position, not by name. The LinearLayout and TextView arguments
     * alternate irregularly, so a misordered call can compile whenever two adjacent views share a
     * type.
     */
    protected SettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout clearCache, TextView exitLogin, LinearLayout language, LinearLayout notice, LinearLayout pricingMethod, TextView tipCacheSize, TextView tipLanguage, TextView tipPricingMethod, TextView tipVersion, LinearLayout version) {
        super(bindingComponent, root, localFieldCount);
        this.clearCache = clearCache;
        this.exitLogin = exitLogin;
        this.language = language;
        this.notice = notice;
        this.pricingMethod = pricingMethod;
        this.tipCacheSize = tipCacheSize;
        this.tipLanguage = tipLanguage;
        this.tipPricingMethod = tipPricingMethod;
        this.tipVersion = tipVersion;
        this.version = version;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and left unattached, so the caller adds
        // getRoot() itself.
        return (SettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing true for attachToRoot requires a non-null root to attach to.
        return (SettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    public static SettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_setting, because the cast assumes that the binding
        // returned for it is of this type.
        return (SettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
}
