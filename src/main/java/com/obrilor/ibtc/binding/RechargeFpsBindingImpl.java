/*
 * Concrete binding for a recharge screen that finds the screen's views once and hands them to
 * ActivityRechargeXptBinding, keeping only a dirty mask as its own state. The public constructor
 * has mapBindings fill an 18-slot array keyed by sViewsWithIds, and the private one casts each
 * slot to its widget type. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the object's lock, and nothing here writes to a view after construction.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class RechargeFpsBindingImpl extends ActivityRechargeXptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is left for the root, so the ids take 1
     * through 17. The size 18 passed to mapBindings must stay one larger than the highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_one, 1);
        sViewsWithIds.put(R.id.tip_recharge_amount, 2);
        sViewsWithIds.put(R.id.recharge_amount, 3);
        sViewsWithIds.put(R.id.line_two, 4);
        sViewsWithIds.put(R.id.tip_fps, 5);
        sViewsWithIds.put(R.id.fps, 6);
        sViewsWithIds.put(R.id.copyFPS, 7);
        sViewsWithIds.put(R.id.line_three, 8);
        sViewsWithIds.put(R.id.tip_info, 9);
        sViewsWithIds.put(R.id.info, 10);
        sViewsWithIds.put(R.id.copyInfo, 11);
        sViewsWithIds.put(R.id.line_four, 12);
        sViewsWithIds.put(R.id.tip_payment, 13);
        sViewsWithIds.put(R.id.uploadView, 14);
        sViewsWithIds.put(R.id.delete, 15);
        sViewsWithIds.put(R.id.line_five, 16);
        sViewsWithIds.put(R.id.submit, 17);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with all 64 bits set. The constructor's invalidateAll narrows this to 0x1 at once,
     * and executeBindings later sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public RechargeFpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RechargeFpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. For example, slot 7
        // (copyFPS) is the first Button, and slot 17 (submit) is passed twelfth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (com.obrilor.ibtc.widget.UploadView) bindings[14]
            );
        // Slot 0 is the layout's root, cast to RelativeLayout. Clearing its tag and then calling
        // setRootTag registers this binding on the root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is locked; requestRebind runs outside the lock.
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
        // Copies and clears the mask in one locked step. If invalidateAll runs after the copy, its
        // bit stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
