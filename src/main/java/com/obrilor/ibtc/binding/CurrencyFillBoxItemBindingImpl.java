/*
 * Binds a Currency to a row made of a root LinearLayout and three TextViews for trade pair, price
 * and change, and picks the change view's background from the currency's status. setCurrency and
 * invalidateAll record dirty bits under the instance lock and then call requestRebind.
 * executeBindings later takes and clears those bits, reads the currency once, and pushes the texts
 * and the background to the views. The constructor runs invalidateAll, so the first pass binds
 * everything even before a currency is set. The class extends HomeCurrencyItemBinding and writes
 * the currency field held by that type.
 */
package com.obrilor.ibtc.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Currency;

public class CurrencyFillBoxItemBindingImpl extends HomeCurrencyItemBinding {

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
    @NonNull
    private final TextView increaseView;
    // bit 0x1: currency changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public CurrencyFillBoxItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four binding slots, which match the four views the private constructor reads
        // from indices 0 to 3; no included layouts or id-mapped views are supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private CurrencyFillBoxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tradePairView = (TextView) bindings[1];
        this.tradePairView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.increaseView = (TextView) bindings[3];
        this.increaseView.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then queues the
        // first full bind with flag 0x2.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full rebind covers every expression and so
                // replaces any pending 0x1 bit.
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
        // Only variable id 12 is accepted, the same id setCurrency reports through
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type for id
        // 12 throws ClassCastException at the cast.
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
            // The bit is ORed so that an earlier full-rebind request (0x2) is kept if it has not
            // run yet.
            dirtyFlags |= 0x1L;
        }
        // Observers of property 12 are told before the rebind is scheduled; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setCurrency that arrives during the bind
            // sets new bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean statusInt1Integer1 = false;
        int statusInt1Integer = 0;
        String increaseCurrencyIncrease = null;
        boolean statusInt2Integer1 = false;
        String priceCurrencyPrice = null;
        Drawable statusInt1Integer1DrawableGrayFill = null;
        String tradePairCurrencyTrade_pair = null;
        Drawable values2DrawableGreenFillBoxValues2DrawableRedFillBox = null;
        // The currency is read once into a local, so all four views are bound from the same object
        // even if setCurrency runs meanwhile.
        com.obrilor.ibtc.beam.Currency currencyCom_quanli_ibtc_beam_Currency = this.currency;

        // Bit 0x1 (currency changed) and bit 0x2 (full rebind) lead to the same reads, so either
        // one refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null currency the strings stay null and the status stays 0, so the texts
                // are cleared and the background falls through to the status-2 test below, which
                // picks the red box.
                if (currencyCom_quanli_ibtc_beam_Currency != null) {
                    // read currency.increase
                    increaseCurrencyIncrease = currencyCom_quanli_ibtc_beam_Currency.getIncrease();
                    // read currency.price
                    priceCurrencyPrice = currencyCom_quanli_ibtc_beam_Currency.getPrice();
                    // read currency.trade_pair
                    tradePairCurrencyTrade_pair = currencyCom_quanli_ibtc_beam_Currency.getTrade_pair();
                    // read currency.status
                    statusInt1Integer = currencyCom_quanli_ibtc_beam_Currency.getStatus();
                }

                // read (currency.status) == (1)
                statusInt1Integer1 = (statusInt1Integer) == (1);
            // Bits 0x4 and above exist only in the local copy; 0x4 records that the status is not
            // 1, so the status-2 choice still has to be made.
            if((dirtyFlags & 0x3L) != 0) {
                if(statusInt1Integer1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Reached only when the status is not 1. For example, status 2 yields the green box, while
        // status 3 or 0 yields the red box.
        if ((dirtyFlags & 0x4L) != 0) {

                    // read (currency.status) == (2)
                    statusInt2Integer1 = (statusInt1Integer) == (2);
            if((dirtyFlags & 0x4L) != 0) {
                if(statusInt2Integer1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (currency.status) == (2) ? @drawable/green_fill_box : @drawable/red_fill_box
                values2DrawableGreenFillBoxValues2DrawableRedFillBox = ((statusInt2Integer1) ? (getDrawableFromResource(increaseView, R.drawable.green_fill_box)) : (getDrawableFromResource(increaseView, R.drawable.red_fill_box)));
        }

        // Status 1 overrides the other cases with the gray box; otherwise the green or red
        // drawable computed above is used. All three drawables are loaded through increaseView's
        // resources.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (currency.status) == (1) ? @drawable/graycc_fill_box : the green or red box from above
                statusInt1Integer1DrawableGrayFill = ((statusInt1Integer1) ? (getDrawableFromResource(increaseView, R.drawable.graycc_fill_box)) : (values2DrawableGreenFillBoxValues2DrawableRedFillBox));
        }
        // All four view updates happen together whenever the currency is stale, including on the
        // first full bind.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tradePairView, tradePairCurrencyTrade_pair);
            TextViewBindingAdapter.setText(this.priceView, priceCurrencyPrice);
            TextViewBindingAdapter.setText(this.increaseView, increaseCurrencyIncrease);
            ViewBindingAdapter.setBackground(this.increaseView, statusInt1Integer1DrawableGrayFill);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind here.
        return false;
    }
}
