/*
 * Binds four values to a layout's views for a BusinessLayoutBinding: a title string, a search text
 * string, a Currency and a tab index. Each setter stores its value, sets one dirty bit, reports
 * the property change and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and rewrites only the views whose inputs changed. On tab 0 both price inputs are
 * disabled, use gray_fill_box and show the currency's sell and buy prices. On any other tab they
 * are enabled, use gray_box and show title and searchText. The Currency also supplies both inputs'
 * hints and the texts of titleText, currencySelectText and feeText.
 */
package com.obrilor.ibtc.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obrilor.ibtc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TradeLayoutBindingImpl extends BusinessLayoutBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 24 come from these IDs. Slots 1 to 5 have no entry here, and together with
        // root slot 0 they bring the total to the 25 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.buySelectLine, 9);
        sViewsWithIds.put(R.id.buyTitle, 10);
        sViewsWithIds.put(R.id.saleTitle, 11);
        sViewsWithIds.put(R.id.buyNumTitle, 12);
        sViewsWithIds.put(R.id.saleNumTitle, 13);
        sViewsWithIds.put(R.id.buyNum, 14);
        sViewsWithIds.put(R.id.saleNum, 15);
        sViewsWithIds.put(R.id.tradingTitle1, 16);
        sViewsWithIds.put(R.id.tradingTitle2, 17);
        sViewsWithIds.put(R.id.trading1, 18);
        sViewsWithIds.put(R.id.trading2, 19);
        sViewsWithIds.put(R.id.buyBTN, 20);
        sViewsWithIds.put(R.id.saleBTN, 21);
        sViewsWithIds.put(R.id.buyLine, 22);
        sViewsWithIds.put(R.id.entrustMost, 23);
        sViewsWithIds.put(R.id.RV, 24);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public TradeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private TradeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow BusinessLayoutBinding's parameter order, not slot order. Each cast must
        // match the type of view placed in that slot.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[20]
            , (android.view.View) bindings[22]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // After mapping, the five views this class writes to and the root have their tags cleared.
        // setRootTag then marks the root with this binding.
        this.buyPriceInput.setTag(null);
        this.titleText.setTag(null);
        this.currencySelectText.setTag(null);
        this.rootLayout =  (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.salePriceInput.setTag(null);
        this.feeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches every input mask that executeBindings tests (0x14, 0x18, 0x1d, 0x1e
                // and 0x1f), so the next pass recomputes and writes every bound view. It also
                // replaces the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including bits that setters set before a pass has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only IDs 4, 7, 11 and 21, which are the property IDs the setters report. Any
        // other ID returns false and changes nothing. A value of the wrong type throws
        // ClassCastException. A null for ID 21 throws NullPointerException when it is unboxed into
        // setTabIndex's int.
        boolean variableSet = true;
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else if (7 == variableId) {
            setSearchText((String) variable);
        }
        else if (11 == variableId) {
            setCurrency((com.obrilor.ibtc.beam.Currency) variable);
        }
        else if (21 == variableId) {
            setTabIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Every setter follows the same order: store the field, set its bit under the lock, notify
        // observers, then request a rebind. The bit is set before requestRebind so the scheduled
        // pass sees it. Title only affects salePriceInput's text.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSearchText(@Nullable String SearchText) {
        // Sets 0x2. This reaches only the 0x1e mask, so a searchText change rewrites
        // buyPriceInput's text and nothing else.
        this.searchText = SearchText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCurrency(@Nullable com.obrilor.ibtc.beam.Currency Currency) {
        // Sets 0x4. This refreshes both hints, titleText, currencySelectText, feeText and both
        // price inputs' texts.
        this.currency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setTabIndex(int TabIndex) {
        // Sets 0x8. This refreshes both inputs' background, enabled state and text, but not the
        // hints, because 0x14 excludes this bit.
        this.tabIndex = TabIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter called during the pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, and the rest of the pass works on that snapshot.
        java.lang.String title = this.title;
        java.lang.String searchText = this.searchText;
        com.obrilor.ibtc.beam.Currency currency = this.currency;
        int tabIndex = this.tabIndex;
        java.lang.String currencyHkdAmount;
        java.lang.String currencyTradePair;
        java.lang.String currencyBuyPrice1;
        java.lang.String currencySellPrice1;
        java.lang.String currencyUseAmount;
        // Currency values are read only when currency or a full invalidate is dirty. A null
        // currency gives null for all five values, which then clears the hints and the three texts
        // in the writes below.
        if ((dirtyFlags & 0x14L) != 0 && currency != null) {
            currencyHkdAmount = currency.getHkd_amount();
            currencyTradePair = currency.getTrade_pair();
            currencyBuyPrice1 = currency.getBuy_price1();
            currencySellPrice1 = currency.getSell_price1();
            currencyUseAmount = currency.getUse_amount();
        } else {
            currencyUseAmount = null;
            currencyHkdAmount = null;
            currencyTradePair = null;
            currencyBuyPrice1 = null;
            currencySellPrice1 = null;
        }
        boolean tabIndexIsZero;
        Drawable salePriceInputBackground;
        Drawable buyPriceInputBackground;
        boolean inputEnabled;
        // 0x1f covers all five input bits. When none is set, tabIndexIsZero stays false, no
        // derived bit is added, and every write below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            tabIndexIsZero = tabIndex == 0;
            if ((dirtyFlags & 0x18L) != 0) {
                if (tabIndexIsZero) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x2000L;
                }
            }
            // 0x1d is title, currency, tabIndex or all, the inputs of salePriceInput's text. 0x400
            // marks that it shows the sell price.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (tabIndexIsZero) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x1e is searchText, currency, tabIndex or all, the inputs of buyPriceInput's text.
            // 0x1000 marks that it shows the buy price.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (tabIndexIsZero) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Only a tabIndex change or a full change recomputes the enabled state and
            // backgrounds.
            if ((dirtyFlags & 0x18L) != 0) {
                inputEnabled = !tabIndexIsZero;
                salePriceInputBackground = tabIndexIsZero ? getDrawableFromResource(this.salePriceInput, R.drawable.gray_fill_box) : getDrawableFromResource(this.salePriceInput, R.drawable.gray_box);
                buyPriceInputBackground = tabIndexIsZero ? getDrawableFromResource(this.buyPriceInput, R.drawable.gray_fill_box) : getDrawableFromResource(this.buyPriceInput, R.drawable.gray_box);
            } else {
                // These defaults are never applied, because the writes at the end are gated by the
                // same 0x18 mask.
                salePriceInputBackground = null;
                buyPriceInputBackground = null;
                inputEnabled = false;
            }
        } else {
            salePriceInputBackground = null;
            buyPriceInputBackground = null;
            tabIndexIsZero = false;
            inputEnabled = false;
        }
        // on the first tab the inputs show the currency's prices instead of the bound texts
        if ((dirtyFlags & 0x1400L) != 0) {
            if ((dirtyFlags & 0x1000L) != 0 && currency != null) {
                currencyBuyPrice1 = currency.getBuy_price1();
            }
            if ((dirtyFlags & 0x400L) != 0 && currency != null) {
                currencySellPrice1 = currency.getSell_price1();
            }
        }
        // Example: title and tabIndex dirty gives 0x9. On tab 0 salePriceInput gets the sell price
        // and the title is dropped; on tab 1 it gets the title.
        long salePriceTextFlags = dirtyFlags & 0x1dL;
        if (salePriceTextFlags != 0) {
            if (tabIndexIsZero) {
                title = currencySellPrice1;
            }
        } else {
            // Not used when salePriceTextFlags is 0, since the setText below is skipped.
            title = null;
        }
        // This mirrors the title case for buyPriceInput: on tab 0 searchText is replaced by the
        // buy price, and on other tabs the bound searchText is kept.
        long searchTextFlags = dirtyFlags & 0x1eL;
        if (searchTextFlags != 0) {
            if (tabIndexIsZero) {
                searchText = currencyBuyPrice1;
            }
        } else {
            searchText = null;
        }
        // Background and enabled state are written only on a tabIndex change or a full change,
        // using values computed in the 0x18 branch above.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buyPriceInput, buyPriceInputBackground);
            this.buyPriceInput.setEnabled(inputEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.salePriceInput, salePriceInputBackground);
            this.salePriceInput.setEnabled(inputEnabled);
        }
        // The hints follow the currency's prices on every tab. When an input's text is empty, for
        // example on tab 1 with a null searchText, the price shows as its hint.
        if ((dirtyFlags & 0x14L) != 0) {
            this.buyPriceInput.setHint(currencyBuyPrice1);
            // titleText shows getHkd_amount, not the title variable. The title variable goes to
            // salePriceInput instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, currencyHkdAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencySelectText, currencyTradePair);
            this.salePriceInput.setHint(currencySellPrice1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, currencyUseAmount);
        }
        // Runs whenever searchText, currency, tabIndex or a full change is dirty, which is the
        // 0x1e mask taken above.
        if (searchTextFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyPriceInput, searchText);
        }
        if (salePriceTextFlags != 0) {
            // salePriceInput's text comes from title or the sell price.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salePriceInput, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    // 0x1 title, 0x2 searchText, 0x4 currency, 0x8 tabIndex, 0x10 invalidate all; higher bits are derived per pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
