/*
 * Builds the set_layout binding from an inflated view and keeps no variables or observed fields.
 * The constructor collects the views into ten slots, passes them to the superclass in that class's
 * parameter order and requests an initial bind. executeBindings then only clears the pending
 * flags, so the views keep whatever the layout or the caller gives them.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class SetLayoutBindingImpl extends SetLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must agree with the indices that the private constructor reads. Slot
        // 0 is left for the root RelativeLayout.
        sViewsWithIds.put(R.id.meTop, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.tipRealName, 3);
        sViewsWithIds.put(R.id.buyHistory, 4);
        sViewsWithIds.put(R.id.safetyCenter, 5);
        sViewsWithIds.put(R.id.news, 6);
        sViewsWithIds.put(R.id.bulletinCenter, 7);
        sViewsWithIds.put(R.id.customerService, 8);
        sViewsWithIds.put(R.id.setting, 9);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    public SetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root at 0 and the nine id-mapped views at 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bulletinCenter is the first superclass parameter and receives bindings[7],
        // because R.id.bulletinCenter was given slot 7 above.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            );
        // The root is cast to RelativeLayout, so a layout with any other root type would throw
        // ClassCastException here.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag in use, so a full refresh and the initial bind look the same.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
