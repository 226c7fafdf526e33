/*
 * Concrete binding for activity_recharge_zsk that finds the screen's views once and passes them to
 * RechargeZskBinding; no variables or observed fields feed the views. The public constructor has
 * mapBindings fill a 24-slot array using sViewsWithIds, and the private one casts each slot into
 * the base constructor's parameter order. The dirty-flag methods share mDirtyFlags under the
 * object's lock.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class RechargeZskBindingImpl extends RechargeZskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 23 hold the ids listed here and slot 0 is the root, which is why mapBindings is
     * given 24. Adding a view means mapping its id to 24 and raising that count to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_one, 1);
        sViewsWithIds.put(R.id.tip_recharge_amount, 2);
        sViewsWithIds.put(R.id.recharge_amount, 3);
        sViewsWithIds.put(R.id.line_two, 4);
        sViewsWithIds.put(R.id.haveAmount, 5);
        sViewsWithIds.put(R.id.tip_fps, 6);
        sViewsWithIds.put(R.id.fps, 7);
        sViewsWithIds.put(R.id.copyFPS, 8);
        sViewsWithIds.put(R.id.line_three, 9);
        sViewsWithIds.put(R.id.tipAccountName, 10);
        sViewsWithIds.put(R.id.fpsAccountName, 11);
        sViewsWithIds.put(R.id.copyAccount, 12);
        sViewsWithIds.put(R.id.line_account, 13);
        sViewsWithIds.put(R.id.tip_info, 14);
        sViewsWithIds.put(R.id.info, 15);
        sViewsWithIds.put(R.id.copyInfo, 16);
        sViewsWithIds.put(R.id.line_four, 17);
        sViewsWithIds.put(R.id.tip_payment, 18);
        sViewsWithIds.put(R.id.uploadView, 19);
        sViewsWithIds.put(R.id.delete, 20);
        sViewsWithIds.put(R.id.line_five, 21);
        sViewsWithIds.put(R.id.submit, 22);
        sViewsWithIds.put(R.id.note, 23);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    /**
     * Starts with all 64 bits set. The constructor's invalidateAll narrows this to 0x1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public RechargeZskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private RechargeZskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor's alphabetical parameters. Slot 12
        // (copyAccount) comes first and slot 8 (copyFPS) second, even though copyFPS was mapped
        // earlier. Slot 23 (note) is passed fifteenth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[3]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (com.obrilor.ibtc.widget.UploadView) bindings[19]
            );
        // Slot 0 is the root ScrollView. Clearing its tag and then calling setRootTag registers
        // this binding on the root view.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass through requestRebind.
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
        // Any nonzero bit, including the 0x1 left by invalidateAll, counts as pending until
        // executeBindings runs.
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
        // Copies and clears the mask in one locked step, so a bit set by a later invalidateAll
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
