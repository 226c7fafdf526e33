/*
 * Wires the ten views of forget_google_layout into ForgetGoogleBinding by id. No values are bound,
 * so the dirty flags only record whether a pass has run since the last invalidation, and
 * executeBindings just clears them.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class ForgetGoogleBindingImpl extends ForgetGoogleBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.phoneAreaCode, 1);
        viewIds.put(R.id.account, 2);
        viewIds.put(R.id.codeWord, 3);
        viewIds.put(R.id.forgetSend, 4);
        viewIds.put(R.id.tip_payment, 5);
        viewIds.put(R.id.uploadView1, 6);
        viewIds.put(R.id.delete1, 7);
        viewIds.put(R.id.line_five, 8);
        viewIds.put(R.id.tip_upload2, 9);
        viewIds.put(R.id.forgetBtn, 10);
    }
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;

    public ForgetGoogleBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots: the root at slot 0 plus ten views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    private ForgetGoogleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[2]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.obrilor.ibtc.widget.UploadView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only bit ever set, so hasPendingBindings stays
                // true until the next pass runs.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is this pass's only effect, because no view takes
            // a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    // bit 0x1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
