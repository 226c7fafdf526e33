/*
 * Concrete binding for login_layout. mapBindings fills an eight-slot array: the root ScrollView at
 * slot 0 and the seven ids in sViewsWithIds at slots 1 to 7. The constructor hands those views to
 * the superclass in its parameter order. There are no variables or expressions, so the dirty flags
 * are set and cleared, and executeBindings writes nothing.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class LoginLayoutBindingImpl extends LoginLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here are the indices the constructor reads; the ids and indices must
        // stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Logo, 1);
        sViewsWithIds.put(R.id.phoneAreaCode, 2);
        sViewsWithIds.put(R.id.loginAccount, 3);
        sViewsWithIds.put(R.id.loginPassWord, 4);
        sViewsWithIds.put(R.id.ForgetPWD, 5);
        sViewsWithIds.put(R.id.loginBtn, 6);
        sViewsWithIds.put(R.id.agreeTerms, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScroll;

    private long mDirtyFlags = -1L;
    public LoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 is the root plus the seven mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private LoginLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are passed in superclass parameter order, not slot order: 5 (ForgetPWD), 1
        // (Logo), 7 (agreeTerms), 3 (loginAccount), 6 (loginBtn), 4 (loginPassWord), 2
        // (phoneAreaCode).
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[3]
            , (android.widget.Button) bindings[6]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.rootScroll.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; there is no variable bit to combine with.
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
        // Takes and zeroes the flags under the lock; since nothing is bound, clearing them is the
        // whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever asks for a rebind.
        return false;
    }

}
