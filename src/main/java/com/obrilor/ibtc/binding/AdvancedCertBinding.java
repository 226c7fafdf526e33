/*
 * Declares the typed view holder for the activity_advanced_cert layout. The fields keep direct
 * references to eight views, and levelAmount is the data the layout binds against. A concrete
 * subclass supplies the views through the constructor and implements setLevelAmount. The static
 * inflate and bind methods get that subclass instance from DataBindingUtil for this layout's
 * resource id.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.LevelAmount;

public abstract class AdvancedCertBinding extends ViewDataBinding {
    @Bindable
    protected LevelAmount levelAmount;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout levelOneLayout;
    @NonNull
    public final LinearLayout levelTwoLayout;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    /**
     * The parameter order differs from the field order: levelText and statusText come before the
     * two LinearLayouts. A subclass must pass views in this parameter order, not in declaration
     * order.
     */
    protected AdvancedCertBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView actionText, TextView descriptionText, TextView hintText
        , TextView levelText, TextView statusText, LinearLayout levelOneLayout
        , LinearLayout levelTwoLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.levelText = levelText;
        this.statusText = statusText;
        this.levelOneLayout = levelOneLayout;
        this.levelTwoLayout = levelTwoLayout;
        this.titleText = titleText;
    }

    /**
     * Only declared here; the layout-specific subclass implements it, and the stored value is
     * exposed through getLevelAmount.
     */
    public abstract void setLevelAmount(@Nullable LevelAmount levelAmount);

    @Nullable
    public LevelAmount getLevelAmount() {
        return levelAmount;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true and a non-null root, the
     * inflated view is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static AdvancedCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdvancedCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because DataBindingUtil returns the binding generated for
        // R.layout.activity_advanced_cert.
        return (AdvancedCertBinding)DataBindingUtil.inflate(inflater, R.layout.activity_advanced_cert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdvancedCertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the returned root view is detached and has no parent layout
     * parameters.
     */
    @NonNull
    public static AdvancedCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AdvancedCertBinding)DataBindingUtil.inflate(inflater, R.layout.activity_advanced_cert, null, false, bindingComponent);
    }
    public static AdvancedCertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from activity_advanced_cert instead of inflating a new one.
     */
    public static AdvancedCertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AdvancedCertBinding)bind(bindingComponent, view, R.layout.activity_advanced_cert);
    }
}
