/*
 * Builds the activity_recharge_cash binding. mapBindings fills a three-slot array from the id
 * table: the root ConstraintLayout takes slot 0 and the two text views take slots 1 and 2. With no
 * layout variables, the flag methods only record that one first pass is pending, and
 * executeBindings clears that flag without touching any view.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class ActivityRechargeCashBindingImpl extends ActivityRechargeCashBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    
    static {
        // Slot 0 is reserved for the root, so ids start at 1; these numbers must agree with the
        // indexes read in the private constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tipRechargeCash, 1);
        viewIds.put(R.id.address, 2);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    
    public ActivityRechargeCashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    
    private ActivityRechargeCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // address is read from slot 2 and tipRechargeCash from slot 1, following the id table
        // rather than the argument order.
        super(bindingComponent, root, 0
                , (TextView)bindings[2]
                , (TextView)bindings[1]
                );
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view, so bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, although none is stored.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
