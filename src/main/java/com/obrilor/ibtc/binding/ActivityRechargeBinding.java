/*
 * Gives typed access to the nineteen views of the activity_recharge layout and provides the static
 * entry points that create or attach a binding for it. The inflate overloads hand the layout id to
 * DataBindingUtil, which builds the concrete subclass, and that subclass fills the final view
 * fields through the protected constructor. bind does the same for a view tree that is already
 * inflated. Each overload that omits a DataBindingComponent adds nothing of its own; it fetches
 * the default component and forwards.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView address;
    @NonNull
    public final RelativeLayout chooseCoin;
    @NonNull
    public final Button copyAddress;
    @NonNull
    public final Button copyTab;
    @NonNull
    public final TextView currCurrency;
    @NonNull
    public final TextView goBank;
    @NonNull
    public final TextView goCash;
    @NonNull
    public final TextView goZSK;
    @NonNull
    public final LinearLayout hkdRecharge;
    @NonNull
    public final TextView label;
    @NonNull
    public final View lineOne;
    @NonNull
    public final TextView note1;
    @NonNull
    public final TextView noteMin;
    @NonNull
    public final LinearLayout otherRecharge;
    @NonNull
    public final ImageView qrCode;
    @NonNull
    public final LinearLayout tab;
    @NonNull
    public final TextView tipAddress;
    @NonNull
    public final TextView tipQrCode;
    @NonNull
    public final TextView tipTab;
    
    protected ActivityRechargeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView address
        , RelativeLayout chooseCoin
        , Button copyAddress
        , Button copyTab
        , TextView currCurrency
        , TextView goBank
        , TextView goCash
        , TextView goZSK
        , LinearLayout hkdRecharge
        , TextView label
        , View lineOne
        , TextView note1
        , TextView noteMin
        , LinearLayout otherRecharge
        , ImageView qrCode
        , LinearLayout tab
        , TextView tipAddress
        , TextView tipQrCode
        , TextView tipTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.chooseCoin = chooseCoin;
        this.copyAddress = copyAddress;
        this.copyTab = copyTab;
        this.currCurrency = currCurrency;
        this.goBank = goBank;
        this.goCash = goCash;
        this.goZSK = goZSK;
        this.hkdRecharge = hkdRecharge;
        this.label = label;
        this.lineOne = lineOne;
        this.note1 = note1;
        this.noteMin = noteMin;
        this.otherRecharge = otherRecharge;
        this.qrCode = qrCode;
        this.tab = tab;
        this.tipAddress = tipAddress;
        this.tipQrCode = tipQrCode;
        this.tipTab = tipTab;
    }
    
    
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class registered for
        // R.layout.activity_recharge; the binding's root is the inflated view.
        return (ActivityRechargeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root view is detached and gets
        // its layout parameters from whatever container the caller later adds it to.
        return (ActivityRechargeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge, null, false, bindingComponent);
    }
    
    
    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works on a view tree already inflated from activity_recharge, such as an activity's
        // content view; the layout id tells the library which binding class to build.
        return (ActivityRechargeBinding)bind(bindingComponent, view, R.layout.activity_recharge);
    }
}
