/*
 * Holds the seventeen views of the activity_recharge_xpt layout as typed public fields, including
 * a ClearEditText and an UploadView from the project's widget package. The inflate and bind
 * overloads pass R.layout.activity_recharge_xpt to DataBindingUtil and cast the result, so the
 * concrete binding the library picks for that id fills the fields through the protected
 * constructor. Overloads without a DataBindingComponent forward with the default one. No @Bindable
 * variable is declared, so this binding only gives access to views.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.UploadView;

public abstract class ActivityRechargeXptBinding extends ViewDataBinding {
    
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * The five dividers are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final View fourthDivider;
    @NonNull
    public final View fifthDivider;
    @NonNull
    public final ClearEditText amountInput;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final UploadView uploadView;
    
    /**
     * Parameters match the fields one for one and in declaration order. A subclass that passes
     * views in a different order would silently swap same-typed fields, such as the three buttons
     * or the four labels, because the types cannot catch the mistake.
     */
    protected ActivityRechargeXptBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , TextView firstText
        , TextView secondText
        , View firstDivider
        , View secondDivider
        , View thirdDivider
        , View fourthDivider
        , View fifthDivider
        , ClearEditText amountInput
        , Button actionButton
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , TextView fourthLabel
        , UploadView uploadView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.amountInput = amountInput;
        this.actionButton = actionButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.uploadView = uploadView;
    }
    
    
    @NonNull
    public static ActivityRechargeXptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Even when attachToRoot is false, root supplies the layout parameters for the inflated
        // root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeXptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on the library returning a binding registered for
        // R.layout.activity_recharge_xpt.
        return (ActivityRechargeXptBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_xpt, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityRechargeXptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeXptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and left unattached, so the caller decides where the root view
        // goes.
        return (ActivityRechargeXptBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_xpt, null, false, bindingComponent);
    }
    
    
    public static ActivityRechargeXptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRechargeXptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from activity_recharge_xpt instead of creating a new
        // one.
        return (ActivityRechargeXptBinding)bind(bindingComponent, view, R.layout.activity_recharge_xpt);
    }
}
