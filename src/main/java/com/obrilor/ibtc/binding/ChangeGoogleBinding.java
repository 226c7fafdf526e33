/*
 * Holds typed references to 26 views of the activity_change_google layout, together with two
 * bindable string values, sellPrice and buyPrice. Instances come from the inflate and bind
 * factories, which resolve the layout through DataBindingUtil or ViewDataBinding.bind and cast the
 * result. A subclass passes the located views to the protected constructor and implements the two
 * abstract setters. The getters read the protected fields directly, so they return whatever was
 * last stored there, or null if nothing has been assigned.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ChangeGoogleBinding extends ViewDataBinding {
    /**
     * The view fields are final and are set only by the constructor, so their references never
     * change after construction.
     */
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.obrilor.ibtc.widget.ClearEditText codeInput;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final com.obrilor.ibtc.widget.ClearEditText accountInput;
    @NonNull
    public final android.widget.ImageView qrImage;
    @NonNull
    public final android.widget.TextView hintText1;
    @NonNull
    public final android.widget.TextView hintText2;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final android.widget.TextView stepText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.Button copyButton;
    @NonNull
    public final android.widget.Button nextButton;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.Button resendButton;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.widget.TextView labelSix;
    @Bindable
    protected String sellPrice;
    /**
     * Registered as a bindable property in the same way as sellPrice.
     */
    @Bindable
    protected String buyPrice;
    /**
     * The subclass must pass the 26 views in exactly this order, because adjacent parameters share
     * types and a swap would not be caught by the compiler. Examples are the four divider views
     * and the six label views.
     */
    protected ChangeGoogleBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView titleText
        , com.obrilor.ibtc.widget.ClearEditText codeInput
        , android.widget.Button submitButton
        , com.obrilor.ibtc.widget.ClearEditText accountInput
        , android.widget.ImageView qrImage
        , android.widget.TextView hintText1
        , android.widget.TextView hintText2
        , View dividerOne
        , View dividerTwo
        , View dividerThree
        , View dividerFour
        , android.widget.TextView stepText
        , android.widget.TextView valueText
        , android.widget.Button copyButton
        , android.widget.Button nextButton
        , android.widget.Button cancelButton
        , android.widget.RelativeLayout topLayout
        , android.widget.RelativeLayout bottomLayout
        , android.widget.Button confirmButton
        , android.widget.Button resendButton
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.widget.TextView labelSix
    ) {
        // localFieldCount is passed to ViewDataBinding as the number of observable fields it
        // tracks.
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.accountInput = accountInput;
        this.qrImage = qrImage;
        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.stepText = stepText;
        this.valueText = valueText;
        this.copyButton = copyButton;
        this.nextButton = nextButton;
        this.cancelButton = cancelButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.confirmButton = confirmButton;
        this.resendButton = resendButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }
    public abstract void setSellPrice(@Nullable String sellPrice);
    public abstract void setBuyPrice(@Nullable String buyPrice);
    @Nullable
    public String getSellPrice() {
        return sellPrice;
    }
    @Nullable
    public String getBuyPrice() {
        return buyPrice;
    }

    @NonNull
    public static ChangeGoogleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, so any binding adapters registered there
        // take effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangeGoogleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root supplies layout parameters for the inflated view, and with attachToRoot
        // true the view is also added to it.
        return (ChangeGoogleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_change_google, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChangeGoogleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangeGoogleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ChangeGoogleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_change_google, null, false, bindingComponent);
    }
    public static ChangeGoogleBinding bind(@NonNull View view) {
        // Uses the default component, just as the single-argument inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChangeGoogleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated activity_change_google view. The layout ID is passed so that
        // the binding created for it can be cast to this type.
        return (ChangeGoogleBinding)bind(bindingComponent, view, R.layout.activity_change_google);
    }
}
