/*
 * Concrete binding for activity_recommend_code that locates its four views once and passes them to
 * RecommendCodeBinding. A dirty mask tracks only whether a rebind is pending. mapBindings fills a
 * 5-slot array from sViewsWithIds, the private constructor casts the slots, and the flag methods
 * share mDirtyFlags under the object's lock.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class RecommendCodeBindingImpl extends RecommendCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout and slots 1 to 4 are the mapped ids, matching the count of 5
     * given to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityTip, 1);
        sViewsWithIds.put(R.id.tip_activity, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.sendInvitation, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    private long mDirtyFlags = -1L;

    public RecommendCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecommendCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (tip_activity) is passed last, after slot 4 (sendInvitation), because the base
        // constructor orders its parameters by field name.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the root's tag and then calling setRootTag registers this binding on the root
        // view.
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so hasPendingBindings returns false
        // afterwards unless invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
