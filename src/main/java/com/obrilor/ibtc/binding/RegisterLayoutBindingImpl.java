/*
 * Maps the register screen's views into the RegisterLayoutBinding fields and carries no data. All
 * fifteen non-root views are found by id through sViewsWithIds into slots 1 to 15, and slot 0 is
 * the ScrollView root. The dirty-flag cycle is present, but executeBindings only clears the flags,
 * so invalidateAll and later rebinds change no view.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.ClearEditText;

public class RegisterLayoutBindingImpl extends RegisterLayoutBinding  {

    /**
     * Root of the layout, taken from slot 0 and kept only here, not in the superclass.
     */
    @NonNull
    private final ScrollView scrollView;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        // Each slot number must match the index cast in the constructor; for example slot 5
        // becomes sendButton and slot 14 registerButton.
        sViewsWithIds.put(R.id.register_Logo, 1);
        sViewsWithIds.put(R.id.registerPhoneAreaCode, 2);
        sViewsWithIds.put(R.id.registerAccount, 3);
        sViewsWithIds.put(R.id.codeWord, 4);
        sViewsWithIds.put(R.id.registerSend, 5);
        sViewsWithIds.put(R.id.registerPassWord, 6);
        sViewsWithIds.put(R.id.registerPassWord2, 7);
        sViewsWithIds.put(R.id.registerPassWord2Line, 8);
        sViewsWithIds.put(R.id.registerRecommend, 9);
        sViewsWithIds.put(R.id.registerRecommendTip, 10);
        sViewsWithIds.put(R.id.registerRecommendLine, 11);
        sViewsWithIds.put(R.id.ll_Terms, 12);
        sViewsWithIds.put(R.id.registerHint, 13);
        sViewsWithIds.put(R.id.registerBtn, 14);
        sViewsWithIds.put(R.id.agreeTerms, 15);
    }

    public RegisterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RegisterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the RegisterLayoutBinding constructor, not slot order; for
        // example slot 15 comes first as agreeTermsText.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (ClearEditText) bindings[4]
            , (LinearLayout) bindings[12]
            , (ClearEditText) bindings[3]
            , (Button) bindings[14]
            , (TextView) bindings[13]
            , (ImageView) bindings[1]
            , (ClearEditText) bindings[6]
            , (ClearEditText) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[2]
            , (ClearEditText) bindings[9]
            , (View) bindings[11]
            , (TextView) bindings[10]
            , (Button) bindings[5]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single invalidation bit is enough because no variables exist.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled here; the method returns true for whatever id it receives and
        // stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work, which makes hasPendingBindings false after the
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }



}
