/*
 * Builds the activity_recharge binding from an inflated view tree. A static table maps each view
 * id to a slot, the public constructor lets mapBindings fill a 20-slot array, and the private
 * constructor casts the slots into the base class's fields. The layout declares no variables, so
 * the dirty-flag methods only track whether the first binding pass is still pending, and
 * executeBindings clears that flag without writing to any view.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    
    static {
        // These slot numbers must match the indexes cast in the private constructor; slot 0 is
        // held for the root ScrollView, which is why numbering starts at 1.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.chooseCoin, 1);
        viewIds.put(R.id.currCurrency, 2);
        viewIds.put(R.id.hkdRecharge, 3);
        viewIds.put(R.id.goZSK, 4);
        viewIds.put(R.id.goBank, 5);
        viewIds.put(R.id.goCash, 6);
        viewIds.put(R.id.otherRecharge, 7);
        viewIds.put(R.id.tipAddress, 8);
        viewIds.put(R.id.copyAddress, 9);
        viewIds.put(R.id.address, 10);
        viewIds.put(R.id.line_one, 11);
        viewIds.put(R.id.tab, 12);
        viewIds.put(R.id.tipTab, 13);
        viewIds.put(R.id.label, 14);
        viewIds.put(R.id.copyTab, 15);
        viewIds.put(R.id.qrCode, 16);
        viewIds.put(R.id.tipQrCode, 17);
        viewIds.put(R.id.note1, 18);
        viewIds.put(R.id.noteMin, 19);
    }
    
    @NonNull
    private final ScrollView scrollView;
    /**
     * Starts with all bits set and is replaced by invalidateAll at the end of the constructor;
     * every read and write is guarded by this object's lock.
     */
    private long dirtyFlags = -1;
    
    public ActivityRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one root slot plus the 19 mapped ids; a smaller count would leave no room for the
        // highest indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIds));
    }
    
    private ActivityRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: address comes from slot
        // 10 because R.id.address maps to 10. A cast that does not match the view's type in the
        // layout throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (TextView)bindings[10]
                , (RelativeLayout)bindings[1]
                , (Button)bindings[9]
                , (Button)bindings[15]
                , (TextView)bindings[2]
                , (TextView)bindings[5]
                , (TextView)bindings[6]
                , (TextView)bindings[4]
                , (LinearLayout)bindings[3]
                , (TextView)bindings[14]
                , (View)bindings[11]
                , (TextView)bindings[18]
                , (TextView)bindings[19]
                , (LinearLayout)bindings[7]
                , (ImageView)bindings[16]
                , (LinearLayout)bindings[12]
                , (TextView)bindings[8]
                , (TextView)bindings[17]
                , (TextView)bindings[13]
                );
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding as the root view's tag, so later bind or getBinding calls on the
        // same view return it.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; while it is set, hasPendingBindings reports true until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it here.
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
        // Handles no variable id, yet reports every call as successful and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
