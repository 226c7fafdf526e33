/*
 * Typed view handles and one bindable Boolean for the activity_asserts_details layout. The views
 * are balance and frozen texts with their tips, three divider lines, a record list inside a
 * SmartRefreshLayout, and recharge and withdraw rows in a bottom layout. A subclass resolves the
 * views and passes them into the protected constructor, which stores them in final fields. The
 * subclass also implements setHidden, while getHidden reads the shared protected field. All static
 * inflate and bind overloads end in DataBindingUtil with the activity_asserts_details layout id,
 * using the default component when none is given.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class AssetsDetailsBinding extends ViewDataBinding {

    /** The view bindings. */
    
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull public final android.widget.TextView allRecord;
    
    @NonNull public final android.widget.TextView balance;
    
    @NonNull public final android.widget.TextView balanceTip;
    
    @NonNull public final android.widget.LinearLayout bottomLayout;
    
    @NonNull public final android.widget.TextView coin;
    
    @NonNull public final android.widget.TextView frozen;
    
    @NonNull public final android.widget.TextView frozenTip;
    
    @NonNull public final android.widget.TextView balanceValue;
    
    @NonNull public final android.widget.TextView coinValue;
    
    @NonNull public final View lineOne;
    
    @NonNull public final View lineThree;
    
    @NonNull public final View lineTwo;
    
    @NonNull public final android.widget.TextView recharge;
    
    @NonNull public final android.widget.LinearLayout rechargeLayout;
    
    @NonNull public final android.widget.TextView recordLast;
    
    @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;
    
    @NonNull public final android.widget.ImageView coinIcon;
    
    @NonNull public final android.widget.TextView withdraw;
    
    @NonNull public final android.widget.LinearLayout withdrawLayout;
    
    // variables
    // when true, the coin icon and the two value texts are set to GONE
    @androidx.databinding.Bindable
    protected Boolean hidden;

    /**
     * Arguments are stored by position. The ninth argument, titleDetails, fills balanceValue and
     * the tenth fills coinValue; every other argument goes to the field of the same name.
     */
    protected AssetsDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView allRecord
        , android.widget.TextView balance
        , android.widget.TextView balanceTip
        , android.widget.LinearLayout bottomLayout
        , android.widget.TextView coin
        , android.widget.TextView frozen
        , android.widget.TextView frozenTip
        , android.widget.TextView titleDetails
        , android.widget.TextView balanceValue
        , View lineOne
        , View lineThree
        , View lineTwo
        , android.widget.TextView recharge
        , android.widget.LinearLayout rechargeLayout
        , android.widget.TextView recordLast
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refresh
        , android.widget.ImageView coinIcon
        , android.widget.TextView withdraw
        , android.widget.LinearLayout withdrawLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.allRecord = allRecord;
        this.balance = balance;
        this.balanceTip = balanceTip;
        this.bottomLayout = bottomLayout;
        this.coin = coin;
        this.frozen = frozen;
        this.frozenTip = frozenTip;
        this.balanceValue = titleDetails;
        this.coinValue = balanceValue;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.recharge = recharge;
        this.rechargeLayout = rechargeLayout;
        this.recordLast = recordLast;
        this.refresh = refresh;
        this.coinIcon = coinIcon;
        this.withdraw = withdraw;
        this.withdrawLayout = withdrawLayout;
    }
    /**
     * Implemented by the concrete binding, which stores the value, marks it dirty and notifies
     * property listeners.
     */
    public abstract void setHidden(@Nullable Boolean hidden);
    @Nullable
    public Boolean getHidden() {
        return hidden;
    }

    @NonNull
    public static AssetsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssetsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding generated for
        // activity_asserts_details.
        return (AssetsDetailsBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_asserts_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AssetsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot set to false leave the root detached; the caller must
        // attach it.
        return (AssetsDetailsBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_asserts_details, null, false, bindingComponent);
    }

    public static AssetsDetailsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from activity_asserts_details, since the lookup uses that
     * layout id.
     */
    public static AssetsDetailsBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (AssetsDetailsBinding)bind(bindingComponent, view, R.layout.activity_asserts_details);
    }
}
