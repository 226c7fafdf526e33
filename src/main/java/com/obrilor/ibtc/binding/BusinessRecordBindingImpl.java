/*
 * Fills BusinessRecordBinding's view fields from one view tree and keeps the dirty flags that
 * ViewDataBinding checks to schedule binding passes. The public constructor maps the tree into
 * five slots using the ID table. The private constructor hands slots 1 to 4 to the base class and
 * schedules a first pass. This class keeps no variables, so a pass only clears the flags.
 */
package com.obrilor.ibtc.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.obrilor.ibtc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BusinessRecordBindingImpl extends BusinessRecordBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout ID points at a slot in the array that mapBindings fills. Slot 0 is the root,
        // so the array size passed below is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.buySelectLine, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        // The view with ID RV lands in slot 4 and becomes recyclerView.
        sViewsWithIds.put(R.id.RV, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public BusinessRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BusinessRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        // Slot 0 holds the root, which must be a RelativeLayout or this cast throws.
        this.rootLayout =  (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind, so
        // hasPendingBindings returns true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
