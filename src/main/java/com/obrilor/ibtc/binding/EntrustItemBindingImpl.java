/*
 * Fills an order-row layout from one Entrust. setEntrust stores the object, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies the price, amount, pair, time and audit
 * status into text views. The type field picks the side label and its color: 3 gives the buy text
 * in green, and any other value gives the sale text in red. The dirty bits are shared between the
 * setter and the binding pass and guarded by the object lock, and bit 0x2 forces a full refresh.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class EntrustItemBindingImpl extends EntrustItemBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.EntrustState, 7);
        viewIds.put(R.id.EntrustStateTitle, 8);
        viewIds.put(R.id.timeTitle, 9);
        viewIds.put(R.id.priceTitle, 10);
        viewIds.put(R.id.EntrustNumTitle, 11);
    }
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;

    public EntrustItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 is the array size: the root plus eleven views in slots 1–11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private EntrustItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position to EntrustItemBinding's constructor, whose first view parameter
        // is paidAmount, so slot 6 comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags on the six bound views and the root once mapBindings has located
        // them.
        this.paidAmount.setTag(null);
        this.auditStatus.setTag(null);
        this.side.setTag(null);
        this.pairTradePair.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paidPrice.setTag(null);
        this.addTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still matches the 0x3 mask, so the whole row is rebound.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 26 is accepted. A non-null value that is not an Entrust throws
        // ClassCastException.
        if (26 == variableId) {
            setEntrust((com.obrilor.ibtc.beam.Entrust) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntrust(@androidx.annotation.Nullable com.obrilor.ibtc.beam.Entrust Entrust) {
        this.entrust = Entrust;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the entrust property, then schedules the pass that writes the new
        // values.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so bits set during this pass trigger
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrilor.ibtc.beam.Entrust entrust = this.entrust;
        java.lang.String entrustPaidAmount = null;
        java.lang.String entrustPaidPrice = null;
        int entrustType = 0;
        java.lang.String entrustPairTradePair = null;
        java.lang.String entrustAddTime = null;
        boolean entrustTypeEqualTran2 = false;
        java.lang.String sideAndroidStringBuySideSale = null;
        int entrustAuditStatue = 0;
        int sideAndroidColorGreen001red0 = 0;

        // The 0x3 mask covers both the entrust bit and the invalidate bit, so any change rebinds
        // every field.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null entrust all strings stay null and type and audit status stay 0.
                    // The texts are then set to null and the side shows the sale label in red.
                    if (entrust != null) {
                        // read entrust.paid_price
                        entrustPaidPrice = entrust.getPaid_price();
                        // read entrust.type
                        entrustType = entrust.getType();
                        // read entrust.pair_trade_pair
                        entrustPairTradePair = entrust.getPair_trade_pair();
                        // read entrust.paid_amount
                        entrustPaidAmount = entrust.getPaid_amount();
                        // read entrust.add_time
                        entrustAddTime = entrust.getAdd_time();
                        // read entrust.audit_status
                        entrustAuditStatue = entrust.getAudit_status();
                    }


                    // Example: type 3 gives buy2 in green00, while type 1, 0 or any other value
                    // gives sale2 in red00.
                    entrustTypeEqualTran2 = (entrustType) == (3);
            if((dirtyFlags & 0x3L) != 0) {
                if(entrustTypeEqualTran2) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            sideAndroidColorGreen001red0 = ((entrustTypeEqualTran2) ? getColorFromResource(side, R.color.green00) : getColorFromResource(side, R.color.red00));
            sideAndroidStringBuySideSale = ((entrustTypeEqualTran2) ? side.getResources().getString(R.string.buy2) : side.getResources().getString(R.string.sale2));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paidAmount, entrustPaidAmount);
            // The audit status int is passed to the app's ViewBindingAdapters helper, which sets
            // the text, instead of being written to the view directly.
            com.obrilor.ibtc.tool.ViewBindingAdapters.setEntrustStatusText(this.auditStatus, entrustAuditStatue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.side, sideAndroidStringBuySideSale);
            this.side.setTextColor(sideAndroidColorGreen001red0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairTradePair, entrustPairTradePair);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paidPrice, entrustPaidPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addTime, entrustAddTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    // bit 0x1: entrust, 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
