/*
 * Shows an order in the entrust_item_layout3 row. setOrder and invalidateAll mark bits in
 * mDirtyFlags and schedule a rebind. executeBindings takes and clears the bits under the lock,
 * then reads the order's fields. It derives a buy or sale label with its color, plus a visibility
 * from audit_status, and writes eight TextViews. The same derivation appears in the layout 1
 * binding, with different target views. A null order gives null texts, sale2 in red00, a GONE view
 * and status 0.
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
import com.obrilor.ibtc.tool.ViewBindingAdapters;

public class EntrustItemLayout3BindingImpl extends EntrustItemLayout3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id occupy slots 9 to 13 of the 14-slot bindings array. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.EntrustStateTitle, 9);
        sViewsWithIds.put(R.id.timeTitle, 10);
        sViewsWithIds.put(R.id.priceTitle, 11);
        sViewsWithIds.put(R.id.EntrustNumTitle, 12);
        sViewsWithIds.put(R.id.typeTitle, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public EntrustItemLayout3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the abstract constructor's order rather than slot order: paidAmount is slot
     * 7 and typeText is slot 1. Only the eight views written by executeBindings have their tags
     * cleared. invalidateAll then queues the first full bind.
     */
    private EntrustItemLayout3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        this.paidAmount.setTag(null);
        this.actionView.setTag(null);
        this.statusIcon.setTag(null);
        this.typeText.setTag(null);
        this.averagePrice.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transactionPrice.setTag(null);
        this.executedAmount.setTag(null);
        this.paidPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2, which every 0x3 test in executeBindings treats like a
     * new order.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Pending from any setOrder or invalidateAll until executeBindings zeroes the bits.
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
     * Id 17 is the only accepted variable and is cast to Order. Other ids return false without
     * side effects.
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
     * No comparison with the current mOrder is made, so repeating the same order rewrites all
     * views.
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
     * The locked copy-and-clear lets a setOrder arriving during the writes set new bits for
     * another pass rather than being lost.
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
        java.lang.String orderType_order = null;
        int orderAudit_status = 0;
        boolean orderAudit_status1 = false;
        int orderAudit_status1Int0 = 0;
        int orderType = 0;
        boolean orderType1 = false;
        int orderType1Int1 = 0;
        java.lang.String orderPair_trade_pair = null;
        java.lang.String orderAdd_time = null;
        java.lang.String orderPaid_price = null;
        boolean orderType3 = false;
        int orderType1Int6color = 0;
        java.lang.String stringBuySaleString = null;
        java.lang.String orderType3Int7 = null;

        // When the order is null, type and audit_status stay 0 and the strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (order != null) {
                    // read order.paid_amount
                    orderPaidAmount = order.getPaid_amount();
                    // read order.type_order
                    orderType_order = order.getType_order();
                    // read order.audit_status
                    orderAudit_status = order.getAudit_status();
                    // read order.type
                    orderType = order.getType();
                    // read order.pair_trade_pair
                    orderPair_trade_pair = order.getPair_trade_pair();
                    // read order.add_time
                    orderAdd_time = order.getAdd_time();
                    // read order.paid_price
                    orderPaid_price = order.getPaid_price();
                }


                // read order.audit_status == -1
                orderAudit_status1 = ((orderAudit_status)==(-1));
                // read order.type ==1
                orderType1 = ((orderType)==(1));
            if((dirtyFlags & 0x3L) != 0) {
                if(orderAudit_status1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Type 1 settles the label as buy2 in green00 and sets 0x8 and 0x20. Other types set
            // 0x4 and 0x10, which enable the type == 3 stage.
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

                // audit_status -1 makes actionView VISIBLE. Every other value, including 0 from a
                // null order, makes it GONE.
                if(orderAudit_status1) {
                    orderAudit_status1Int0 = android.view.View.VISIBLE;
                } else {
                    orderAudit_status1Int0 = android.view.View.GONE;
                }
        }
        // Runs only when type is not 1. For example, type 3 gives buy2 in green00, and type 2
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
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // The color comes from typeText's resources.
                if((dirtyFlags & 0x10L) != 0) {
                    // read order.type == 3 ? @color/green00 : @color/red00
                    orderType1Int6color = ((orderType3) ? (getColorFromResource(typeText, R.color.green00)) : (getColorFromResource(typeText, R.color.red00)));
                }
                if((dirtyFlags & 0x4L) != 0) {
                    // read order.type == 3 ? @string/buy2 : @string/sale2
                    stringBuySaleString = ((orderType3) ? (typeText.getResources().getString(R.string.buy2)) : (typeText.getResources().getString(R.string.sale2)));
                }
        }

        // Type 1 is resolved here directly. Any other type takes the type == 3 results, so type 0
        // ends as sale2 in red00.
        if ((dirtyFlags & 0x3L) != 0) {

                // read order.type == 1 ? @string/buy2 : order.type == 3 ? @string/buy2 : @string/sale2
                orderType3Int7 = ((orderType1) ? (typeText.getResources().getString(R.string.buy2)) : (stringBuySaleString));
                // read order.type == 1 ? @color/green00 : order.type == 3 ? @color/green00 : @color/red00
                orderType1Int1 = ((orderType1) ? (getColorFromResource(typeText, R.color.green00)) : (orderType1Int6color));
        }

        // statusIcon receives the raw audit_status through
        // ViewBindingAdapters.setEntrustStatusText. typeText receives both the label and its
        // color. The other views get order strings that do not match their names: averagePrice
        // gets the trading pair, transactionPrice the paid price, executedAmount the add time and
        // paidPrice the type_order.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.paidAmount, orderPaidAmount);
            this.actionView.setVisibility(orderAudit_status1Int0);
            ViewBindingAdapters.setEntrustStatusText(this.statusIcon, orderAudit_status);
            TextViewBindingAdapter.setText(this.typeText, orderType3Int7);
            this.typeText.setTextColor(orderType1Int1);
            TextViewBindingAdapter.setText(this.averagePrice, orderPair_trade_pair);
            TextViewBindingAdapter.setText(this.transactionPrice, orderPaid_price);
            TextViewBindingAdapter.setText(this.executedAmount, orderAdd_time);
            TextViewBindingAdapter.setText(this.paidPrice, orderType_order);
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
        flag 8 (0x100L): order.audit_status == -1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): order.audit_status == -1 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): order.type == 3 ? @string/buy2 : @string/sale2
        flag 11 (0x800L): order.type == 3 ? @string/buy2 : @string/sale2
    flag mapping end*/
}
