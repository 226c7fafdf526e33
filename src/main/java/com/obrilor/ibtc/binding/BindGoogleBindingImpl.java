/*
 * Binds a two-step verification screen whose root is a ScrollView, using two string inputs that
 * are each compared with "1" to choose texts, hints, colors and visibilities. Each setter stores
 * its value, sets a dirty bit and requests a rebind. Later, executeBindings snapshots and clears
 * the bits under the object lock and refreshes only the view groups whose bits are set. Bit 0x1
 * (the buyPrice field) drives the hint, label and code-input texts and the next button's
 * visibility. Bit 0x2 (the sellPrice field) drives the step colors and which of the top or bottom
 * layout is shown, and 0x4 forces both.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class BindGoogleBindingImpl extends ChangeGoogleBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.line_one, 11);
        viewIds.put(R.id.center, 12);
        viewIds.put(R.id.lineCode, 13);
        viewIds.put(R.id.submit, 14);
        viewIds.put(R.id.googleCode, 15);
        viewIds.put(R.id.tipCode, 16);
        viewIds.put(R.id.showCode, 17);
        viewIds.put(R.id.tipGoogleCode, 18);
        viewIds.put(R.id.googleCodeText, 19);
        viewIds.put(R.id.copy, 20);
        viewIds.put(R.id.lineKey, 21);
        viewIds.put(R.id.tipGACode, 22);
        viewIds.put(R.id.gACode, 23);
        viewIds.put(R.id.paste, 24);
        viewIds.put(R.id.lineGACode, 25);
        viewIds.put(R.id.submitBind, 26);
    }
    @androidx.annotation.NonNull
    private final ScrollView mboundView0;

    public BindGoogleBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 27 is the size of the bindings array: slot 0 plus the views at slots 1–26. Raising the
        // highest slot without raising this count would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includes, viewIds));
    }
    private BindGoogleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed to the superclass by position, so each cast and index must match that
        // constructor's parameter order. For example, slot 12 (center) becomes the first TextView
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[7]
            , (android.widget.Button) bindings[20]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate the ten expression-bound views
        // and the root.
        this.codeInput.setTag(null);
        this.hintText2.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.stepText.setTag(null);
        this.valueText.setTag(null);
        this.nextButton.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelSix.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then queues the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x4 alone matches both the 0x5 and 0x6
                // masks in executeBindings, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags, and again
            // after any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 3 and 27 are accepted. Any other id returns false and leaves state untouched,
        // and a non-null value that is not a String throws ClassCastException at the cast.
        if (3 == variableId) {
            setSellPrice((java.lang.String) variable);
        }
        else if (27 == variableId) {
            setBuyPrice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSellPrice(@androidx.annotation.Nullable java.lang.String SellPrice) {
        // The argument is stored in the buyPrice field and marked with bit 0x1, so it feeds the
        // hint, label and next-button group in executeBindings.
        this.buyPrice = SellPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBuyPrice(@androidx.annotation.Nullable java.lang.String BuyPrice) {
        // The argument is stored in the sellPrice field under bit 0x2, which drives the colors and
        // the switch between the top and bottom layouts.
        this.sellPrice = BuyPrice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked block means a setter that runs during this
        // pass sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buyPrice = this.buyPrice;
        java.lang.String sellPrice = this.sellPrice;
        java.lang.String valueText1 = null;
        boolean buyPriceJavaLangStringEquals = false;
        java.lang.String valueText2 = null;
        java.lang.String valueText3 = null;
        java.lang.String valueText4 = null;
        int sellPriceRes6 = 0;
        boolean buyPriceJavaLangStringEquals1 = false;
        int buyPriceLabelTwoAndroidColor = 0;
        int buyPriceStepTextAndroidColor = 0;
        int buyPriceTopLayoutAndroidVisib = 0;
        int sellPriceRes4 = 0;
        int buyPriceRes1 = 0;
        int buyPriceLabelThreeAndroidColo = 0;

        // The 0x5 mask selects bit 0x1 or the invalidate bit. For example, after only setSellPrice
        // the flags are 0x1, so this group runs and the 0x6 group is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null value leaves the comparison false, so null takes the same branch as any
            // string other than "1".
            if (buyPrice != null) {
                // read buyPrice.equals("1")
                buyPriceJavaLangStringEquals = buyPrice.equals("1");
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(buyPriceJavaLangStringEquals) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }


            // Example: "1" gives hint_bind_google, verify_identity, sms_code, hint_sms_code and a
            // visible next button. Any other value gives the GA-code strings and hides the button
            // with GONE.
            valueText1 = ((buyPriceJavaLangStringEquals) ? hintText2.getResources().getString(R.string.hint_bind_google) : hintText2.getResources().getString(R.string.hint_bind_google2));
            valueText2 = ((buyPriceJavaLangStringEquals) ? labelTwo.getResources().getString(R.string.verify_identity) : labelTwo.getResources().getString(R.string.verify_ga_code));
            valueText3 = ((buyPriceJavaLangStringEquals) ? labelSix.getResources().getString(R.string.sms_code) : labelSix.getResources().getString(R.string.ga_code));
            // read buyPrice.equals("1") ? View.VISIBLE : View.GONE
            buyPriceRes1 = ((buyPriceJavaLangStringEquals) ? android.view.View.VISIBLE : android.view.View.GONE);
            valueText4 = ((buyPriceJavaLangStringEquals) ? codeInput.getResources().getString(R.string.hint_sms_code) : codeInput.getResources().getString(R.string.hint_ga_code));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (sellPrice != null) {
                // read sellPrice.equals("1")
                buyPriceJavaLangStringEquals1 = sellPrice.equals("1");
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(buyPriceJavaLangStringEquals1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
        

            // For "1": labelTwo is black33, stepText ffc, labelThree b3, valueText b3,
            // bottomLayout GONE and topLayout VISIBLE. For any other value each choice swaps, so
            // exactly one of the two layouts is shown.
            buyPriceLabelTwoAndroidColor = ((buyPriceJavaLangStringEquals1) ? getColorFromResource(labelTwo, R.color.black33) : getColorFromResource(labelTwo, R.color.b3));
            buyPriceStepTextAndroidColor = ((buyPriceJavaLangStringEquals1) ? getColorFromResource(stepText, R.color.ffc) : getColorFromResource(stepText, R.color.b3));
            buyPriceLabelThreeAndroidColo = ((buyPriceJavaLangStringEquals1) ? getColorFromResource(labelThree, R.color.b3) : getColorFromResource(labelThree, R.color.black33));
            sellPriceRes6 = ((buyPriceJavaLangStringEquals1) ? getColorFromResource(valueText, R.color.b3) : getColorFromResource(valueText, R.color.ffc));
            sellPriceRes4 = ((buyPriceJavaLangStringEquals1) ? android.view.View.GONE : android.view.View.VISIBLE);
            buyPriceTopLayoutAndroidVisib = ((buyPriceJavaLangStringEquals1) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Views are written only after all values are computed, and only for the groups whose bits
        // were set in the snapshot.
        if ((dirtyFlags & 0x5L) != 0) {
            this.codeInput.setHint(valueText4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText2, valueText1);
            this.nextButton.setVisibility(buyPriceRes1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, valueText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSix, valueText3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.stepText.setTextColor(buyPriceStepTextAndroidColor);
            this.valueText.setTextColor(sellPriceRes6);
            this.topLayout.setVisibility(buyPriceTopLayoutAndroidVisib);
            this.bottomLayout.setVisibility(sellPriceRes4);
            this.labelTwo.setTextColor(buyPriceLabelTwoAndroidColor);
            this.labelThree.setTextColor(buyPriceLabelThreeAndroidColo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    // bit 0x1: buyPrice, 0x2: sellPrice, 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
