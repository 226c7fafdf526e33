/*
 * Declares the binding for one SMS area list item: a single TextView plus a bindable SMSArea. The
 * setter is abstract, so a subclass decides how the item reaches the view. Instances come from the
 * inflate or bind overloads, which go through DataBindingUtil with R.layout.sms_area_item_layout
 * and cast the result.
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
import com.obrilor.ibtc.beam.SMSArea;

public abstract class SmsAreaItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView areaText;

    /**
     * Set by the subclass setter and read back by getSmsArea; protected so the subclass can write
     * it.
     */
    @Bindable
    protected SMSArea smsArea;

    /**
     * The single view is both the root and the text holder in the implementing subclass.
     */
    protected SmsAreaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView areaText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.areaText = areaText;
    }
    /**
     * The implementation is expected to store the item and schedule a rebind.
     */
    public abstract void setSmsArea(@Nullable SMSArea smsArea);

    @Nullable
    public SMSArea getSmsArea() {
        return smsArea;
    }

    @NonNull
    public static SmsAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component; attachToParent controls whether the root is added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmsAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (SmsAreaItemBinding)DataBindingUtil.inflate(inflater, R.layout.sms_area_item_layout, parent, attachToParent, component);
    }
    @NonNull
    public static SmsAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, a form often used before handing the root to a list
        // adapter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmsAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (SmsAreaItemBinding)DataBindingUtil.inflate(inflater, R.layout.sms_area_item_layout, null, false, component);
    }
    public static SmsAreaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SmsAreaItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from sms_area_item_layout for the cast to succeed.
        return (SmsAreaItemBinding)bind(component, view, R.layout.sms_area_item_layout);
    }


}
