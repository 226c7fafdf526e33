/*
 * Typed handles for fragment_assets_all_record: a RecyclerView and the SmartRefreshLayout around
 * it. The protected constructor stores both views as resolved by the subclass. The static inflate
 * and bind overloads route to DataBindingUtil with the fragment_assets_all_record layout id. They
 * use the default component when none is passed and cast the result to this type.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class FragmentAssetsAllRecordBinding extends ViewDataBinding {

    /** The view bindings. */
    
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * No variables are declared, so localFieldCount is only forwarded to the parent.
     */
    protected FragmentAssetsAllRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentAssetsAllRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAssetsAllRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the root is added to the given parent or only takes layout
        // params from it.
        return (FragmentAssetsAllRecordBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_assets_all_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAssetsAllRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAssetsAllRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot set to false return a detached root that the caller
        // attaches.
        return (FragmentAssetsAllRecordBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_assets_all_record, null, false, bindingComponent);
    }

    public static FragmentAssetsAllRecordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_assets_all_record, since the lookup uses that layout id.
     */
    public static FragmentAssetsAllRecordBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAssetsAllRecordBinding)bind(bindingComponent, view, R.layout.fragment_assets_all_record);
    }
}
