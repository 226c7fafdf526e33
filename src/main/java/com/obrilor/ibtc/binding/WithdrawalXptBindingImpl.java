/*
 * Implements WithdrawalXptBinding by filling three labels from an Assets object: available amount,
 * minimum fee and fee ratio. Each label is built from a string resource plus an Assets field. The
 * constructor resolves twenty views, gives nineteen to the superclass, keeps the ScrollView root
 * and then calls invalidateAll. setAssets marks bit 0 and requests a rebind; executeBindings takes
 * and clears the flags and rewrites the three labels when bit 0 or the full-rebind bit is set.
 * BankInfo is stored but reaches no view.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.BankInfo;

public class WithdrawalXptBindingImpl extends WithdrawalXptBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 4 to 19 are found by id. Slots 0 to 3 (the ScrollView, availableAmount, feeRatio
        // and minFee) are found by binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.line_one, 4);
        viewsWithIds.put(R.id.tip_recharge_amount, 5);
        viewsWithIds.put(R.id.withdrawal_amount, 6);
        viewsWithIds.put(R.id.allAmount, 7);
        viewsWithIds.put(R.id.line_two, 8);
        viewsWithIds.put(R.id.fee, 9);
        viewsWithIds.put(R.id.line, 10);
        viewsWithIds.put(R.id.tip_arrivedAmount, 11);
        viewsWithIds.put(R.id.arrivedAmount, 12);
        viewsWithIds.put(R.id.line_amount, 13);
        viewsWithIds.put(R.id.account_name_tip, 14);
        viewsWithIds.put(R.id.account_name, 15);
        viewsWithIds.put(R.id.line_six, 16);
        viewsWithIds.put(R.id.submit, 17);
        viewsWithIds.put(R.id.noteTip, 18);
        viewsWithIds.put(R.id.note0, 19);
    }
    // bit 0: assets changed; bit 2: full rebind requested
    private long dirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollView;

    public WithdrawalXptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }
    private WithdrawalXptBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // For example bindings[15] is the account_name field and bindings[6] the withdrawal_amount
        // field, matching the superclass parameter order.
        super(bindingComponent, root, 0
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[6]
            );
        // Only the four tag-located views have a binding tag to clear; the id-located ones are
        // left as inflated.
        this.availableAmount.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.minFee.setTag(null);
        this.feeRatio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x5 mask, so a full rebind rewrites all three labels.
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 8 routes to setAssets and 14 to setBankInfo; other ids return false.
        if (8 == variableId) {
            setAssets((Assets) variable);
        }
        else if (14 == variableId) {
            setBankInfo((BankInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssets(@Nullable Assets assets) {
        this.assets = assets;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setBankInfo(@Nullable BankInfo bankInfo) {
        // Only assigns the field: no dirty bit, no notifyPropertyChanged and no rebind.
        // executeBindings reads nothing from bankInfo.
        this.bankInfo = bankInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String feeRatioStringJavaLangStringAssetsFee_ratioAssets = null;
        java.lang.String availableAmountAndroidStringAvailableAmountJavaLangStringAssetsUse_amount = null;
        java.lang.String use_amount = null;
        java.lang.String feeRatiofeeAssetsFee_ratioJavaLangStringPercentage = null;
        java.lang.String fee_ratio = null;
        java.lang.String minFeeMinFeeAssetsMin_feeString = null;
        java.lang.String min_fee = null;
        // Read once into a local, so the three texts come from one Assets instance.
        com.obrilor.ibtc.beam.Assets assets = this.assets;

        // 0x5 is bit 0 (assets changed) plus bit 2 (full rebind). Example: after the first bind,
        // setAssets leaves 0x1; 0x1 & 0x5 = 1, so the labels are rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null assets the three fields stay null, but the labels are still built
                // and set below.
                if (assets != null) {
                    // read assets.fee_ratio
                    fee_ratio = assets.getFee_ratio();
                    // read assets.use_amount
                    use_amount = assets.getUse_amount();
                    // read assets.min_fee
                    min_fee = assets.getMin_fee();
                }

            // Each label is its resource prefix followed directly by the raw field value, with no
            // separator or number formatting.
            feeRatioStringJavaLangStringAssetsFee_ratioAssets = this.feeRatio.getResources().getString(R.string.fee) + fee_ratio;
            availableAmountAndroidStringAvailableAmountJavaLangStringAssetsUse_amount = this.availableAmount.getResources().getString(R.string.available_amount) + use_amount;
            minFeeMinFeeAssetsMin_feeString = this.minFee.getResources().getString(R.string.min_fee) + min_fee;
            // The fee ratio gets a second resource appended. Example: with fee_ratio "0.5", the
            // text is the fee string, then 0.5, then the percentage string.
            feeRatiofeeAssetsFee_ratioJavaLangStringPercentage = feeRatioStringJavaLangStringAssetsFee_ratioAssets + this.feeRatio.getResources().getString(R.string.percentage);
        }
        // The three setText calls run together under the same mask, since no label has its own
        // bit.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableAmount, availableAmountAndroidStringAvailableAmountJavaLangStringAssetsUse_amount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minFee, minFeeMinFeeAssetsMin_feeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeRatio, feeRatiofeeAssetsFee_ratioJavaLangStringPercentage);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
