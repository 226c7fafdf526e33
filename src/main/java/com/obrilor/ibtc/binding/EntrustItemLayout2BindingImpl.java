/*
 * Renders an order into the entrust_item_layout2 row using the dirty-bit scheme of the other row
 * bindings. setOrder and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, reads the order's fields, works out
 * the side label and its color, and writes seven TextViews. This row has no visibility or
 * status-text output. A null order leaves every text null and gives sale2 in red00.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Order;

public class EntrustItemLayout2BindingImpl extends EntrustItemLayout2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 8 to 12 of the 13-slot bindings array. Slot 0 is the root.
        sViewsWithIds.put(R.id.timeTitle, 8);
        sViewsWithIds.put(R.id.priceTitle, 9);
        sViewsWithIds.put(R.id.transactionPriceTitle, 10);
        sViewsWithIds.put(R.id.EntrustNumTitle, 11);
        sViewsWithIds.put(R.id.commissionTitle, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public EntrustItemLayout2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the abstract constructor's order, not slot order: paidAmount is slot 6 and
     * actionView is slot 1. Tags are cleared on exactly the seven views that executeBindings
     * writes, and invalidateAll queues the first full bind.
     */
    private EntrustItemLayout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.paidAmount.setTag(null);
        this.actionView.setTag(null);
        this.statusIcon.setTag(null);
        this.priceTitle.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pairTradePair.setTag(null);
        this.addTime.setTag(null);
        this.totalTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the bits with 0x2. executeBindings treats this like a new order, because every
     * block tests the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setOrder or invalidateAll until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 17 reaches setOrder, after a cast to Order. Other ids return false and leave the
     * state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same order again still rewrites every view, because nothing compares it with
     * mOrder.
     */
    @Override
    public void setOrder(@Nullable Order order) {
        this.mOrder = order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the bits under one lock means a setOrder that arrives mid-write schedules
     * a new pass instead of being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Order order = mOrder;
        java.lang.String orderPaidAmount = null;
        java.lang.String orderTotal = null;
        int orderType = 0;
        boolean orderType1 = false;
        java.lang.String stringBuySaleString = null;
        int orderType1Int1 = 0;
        boolean orderType3 = false;
        int orderType1Int5color = 0;
        java.lang.String orderAdd_time = null;
        java.lang.String orderType3Int6 = null;
        java.lang.String orderPair_trade_pair = null;
        java.lang.String orderPoundage = null;
        java.lang.String orderPaid_price = null;

        // With a null order, type stays 0 and every string stays null, which later gives sale2 in
        // red00.
        if ((dirtyFlags & 0x3L) != 0) {

                if (order != null) {
                    // read order.paid_amount
                    orderPaidAmount = order.getPaid_amount();
                    // read order.total
                    orderTotal = order.getTotal();
                    // read order.type
                    orderType = order.getType();
                    // read order.add_time
                    orderAdd_time = order.getAdd_time();
                    // read order.pair_trade_pair
                    orderPair_trade_pair = order.getPair_trade_pair();
                    // read order.poundage
                    orderPoundage = order.getPoundage();
                    // read order.paid_price
                    orderPaid_price = order.getPaid_price();
                }


                // read order.type ==1
                orderType1 = ((orderType)==(1));
            // Type 1 sets 0x8 and 0x20, and its buy2 label in green00 needs nothing more. Other
            // types set 0x4 and 0x10 so that the type == 3 stage runs.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderType1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reached only when type is not 1. For example, type 3 gives buy2 in green00, while type 2
        // gives sale2 in red00.
        if ((dirtyFlags & 0x14L) != 0) {

                // read order.type == 3
                orderType3 = ((orderType)==(3));
                if((dirtyFlags & 0x10L) != 0) {
                    if(orderType3) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x4L) != 0) {
                    if(orderType3) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // The color is resolved through actionView's resources.
                if((dirtyFlags & 0x10L) != 0) {
                    // read order.type == 3 ? @color/green00 : @color/red00
                    orderType1Int5color = ((orderType3) ? (getColorFromResource(actionView, R.color.green00)) : (getColorFromResource(actionView, R.color.red00)));
                }
                if((dirtyFlags & 0x4L) != 0) {
                    // read order.type == 3 ? @string/buy2 : @string/sale2
                    stringBuySaleString = ((orderType3) ? (actionView.getResources().getString(R.string.buy2)) : (actionView.getResources().getString(R.string.sale2)));
                }
        }

        // Type 1 takes buy2 and green00 here. Every other type reuses the type == 3 results, so
        // type 4 ends as sale2 in red00.
        if ((dirtyFlags & 0x3L) != 0) {

                // read order.type == 1 ? @string/buy2 : order.type == 3 ? @string/buy2 : @string/sale2
                orderType3Int6 = ((orderType1) ? (actionView.getResources().getString(R.string.buy2)) : (stringBuySaleString));
                // read order.type == 1 ? @color/green00 : order.type == 3 ? @color/green00 : @color/red00
                orderType1Int1 = ((orderType1) ? (getColorFromResource(actionView, R.color.green00)) : (orderType1Int5color));
        }

        // Content differs from the field names: statusIcon shows the poundage, priceTitle the
        // trading pair, pairTradePair the paid price and totalTitle the total.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.paidAmount, orderPaidAmount);
            TextViewBindingAdapter.setText(this.actionView, orderType3Int6);
            this.actionView.setTextColor(orderType1Int1);
            TextViewBindingAdapter.setText(this.statusIcon, orderPoundage);
            TextViewBindingAdapter.setText(this.priceTitle, orderPair_trade_pair);
            TextViewBindingAdapter.setText(this.pairTradePair, orderPaid_price);
            TextViewBindingAdapter.setText(this.addTime, orderAdd_time);
            TextViewBindingAdapter.setText(this.totalTitle, orderTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
        flag 2 (0x4L): order.type == 1 ? @string/buy2 : order.type == 3 ? @string/buy2 : @string/sale2
        flag 3 (0x8L): order.type == 1 ? @string/buy2 : order.type == 3 ? @string/buy2 : @string/sale2
        flag 4 (0x10L): order.type == 1 ? @color/green00 : order.type == 3 ? @color/green00 : @color/red00
        flag 5 (0x20L): order.type == 1 ? @color/green00 : order.type == 3 ? @color/green00 : @color/red00
        flag 6 (0x40L): order.type == 3 ? @color/green00 : @color/red00
        flag 7 (0x80L): order.type == 3 ? @color/green00 : @color/red00
        flag 8 (0x100L): order.type == 3 ? @string/buy2 : @string/sale2
        flag 9 (0x200L): order.type == 3 ? @string/buy2 : @string/sale2
    flag mapping end*/
}
