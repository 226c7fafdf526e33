/*
 * Fills one order row from an Order object. setOrder and invalidateAll set bits in mDirtyFlags and
 * schedule a rebind. executeBindings then takes and clears those bits under the object's lock,
 * reads the order's fields once, and derives the side label, its color and a visibility. It writes
 * these to the TextViews held by the superclass. Nothing is observed inside the Order, so a change
 * to its fields shows only after setOrder or invalidateAll runs again. A null order gives null
 * texts, a sale2 label in red00 and a GONE view.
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
import com.obrilor.ibtc.tool.ViewBindingAdapters;

public class EntrustItemLayout1BindingImpl extends EntrustItemHistoryBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go into slots 10 to 15 of the array that mapBindings returns. Slot 0 holds
     * the root and slots 1 to 9 hold the views located through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.EntrustStateTitle, 10);
        sViewsWithIds.put(R.id.timeTitle, 11);
        sViewsWithIds.put(R.id.priceTitle, 12);
        sViewsWithIds.put(R.id.EntrustNumTitle, 13);
        sViewsWithIds.put(R.id.exceutedTitle, 14);
        sViewsWithIds.put(R.id.averageTitle, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * The bindings array has 16 slots, numbered 0 to 15. The private constructor casts every slot
     * to a view type, so the layout must match this map or a cast fails.
     */
    public EntrustItemLayout1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The views are passed in the superclass's parameter order, which is not slot order: the first
     * argument is slot 7. The constructor then clears the tags used to locate the views, tags the
     * root with this binding, and queues the first full bind through invalidateAll.
     */
    private EntrustItemLayout1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.orderText1.setTag(null);
        this.orderText3.setTag(null);
        this.orderText4.setTag(null);
        this.orderText6.setTag(null);
        this.orderText7.setTag(null);
        this.orderText9.setTag(null);
        this.orderText10.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderText12.setTag(null);
        this.orderText14.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x2 instead of adding to them. Every block in executeBindings tests
     * the mask 0x3, so this bit alone rewrites all views from the current order, exactly as a new
     * order would.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setOrder or invalidateAll until executeBindings zeroes the bits. The
     * constructor has already replaced the all-ones start value with 0x2 before the first bind.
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
     * Only id 17 is accepted, and its value is cast to Order. A non-null value of another type
     * throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setOrder((com.obrilor.ibtc.beam.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no equality check, so setting the same order again still rewrites every view.
     * Listeners for id 17 are notified before the rebind is requested.
     */
    @Override
    public void setOrder(@Nullable com.obrilor.ibtc.beam.Order Order) {
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Returns false because the superclass was given zero local fields, so no observable field can
     * trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags in one locked step matters: a setOrder that arrives while
     * views are being written sets fresh bits and a new pass, instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderPaidAmount = null;
        java.lang.String orderAverage_price = null;
        com.obrilor.ibtc.beam.Order order = this.order;
        int orderAudit_status = 0;
        boolean orderAudit_statusUS = false;
        int orderAudit_statusorderAudit_status10 = 0;
        java.lang.String orderPair_trade_pair = null;
        int orderType = 0;
        boolean orderType1 = false;
        java.lang.String orderType1Int1 = null;
        java.lang.String orderExceuted = null;
        boolean orderType3 = false;
        java.lang.String orderAdd_time = null;
        java.lang.String orderPaid_price = null;
        int orderType3Int4color = 0;
        int orderAudit_status1 = 0;
        java.lang.String stringBuySaleString = null;

        // Entered when the order changed (0x1) or all was invalidated (0x2). A null order leaves
        // the defaults: null strings, type 0 and audit_status 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (order != null) {
                    // read order.paid_amount
                    orderPaidAmount = order.getPaid_amount();
                    // read order.average_price
                    orderAverage_price = order.getAverage_price();
                    // read order.audit_status
                    orderAudit_status = order.getAudit_status();
                    // read order.pair_trade_pair
                    orderPair_trade_pair = order.getPair_trade_pair();
                    // read order.type
                    orderType = order.getType();
                    // read order.exceuted
                    orderExceuted = order.getExceuted();
                    // read order.add_time
                    orderAdd_time = order.getAdd_time();
                    // read order.paid_price
                    orderPaid_price = order.getPaid_price();
                }


                // Only audit_status -1 makes the visibility below VISIBLE. Any other value,
                // including the 0 left by a null order, gives GONE.
                if(orderAudit_status == -1) {
                    orderAudit_statusUS = true;
                }else {
                    orderAudit_statusUS = false;
                }
                if(orderType == 1) {
                    orderType1 = true;
                }else {
                    orderType1 = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderAudit_statusUS) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // When type is 1, the label is already known to be buy2 in green00, so only 0x8 and
            // 0x20 are set. Any other type sets 0x4 and 0x10, which open the type == 3 stage
            // below.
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


                // read order.audit_status == -1 ? View.VISIBLE : View.GONE
                orderAudit_status1 = ((orderAudit_statusUS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only when type is not 1, because 0x4 and 0x10 are always set together. For example,
        // type 3 gives buy2 in green00, while type 2 or 0 gives sale2 in red00.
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

                // The color is resolved through orderText6's resources, so it follows that view's
                // context.
                if((dirtyFlags & 0x10L) != 0) {
                    // read order.type == 3 ? @color/green00 : @color/red00
                    orderType3Int4color = ((orderType3) ? (getColorFromResource(orderText6, R.color.green00)) : (getColorFromResource(orderText6, R.color.red00)));
                }
                if((dirtyFlags & 0x4L) != 0) {
                    // read order.type == 3 ? @string/buy2 : @string/sale2
                    stringBuySaleString = ((orderType3) ? (orderText6.getResources().getString(R.string.buy2)) : (orderText6.getResources().getString(R.string.sale2)));
                }
        }

        // Merges the two stages. Type 1 yields buy2 and green00 directly. Any other type takes the
        // type == 3 results computed above, so type 5 ends as sale2 in red00.
        if ((dirtyFlags & 0x3L) != 0) {

                // read order.type == 1 ? @string/buy2 : order.type == 3 ? @string/buy2 : @string/sale2
                orderType1Int1 = ((orderType1) ? (orderText6.getResources().getString(R.string.buy2)) : (stringBuySaleString));
                // read order.type == 1 ? @color/green00 : order.type == 3 ? @color/green00 : @color/red00
                orderAudit_statusorderAudit_status10 = ((orderType1) ? (getColorFromResource(orderText6, R.color.green00)) : (orderType3Int4color));
        }

        // Writes happen under the same 0x3 condition as the reads. orderText4 receives the raw
        // audit_status through ViewBindingAdapters.setEntrustStatusText. orderText6 receives both
        // the side label and its color.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.orderText1, orderPaidAmount);
            this.orderText3.setVisibility(orderAudit_status1);
            ViewBindingAdapters.setEntrustStatusText(this.orderText4, orderAudit_status);
            TextViewBindingAdapter.setText(this.orderText6, orderType1Int1);
            this.orderText6.setTextColor(orderAudit_statusorderAudit_status10);
            TextViewBindingAdapter.setText(this.orderText7, orderAverage_price);
            TextViewBindingAdapter.setText(this.orderText9, orderPair_trade_pair);
            TextViewBindingAdapter.setText(this.orderText10, orderExceuted);
            TextViewBindingAdapter.setText(this.orderText12, orderPaid_price);
            TextViewBindingAdapter.setText(this.orderText14, orderAdd_time);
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
