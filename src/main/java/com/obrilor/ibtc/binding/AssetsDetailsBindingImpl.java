/*
 * Concrete binding for activity_asserts_details whose one expression turns the hidden variable
 * into a visibility for balanceValue, coinValue and coinIcon. setHidden and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock. If bit 0x1 or 0x2 was set, it computes GONE or VISIBLE once and applies it to all three
 * views. mapBindings resolves 21 slots, which the private constructor passes to the parent
 * constructor in its positional order.
 */
package com.obrilor.ibtc.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class AssetsDetailsBindingImpl extends AssetsDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 20 are found through this id table. Slot 0 is the root. Slots 1 to 3 have no
        // entry here; they are the three views whose tags the constructor clears.
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.line_one, 5);
        sViewsWithIds.put(R.id.coin, 6);
        sViewsWithIds.put(R.id.balanceTip, 7);
        sViewsWithIds.put(R.id.balance, 8);
        sViewsWithIds.put(R.id.frozenTip, 9);
        sViewsWithIds.put(R.id.frozen, 10);
        sViewsWithIds.put(R.id.line_two, 11);
        sViewsWithIds.put(R.id.recordLast, 12);
        sViewsWithIds.put(R.id.allRecord, 13);
        sViewsWithIds.put(R.id.line_three, 14);
        sViewsWithIds.put(R.id.RVRecordLast, 15);
        sViewsWithIds.put(R.id.bottomLayout, 16);
        sViewsWithIds.put(R.id.rechargeLayout, 17);
        sViewsWithIds.put(R.id.recharge, 18);
        sViewsWithIds.put(R.id.withdrawLayout, 19);
        sViewsWithIds.put(R.id.withdraw, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AssetsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover the root, the three views without ids and the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AssetsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            );
        // These tags are cleared only after the parent constructor has stored the views, because
        // the fields are read back from there.
        this.balanceValue.setTag(null);
        this.coinValue.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next pass evaluate the visibility expression even if hidden
                // never changed.
                mDirtyFlags = 0x2L;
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
        // Id 24 is the same id that setHidden passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (24 == variableId) {
            setHidden((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHidden(@Nullable Boolean hidden) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new value.
        this.hidden = hidden;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidxDatabindingViewDataBindingSafeUnboxHidden = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setHidden call made during this pass sets
            // a fresh bit, which leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hidden = this.hidden;
        boolean androidxDatabindingViewDataBindingSafeUnboxHidden1 = false;

        // The mask 0x3 covers a change to hidden and the full-invalidate bit. For example, after
        // setHidden(Boolean.TRUE) the flags are 0x1, safeUnbox gives true, and the three views
        // become GONE. With hidden null, safeUnbox gives false and they become VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ViewDataBinding.safeUnbox(hidden)
                androidxDatabindingViewDataBindingSafeUnboxHidden1 = ViewDataBinding.safeUnbox(hidden);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHidden1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read ViewDataBinding.safeUnbox(hidden) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxHidden = ((androidxDatabindingViewDataBindingSafeUnboxHidden1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All three views always receive the same value. A pass with no bit in 0x3 leaves them
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.balanceValue.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHidden);
            this.coinValue.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHidden);
            this.coinIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHidden);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hidden
        flag 1 (0x2L): null
        flag 2 (0x4L): safeUnbox(hidden) ? View.GONE : View.VISIBLE == View.VISIBLE
        flag 3 (0x8L): safeUnbox(hidden) ? View.GONE : View.VISIBLE == View.GONE
    flag mapping end*/
}
