/*
 * Declares the view fields of the register_layout screen and the static ways to obtain its
 * binding. The inflate overloads create views from R.layout.register_layout and bind wraps an
 * already inflated view; both go through the data binding library, which returns the concrete
 * subclass that fills the fields. No bindable variables are declared, so the class only gives
 * typed access to fifteen views.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.ClearEditText;

/**
 * Fields are final and set once in the constructor, so each refers to the same view instance for
 * the binding's whole life.
 */
public abstract class RegisterLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreeTermsText;
    /**
     * Input for the code word, next to sendButton in the layout's id mapping.
     */
    @NonNull
    public final ClearEditText codeWordInput;
    @NonNull
    public final LinearLayout termsLayout;
    @NonNull
    public final ClearEditText accountInput;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ClearEditText passwordInput;
    @NonNull
    public final ClearEditText password2Input;
    @NonNull
    public final View password2Line;
    @NonNull
    public final TextView phoneAreaCodeText;
    @NonNull
    public final ClearEditText recommendInput;
    @NonNull
    public final View recommendLine;
    @NonNull
    public final TextView recommendTipText;
    @NonNull
    public final Button sendButton;

    /**
     * Subclasses pass views in exactly this order. Several parameters share the type
     * ClearEditText, so a swapped argument compiles silently and binds the wrong input.
     */
    protected RegisterLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView agreeTermsText
        , ClearEditText codeWordInput
        , LinearLayout termsLayout
        , ClearEditText accountInput
        , Button registerButton
        , TextView hintText
        , ImageView logoImage
        , ClearEditText passwordInput
        , ClearEditText password2Input
        , View password2Line
        , TextView phoneAreaCodeText
        , ClearEditText recommendInput
        , View recommendLine
        , TextView recommendTipText
        , Button sendButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.agreeTermsText = agreeTermsText;
        this.codeWordInput = codeWordInput;
        this.termsLayout = termsLayout;
        this.accountInput = accountInput;
        this.registerButton = registerButton;
        this.hintText = hintText;
        this.logoImage = logoImage;
        this.passwordInput = passwordInput;
        this.password2Input = password2Input;
        this.password2Line = password2Line;
        this.phoneAreaCodeText = phoneAreaCodeText;
        this.recommendInput = recommendInput;
        this.recommendLine = recommendLine;
        this.recommendTipText = recommendTipText;
        this.sendButton = sendButton;
    }

    @NonNull
    public static RegisterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (RegisterLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.register_layout, parent, attachToParent, component);
    }
    @NonNull
    public static RegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (RegisterLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.register_layout, null, false, component);
    }
    /**
     * Wraps a view already inflated from register_layout, using the default component.
     */
    public static RegisterLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RegisterLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds against R.layout.register_layout, so the view passed in should come from that
        // layout.
        return (RegisterLayoutBinding)bind(component, view, R.layout.register_layout);
    }


}
