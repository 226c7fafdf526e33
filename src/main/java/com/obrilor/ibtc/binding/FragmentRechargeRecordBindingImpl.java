/*
 * Builds the fragment_recharge_record binding from an inflated tree whose root is the
 * SmartRefreshLayout. mapBindings fills a two-slot array, with the root at slot 0 and the view
 * with id RVAssetsRecord at slot 1. The private constructor passes these to the base class as
 * refreshLayout and recyclerView. With no layout variables, the flag methods only mark one pending
 * pass, which executeBindings clears.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.ibtc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentRechargeRecordBindingImpl extends FragmentRechargeRecordBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    
    static {
        viewIds = new SparseIntArray();
        // Only slot 1 is mapped by id; slot 0 is always the root.
        viewIds.put(R.id.RVAssetsRecord, 1);
    }
    
    private long dirtyFlags = -1;
    
    public FragmentRechargeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the root plus one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    
    private FragmentRechargeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView)bindings[1]
                , (SmartRefreshLayout)bindings[0]
                );
        // No separate root field is kept here; the inherited refreshLayout already refers to the
        // root, so its tag is cleared through that field.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports any variable id as set without storing it.
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
