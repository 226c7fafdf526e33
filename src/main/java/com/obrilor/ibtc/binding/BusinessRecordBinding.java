/*
 * Gives typed access to four views of the business_record_layout layout: a RecyclerView, a
 * SmartRefreshLayout, a TabLayout and a plain View. Callers get an instance from the inflate or
 * bind factories, which pass the layout resource to DataBindingUtil or ViewDataBinding.bind and
 * cast the result. A subclass locates the views and passes them to the protected constructor. The
 * view fields are final, so each reference is fixed once construction ends.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BusinessRecordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final View buySelectLine;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Receives views the subclass has already looked up. The subclass must pass them in exactly
     * this parameter order, because each position expects a specific view type.
     */
    protected BusinessRecordBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , View buySelectLine
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.google.android.material.tabs.TabLayout tabLayout
    ) {
        // localFieldCount is passed through to ViewDataBinding and tells it how many observable
        // fields to track.
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.buySelectLine = buySelectLine;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static BusinessRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, so any binding adapters registered there
        // take effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BusinessRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root supplies layout parameters for the inflated view, and with attachToRoot
        // true the view is also added to it.
        return (BusinessRecordBinding) DataBindingUtil.inflate(inflater, R.layout.business_record_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BusinessRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BusinessRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (BusinessRecordBinding) DataBindingUtil.inflate(inflater, R.layout.business_record_layout, null, false, bindingComponent);
    }
    public static BusinessRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BusinessRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (BusinessRecordBinding)bind(bindingComponent, view, R.layout.business_record_layout);
    }
}
