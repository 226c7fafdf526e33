/*
 * Declares the activity_safety_center view fields and three bindable strings, mobile, email and
 * googleCode. Getters for the strings are defined here; the setters are abstract and left to a
 * subclass that also schedules the rebind. Callers obtain an instance through the inflate or bind
 * overloads, which go through DataBindingUtil with R.layout.activity_safety_center and cast the
 * result.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class SafetyCenterBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView mobileLabel;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView googleLabel;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView changeMobileText;
    @NonNull
    public final TextView changeEmailText;
    @NonNull
    public final TextView changeGoogleText;

    @Bindable
    protected String mobile;
    @Bindable
    protected String email;
    @Bindable
    protected String googleCode;

    /**
     * Subclasses pass the nine views in this exact order; all are TextView, so a swapped argument
     * compiles and binds the wrong view.
     */
    protected SafetyCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView title
        , TextView desc
        , TextView mobileLabel
        , TextView emailLabel
        , TextView googleLabel
        , TextView submitText
        , TextView changeMobileText
        , TextView changeEmailText
        , TextView changeGoogleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.desc = desc;
        this.mobileLabel = mobileLabel;
        this.emailLabel = emailLabel;
        this.googleLabel = googleLabel;
        this.submitText = submitText;
        this.changeMobileText = changeMobileText;
        this.changeEmailText = changeEmailText;
        this.changeGoogleText = changeGoogleText;
    }
    /**
     * The implementing subclass is expected to store the value and request a rebind; these
     * declarations enforce neither.
     */
    public abstract void setMobile(@Nullable String mobile);
    public abstract void setEmail(@Nullable String email);
    public abstract void setGoogleCode(@Nullable String googleCode);

    @Nullable
    public String getMobile() {
        return mobile;
    }
    @Nullable
    public String getEmail() {
        return email;
    }
    @Nullable
    public String getGoogleCode() {
        return googleCode;
    }

    @NonNull
    public static SafetyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent and attaches the root to parent only when
        // attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SafetyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (SafetyCenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_safety_center, parent, attachToParent, component);
    }
    @NonNull
    public static SafetyCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ parameters are not applied at inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SafetyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (SafetyCenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_safety_center, null, false, component);
    }
    public static SafetyCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SafetyCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view should come from activity_safety_center for the cast to hold.
        return (SafetyCenterBinding)bind(component, view, R.layout.activity_safety_center);
    }


}
