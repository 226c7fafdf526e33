/*
 * Concrete binding for activity_modify_password: mapBindings fills an eight-slot array, with the
 * root LinearLayout in slot 0 and the seven views of viewsWithIds in slots 1 to 7. The private
 * constructor casts those slots into the parent's fields. With no variables or observed fields,
 * the dirty-flag word only marks whether a pass is pending, and a pass just clears it.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class ModifyPasswordBindingImpl extends ModifyPasswordBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Each id maps to the slot the private constructor reads; for example, R.id.oldPass maps
        // to slot 2, which becomes the third constructor argument, oldPass.
        viewsWithIds.put(R.id.tipOldPass, 1);
        viewsWithIds.put(R.id.oldPass, 2);
        viewsWithIds.put(R.id.tipNewPass, 3);
        viewsWithIds.put(R.id.newPass, 4);
        viewsWithIds.put(R.id.tipNewPass2, 5);
        viewsWithIds.put(R.id.newPass2, 6);
        viewsWithIds.put(R.id.submit, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set so a pass counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is one root slot plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ModifyPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's: newPass from slot 4 comes first, tipOldPass from slot 1
        // comes last.
        super(bindingComponent, root, 0
                , (com.obrilor.ibtc.widget.ClearEditText) bindings[4]
                , (com.obrilor.ibtc.widget.ClearEditText) bindings[6]
                , (com.obrilor.ibtc.widget.ClearEditText) bindings[2]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the lookup tag from the root view once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
