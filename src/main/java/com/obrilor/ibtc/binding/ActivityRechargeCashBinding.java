/*
 * Exposes the two text views of the activity_recharge_cash layout and the static inflate and bind
 * entry points that produce a binding for it. Each overload without a DataBindingComponent
 * forwards with DataBindingUtil's default component. The other overloads pass the layout id to the
 * library, which creates the matching concrete subclass, and that subclass fills the two final
 * fields through the protected constructor.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class ActivityRechargeCashBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView tipRechargeCash;
    
    /**
     * Subclasses pass address first, then tipRechargeCash; both fields are stored once and never
     * reassigned.
     */
    protected ActivityRechargeCashBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView address
        , TextView tipRechargeCash
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.tipRechargeCash = tipRechargeCash;
    }
    
    
    @NonNull
    public static ActivityRechargeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the library resolves R.layout.activity_recharge_cash to a
        // subclass of this type.
        return (ActivityRechargeCashBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_cash, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityRechargeCashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the inflated root is left unattached for the
        // caller to place.
        return (ActivityRechargeCashBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_cash, null, false, bindingComponent);
    }
    
    
    public static ActivityRechargeCashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRechargeCashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view tree already inflated from activity_recharge_cash instead of
        // inflating a new one.
        return (ActivityRechargeCashBinding)bind(bindingComponent, view, R.layout.activity_recharge_cash);
    }
}
