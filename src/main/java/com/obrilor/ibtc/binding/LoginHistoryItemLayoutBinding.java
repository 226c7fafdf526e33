/*
 * Abstract binding for login_history_item_layout. It exposes the ip text view and holds one
 * bindable LoginHistory variable. Subclasses implement setLoginHistory to store the value and
 * schedule a refresh, and getLoginHistory returns whatever was last stored. The static inflate and
 * bind overloads reach DataBindingUtil with this layout, using the default component when none is
 * given.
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
import com.obrilor.ibtc.beam.LoginHistory;

public abstract class LoginHistoryItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView ipText;
    /**
     * Written only through setLoginHistory; the subclass's setVariable sends id 2 to that setter.
     */
    @Bindable
    protected LoginHistory mLoginHistory;

    protected LoginHistoryItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView ipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ipText = ipText;
    }
    /**
     * Implementations store the value, mark the binding dirty and request a rebind, so the views
     * update on the next pass.
     */
    public abstract void setLoginHistory(@Nullable LoginHistory loginHistory);
    @Nullable
    public LoginHistory getLoginHistory() {
        // Returns null until setLoginHistory has been called.
        return mLoginHistory;
    }
    @NonNull
    public static LoginHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then shares the four-argument inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoginHistoryItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.login_history_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent means the returned root is detached; the caller must attach it, for
        // example as a list row.
        return (LoginHistoryItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.login_history_item_layout, null, false, bindingComponent);
    }
    public static LoginHistoryItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoginHistoryItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from login_history_item_layout instead of inflating again.
        return (LoginHistoryItemLayoutBinding)bind(bindingComponent, view, R.layout.login_history_item_layout);
    }
}
