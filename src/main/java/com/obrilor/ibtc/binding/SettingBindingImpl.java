/*
 * Fills the settings binding from an inflated view, with no variables or observed fields. The
 * constructor gathers the root and ten id-mapped views into eleven slots, passes them to the
 * superclass in its parameter order and schedules one bind. executeBindings only clears the flags,
 * so no value is written to the views.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class SettingBindingImpl extends SettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 through 10 must match the indices that the private constructor reads. Slot 0 is
        // reserved for the root LinearLayout.
        sViewsWithIds.put(R.id.language, 1);
        sViewsWithIds.put(R.id.tipLanguage, 2);
        sViewsWithIds.put(R.id.notice, 3);
        sViewsWithIds.put(R.id.pricingMethod, 4);
        sViewsWithIds.put(R.id.tipPricingMethod, 5);
        sViewsWithIds.put(R.id.version, 6);
        sViewsWithIds.put(R.id.tipVersion, 7);
        sViewsWithIds.put(R.id.clearCache, 8);
        sViewsWithIds.put(R.id.tipCacheSize, 9);
        sViewsWithIds.put(R.id.exitLogin, 10);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public SettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eleven slots: the root at 0 and ten id-mapped views, with the highest at 10 for
        // R.id.exitLogin.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, clearCache is the first superclass parameter and receives bindings[8],
        // because R.id.clearCache was mapped to 8. exitLogin, a TextView, comes from slot 10.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            );
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, and it sits in mDirtyFlags until executeBindings resets it to
            // 0.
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
