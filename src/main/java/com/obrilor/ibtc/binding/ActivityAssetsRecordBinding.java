/*
 * Declares typed handles for the three views of the activity_assets_record layout (a divider view,
 * a TabLayout and a ViewPager), plus static factories that build them. Each inflate overload ends
 * in DataBindingUtil.inflate with that layout id. Each bind overload ends in ViewDataBinding.bind.
 * The object returned is the concrete binding that data binding registers for the layout, cast to
 * this type. Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class ActivityAssetsRecordBinding extends ViewDataBinding {

    /** The view bindings. */
    
    @NonNull public final android.view.View line;
    
    @NonNull public final com.google.android.material.tabs.TabLayout recordTab;
    
    @NonNull public final androidx.viewpager.widget.ViewPager recordViewPager;

    /**
     * localFieldCount is forwarded to sizes the listener slots for observable fields. The view
     * arguments arrive already resolved by the subclass and are stored as given.
     */
    protected ActivityAssetsRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View line
        , com.google.android.material.tabs.TabLayout recordTab
        , androidx.viewpager.widget.ViewPager recordViewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.line = line;
        this.recordTab = recordTab;
        this.recordViewPager = recordViewPager;
    }

    @NonNull
    public static ActivityAssetsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAssetsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated root is added to the given parent or only uses
        // it for layout params.
        return (ActivityAssetsRecordBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_assets_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAssetsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The default-component overload leads here.
     */
    @NonNull
    public static ActivityAssetsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot set to false leave the inflated root detached, with no
        // layout params from a parent. The caller must add it to a container itself.
        return (ActivityAssetsRecordBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_assets_record, null, false, bindingComponent);
    }

    public static ActivityAssetsRecordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from activity_assets_record, because the lookup and the cast both rely on
     * the layout id passed here.
     */
    public static ActivityAssetsRecordBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAssetsRecordBinding)bind(bindingComponent, view, R.layout.activity_assets_record);
    }
}
