/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the fragment_recharge_record
 * layout, plus the static entry points that create a binding for it. inflate and bind hand the
 * layout id to DataBindingUtil, which constructs the concrete subclass, and that subclass supplies
 * both views to the protected constructor. Overloads without a DataBindingComponent forward with
 * the default component.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.ibtc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRechargeRecordBinding extends ViewDataBinding {
    
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    
    /**
     * Takes recyclerView, then refreshLayout. The subclass passes the layout's root as
     * refreshLayout, so that field is also the binding's root view.
     */
    protected FragmentRechargeRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    
    
    @NonNull
    public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller attaches
        // the view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRechargeRecordBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_record, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and the view is not attached.
        return (FragmentRechargeRecordBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_record, null, false, bindingComponent);
    }
    
    
    public static FragmentRechargeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static FragmentRechargeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view tree already inflated from fragment_recharge_record.
        return (FragmentRechargeRecordBinding)bind(bindingComponent, view, R.layout.fragment_recharge_record);
    }
}
