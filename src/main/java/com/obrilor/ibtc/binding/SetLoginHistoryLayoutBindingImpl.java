/*
 * Concrete binding for set_login_history_layout. It fills a two-slot array with the root
 * RelativeLayout at 0 and the RecyclerView, found by id, at 1. There are no variables or
 * expressions, so the dirty flags are only set by invalidateAll and cleared by executeBindings.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class SetLoginHistoryLayoutBindingImpl extends SetLoginHistoryLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView id maps to slot 1, the index the constructor reads.
        sViewsWithIds.put(R.id.RV, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;
    public SetLoginHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 2 slots: the root and the RecyclerView.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private SetLoginHistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange is never driven by a field.
        super(bindingComponent, view, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so setRootTag can record this binding on it.
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; hasPendingBindings stays true until executeBindings zeroes
                // it.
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
        // Copying and zeroing under one lock means an invalidateAll during the pass leaves its bit
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
