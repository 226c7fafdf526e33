/*
 * Declares the typed view handle for the withdrawal record layout, fragment_withdrawal_record,
 * which holds a SmartRefreshLayout root and a RecyclerView inside it. The inflate overloads create
 * the tree and the bind overloads wrap an existing one, using DataBindingUtil's default component
 * when none is given. WithdrawalRecordBindingImpl supplies the two views.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.ibtc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class WithdrawalRecordBinding extends ViewDataBinding {
    /**
     * The list view, found in the layout under the id RVAssetsRecord.
     */
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    /**
     * The root of the layout, which contains recyclerView.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameters are matched by position: WithdrawalRecordBindingImpl passes slot 1, then slot 0.
     */
    protected WithdrawalRecordBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @androidx.annotation.NonNull
    public static WithdrawalRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every rooted inflate call ends here, inflating fragment_withdrawal_record through
     * DataBindingUtil.
     */
    @androidx.annotation.NonNull
    public static WithdrawalRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root
        , boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<WithdrawalRecordBinding>inflate(inflater, R.layout.fragment_withdrawal_record, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, using the default binding component.
     */
    @androidx.annotation.NonNull
    public static WithdrawalRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tree is returned without a parent, so the caller attaches getRoot() itself.
     */
    @androidx.annotation.NonNull
    public static WithdrawalRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<WithdrawalRecordBinding>inflate(inflater, R.layout.fragment_withdrawal_record, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_withdrawal_record.
     */
    public static WithdrawalRecordBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id selects the binding class; the cast assumes the view came from that layout.
     */
    public static WithdrawalRecordBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (WithdrawalRecordBinding)bind(bindingComponent, view, R.layout.fragment_withdrawal_record);
    }

}
