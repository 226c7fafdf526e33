/*
 * Shows a Currency's trade pair and price in two TextViews under a LinearLayout. setCurrency marks
 * bit 0x1 and invalidateAll sets bit 0x2, each under the instance lock, before they request a
 * rebind. executeBindings swaps the bits out, reads both strings from the current currency and
 * sets both texts. Because the constructor calls invalidateAll, the first bind runs with a null
 * currency and empty texts unless setCurrency is called before it.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.beam.Currency;

public class HomeDrawerCurrencyItemBindingImpl extends HomeDrawerCurrencyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tradePairView;
    @NonNull
    private final TextView priceView;
    // bit 0x1: currency changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public HomeDrawerCurrencyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root layout at 0, the trade pair at 1 and the price at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private HomeDrawerCurrencyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tradePairView = (TextView) bindings[1];
        this.tradePairView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        // Connects the root view to this binding before the first full bind is queued.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, since 0x2 already covers the currency bit.
                dirtyFlags = 0x2L;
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
        // Only id 12 is handled, matching notifyPropertyChanged(12) in setCurrency; passing
        // something other than a Currency for it fails at the cast.
        if (12 == variableId) {
            setCurrency((Currency) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrency(@Nullable Currency Currency) {
        this.currency = Currency;
        synchronized(this) {
            // Setting 0x1 with OR keeps any pending 0x2 bit intact.
            dirtyFlags |= 0x1L;
        }
        // Listeners hear of the change at once, while the views update on the scheduled rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a later setCurrency starts a
            // new dirty set instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String priceCurrencyPrice = null;
        String tradePairCurrencyTrade_pair = null;
        com.obrilor.ibtc.beam.Currency currencyCom_quanli_ibtc_beam_Currency = this.currency;

        if ((dirtyFlags & 0x3L) != 0) {

                // When the currency is null, both strings stay null and the texts are set to null.
                if (currencyCom_quanli_ibtc_beam_Currency != null) {
                    // read currency.price
                    priceCurrencyPrice = currencyCom_quanli_ibtc_beam_Currency.getPrice();
                    // read currency.trade_pair
                    tradePairCurrencyTrade_pair = currencyCom_quanli_ibtc_beam_Currency.getTrade_pair();
                }
        }
        // Both texts are written on any stale bit, so a full rebind and a currency change take the
        // same path.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tradePairView, tradePairCurrencyTrade_pair);
            TextViewBindingAdapter.setText(this.priceView, priceCurrencyPrice);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this returns false.
        return false;
    }
}
