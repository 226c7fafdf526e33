/*
 * Fills an asset-record detail screen from one AssetsRecord. setAssetsRecord stores the record and
 * marks it dirty, and executeBindings later reads each getter once and pushes text, an image URL
 * and visibility values into the views. The constructor maps a 30-slot view array from the root,
 * hands eighteen views to the AssetsRecordDetailBinding superclass and keeps twelve for itself,
 * then calls invalidateAll so the first rebind runs. A dirtyFlags long, guarded by
 * synchronized(this), carries pending work between the setters and executeBindings. The record's
 * type and v_coin strings choose which labels appear and which rows are hidden.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.tool.ViewBindingAdapters;

/**
 * Concrete binding for the record detail layout; every view update happens inside executeBindings,
 * never directly in the setter.
 */
public class AssetsRecordBindingImpl extends AssetsRecordDetailBinding  {

    /**
     * Root view of the layout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView amountText2;
    @NonNull
    private final TextView statusText2;
    @NonNull
    private final TextView payWayText;
    @NonNull
    private final TextView addressText2;
    @NonNull
    private final TextView timeText2;
    @NonNull
    private final TextView remarkText2;
    @NonNull
    private final TextView feeText2;
    /**
     * Separator shown or hidden together with the fee and total rows, all driven by the same
     * temCurType value.
     */
    @NonNull
    private final View feeLine;
    @NonNull
    private final TextView totalText;
    @NonNull
    private final View totalLine;
    @NonNull
    private final TextView typeText2;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids of views that no expression writes to slots 21 to 29, so mapBindings still
     * places them in the array for the superclass fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set so the binding counts as pending from the outset; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        // Each slot number here must match the index the constructor casts, for example slot 29 is
        // cast to LinearLayout for the image layout field.
        sViewsWithIds.put(R.id.line, 21);
        sViewsWithIds.put(R.id.tip_type, 22);
        sViewsWithIds.put(R.id.tip_state, 23);
        sViewsWithIds.put(R.id.tip_way, 24);
        sViewsWithIds.put(R.id.tipSpecial, 25);
        sViewsWithIds.put(R.id.tip_time, 26);
        sViewsWithIds.put(R.id.tip_order_id, 27);
        sViewsWithIds.put(R.id.viewPay, 28);
        sViewsWithIds.put(R.id.imgLayout, 29);
    }

    public AssetsRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array length, covering slots 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private AssetsRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's parameter order; swapping two
        // TextView slots still compiles but binds the wrong views. localFieldCount is 0 because no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (SimpleDraweeView) bindings[20]
            , (LinearLayout) bindings[29]
            , (View) bindings[21]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[26]
            , (TextView) bindings[16]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (Button) bindings[28]
            );
        this.headerText.setTag(null);
        this.coverImage.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.amountText2 = (TextView) bindings[10];
        this.amountText2.setTag(null);
        this.statusText2 = (TextView) bindings[11];
        this.statusText2.setTag(null);
        this.payWayText = (TextView) bindings[12];
        this.payWayText.setTag(null);
        this.addressText2 = (TextView) bindings[15];
        this.addressText2.setTag(null);
        this.timeText2 = (TextView) bindings[18];
        this.timeText2.setTag(null);
        this.remarkText2 = (TextView) bindings[19];
        this.remarkText2.setTag(null);
        this.feeText2 = (TextView) bindings[3];
        this.feeText2.setTag(null);
        this.feeLine = (View) bindings[4];
        this.feeLine.setTag(null);
        this.totalText = (TextView) bindings[6];
        this.totalText.setTag(null);
        this.totalLine = (View) bindings[7];
        this.totalLine.setTag(null);
        this.typeText2 = (TextView) bindings[8];
        this.typeText2.setTag(null);
        this.typeText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.orderIdText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.toText.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first pass so views reflect the initial, null record even if setAssetsRecord is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation; bit 0x1 means the record changed.
                // executeBindings tests the mask 0x3, so either bit refreshes every view.
                dirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the setter or from invalidateAll, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14, the same id setAssetsRecord notifies, is handled; any other id returns false
        // so the caller knows the variable was not applied.
        if (14 == variableId) {
            setAssetsRecord((AssetsRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssetsRecord(@Nullable AssetsRecord record) {
        this.mAssetsRecord = record;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners before scheduling the rebind; the views themselves change only when
        // executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the flags into a local and clears the field under the lock, so a setter called
        // during binding sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String assetsRecordAmount = null;
        String amount2 = null;
        String amountCombineVal = null;
        String amountX2 = null;
        int addressTextVISIBLE = 0;
        String dest_tag = null;
        String temTotal = null;
        String imgUrl = null;
        String address = null;
        int typeTextVISIBLE = 0;
        String remark = null;
        String card_number = null;
        String type = null;
        String txn_id = null;
        String v_Coin = null;
        String status_text = null;
        String temFee = null;
        String assetsRecordType = null;
        AssetsRecord assetsRecord = this.mAssetsRecord;
        String assetsRecordTypeANOTHER = null;
        String add_time2 = null;
        int temCurType = 0;
        String assetsRecordAmountX = null;

        // Runs when either the record changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // When the record is null every string stays null; type and v_coin then match
                // neither "1" nor "2", so recharge labels are used and every row stays visible.
                if (assetsRecord != null) {
                    // read assetsRecord.dest_tag
                    dest_tag = assetsRecord.getDest_tag();
                    // read assetsRecord.pay_type
                    amount2 = assetsRecord.getPay_type();
                    // read assetsRecord.address
                    address = assetsRecord.getAddress();
                    // read assetsRecord.total
                    temTotal = assetsRecord.getTotal();
                    // read assetsRecord.symbol
                    assetsRecordAmountX = assetsRecord.getSymbol();
                    // read assetsRecord.amount
                    assetsRecordAmount = assetsRecord.getAmount();
                    // read assetsRecord.type
                    type = assetsRecord.getType();
                    // read assetsRecord.txn_id
                    txn_id = assetsRecord.getTxn_id();
                    // read assetsRecord.remark
                    remark = assetsRecord.getRemark();
                    // read assetsRecord.card_number
                    card_number = assetsRecord.getCard_number();
                    // read assetsRecord.status_text
                    status_text = assetsRecord.getStatus_text();
                    // read assetsRecord.voucher_img
                    imgUrl = assetsRecord.getVoucher_img();
                    // read assetsRecord.v_coin
                    v_Coin = assetsRecord.getV_coin();
                    // read assetsRecord.fee
                    temFee = assetsRecord.getFee();
                    // read assetsRecord.add_time
                    add_time2 = assetsRecord.getAdd_time();
                }


                // read (assetsRecord.amount) + (@string/space)
                amountCombineVal = (assetsRecordAmount) + (headerText.getResources().getString(R.string.space));
                // Only type "2" selects the withdraw address and bank labels. Any other value,
                // including null, selects the recharge labels.
                boolean isWithdraw = "2".equals(type);
                // Type "1" sets temCurType to 8 (View.GONE). That hides feeText2, feeLine,
                // totalText, totalLine, orderIdText and feeText.
                boolean isTypeOne = "1".equals(type);
                // v_coin "1" hides addressText2, typeText, timeText and toText through
                // addressTextVISIBLE.
                boolean isCoinOne = "1".equals(v_Coin);
                // v_coin "2" hides amountText2 and amountText through typeTextVISIBLE.
                boolean isCoinTwo = "2".equals(v_Coin);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isWithdraw) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(isTypeOne) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(isCoinOne) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(isCoinTwo) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read (assetsRecord.amount) + (@string/space) + (assetsRecord.symbol)
                amountX2 = (amountCombineVal) + (assetsRecordAmountX);
            // timeText receives the address label and amountText the bank label, both resolved
            // from the current resources on each pass.
            if (isWithdraw) {
                    assetsRecordType = timeText.getResources().getString(R.string.withdraw_address);
                    assetsRecordTypeANOTHER = amountText.getResources().getString(R.string.withdraw_bank);
            }
            else {
                    assetsRecordType = timeText.getResources().getString(R.string.recharge_address);
                    assetsRecordTypeANOTHER = amountText.getResources().getString(R.string.recharge_bank);
            }
            // 8 and 0 are View.GONE and View.VISIBLE as passed to setVisibility below.
            if (isTypeOne) {
                    temCurType = 8;
            }
            else {
                    temCurType = 0;
            }
            if (isCoinOne) {
                    addressTextVISIBLE = 8;
            }
            else {
                    addressTextVISIBLE = 0;
            }
            if (isCoinTwo) {
                    typeTextVISIBLE = 8;
            }
            else {
                    typeTextVISIBLE = 0;
            }
        }

        // Every view is written in one block under the same 0x3 test, so a record change refreshes
        // all fields at once.
        if ((dirtyFlags & 0x3L) != 0) {

            // Header text is amount, the space string resource, then symbol; amount "1.5" with
            // symbol "BTC" gives "1.5" followed by the space string and "BTC". A null amount or
            // symbol is concatenated as the text "null".
            TextViewBindingAdapter.setText(this.headerText, amountX2);
            // Passes the voucher image URL, possibly null, to the project's loadGlideGifWidth
            // adapter.
            ViewBindingAdapters.loadGlideGifWidth(this.coverImage, imgUrl);
            // amountText2 displays card_number, not the amount, and shares visibility with
            // amountText.
            this.amountText2.setVisibility(typeTextVISIBLE);
            TextViewBindingAdapter.setText(this.amountText2, card_number);
            TextViewBindingAdapter.setText(this.statusText2, status_text);
            // The pay_type value is shown in payWayText.
            TextViewBindingAdapter.setText(this.payWayText, amount2);
            this.addressText2.setVisibility(addressTextVISIBLE);
            TextViewBindingAdapter.setText(this.addressText2, address);
            TextViewBindingAdapter.setText(this.timeText2, add_time2);
            TextViewBindingAdapter.setText(this.remarkText2, remark);
            TextViewBindingAdapter.setText(this.feeText2, temFee);
            this.feeText2.setVisibility(temCurType);
            this.feeLine.setVisibility(temCurType);
            TextViewBindingAdapter.setText(this.totalText, temTotal);
            this.totalText.setVisibility(temCurType);
            this.totalLine.setVisibility(temCurType);
            // The raw type string goes to setRecordTypeText, which decides the displayed wording.
            ViewBindingAdapters.setRecordTypeText(this.typeText2, type);
            // typeText displays txn_id and statusText displays dest_tag. Go by these calls rather
            // than by the field names when changing the layout.
            this.typeText.setVisibility(addressTextVISIBLE);
            TextViewBindingAdapter.setText(this.typeText, txn_id);
            TextViewBindingAdapter.setText(this.statusText, dest_tag);
            TextViewBindingAdapter.setText(this.timeText, assetsRecordType);
            this.timeText.setVisibility(addressTextVISIBLE);
            this.orderIdText.setVisibility(temCurType);
            TextViewBindingAdapter.setText(this.amountText, assetsRecordTypeANOTHER);
            this.amountText.setVisibility(typeTextVISIBLE);
            this.feeText.setVisibility(temCurType);
            this.toText.setVisibility(addressTextVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }



}
