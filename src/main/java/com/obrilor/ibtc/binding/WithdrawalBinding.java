/*
 * Declares the typed view handle for the withdrawal layout, activity_withdrawal, with one public
 * final field per named view and no layout variables. The inflate overloads create the view tree
 * and the bind overloads wrap an existing one; each overload without a component falls back to
 * DataBindingUtil's default. WithdrawalBindingImpl supplies the views it finds in the tree. No
 * values reach these views through the binding, so text and listeners must be set through the
 * fields.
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

import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.widget.ClearEditText;

public abstract class WithdrawalBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView actualNum;
    /**
     * Editable address entry; WithdrawalBindingImpl fills it from slot 9.
     */
    @androidx.annotation.NonNull
    public final ClearEditText address;
    @androidx.annotation.NonNull
    public final TextView allAmount;
    @androidx.annotation.NonNull
    public final TextView availableAmount;
    /**
     * Container found by id chooseCoin; it is the only RelativeLayout held here.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout chooseCoin;
    @androidx.annotation.NonNull
    public final Button copyAddress;
    @androidx.annotation.NonNull
    public final TextView currCurrency;
    @androidx.annotation.NonNull
    public final TextView fee;
    @androidx.annotation.NonNull
    public final TextView goBank;
    @androidx.annotation.NonNull
    public final TextView goCash;
    /**
     * Group found by id hkdWithdrawal; WithdrawalBindingImpl fills it from slot 3.
     */
    @androidx.annotation.NonNull
    public final LinearLayout hkdWithdrawal;
    @androidx.annotation.NonNull
    public final ClearEditText label;
    @androidx.annotation.NonNull
    public final LinearLayout lineAddress;
    @androidx.annotation.NonNull
    public final View lineOne;
    @androidx.annotation.NonNull
    public final View lineThree;
    @androidx.annotation.NonNull
    public final View lineTwo;
    @androidx.annotation.NonNull
    public final TextView note0;
    @androidx.annotation.NonNull
    public final TextView noteMin;
    @androidx.annotation.NonNull
    public final LinearLayout otherRecharge;
    @androidx.annotation.NonNull
    public final ImageView scan;
    @androidx.annotation.NonNull
    public final Button submit;
    @androidx.annotation.NonNull
    public final LinearLayout tab;
    @androidx.annotation.NonNull
    public final TextView tipActualNum;
    @androidx.annotation.NonNull
    public final TextView tipAddress;
    @androidx.annotation.NonNull
    public final TextView tipNum;
    @androidx.annotation.NonNull
    public final TextView tipTab;
    @androidx.annotation.NonNull
    public final ClearEditText withdrawalAmount;

    /**
     * Stores the views in the order WithdrawalBindingImpl passes them. Arguments match by position
     * and many share a type, so reordering this list without changing the casts there would still
     * compile but point fields at the wrong views.
     */
    protected WithdrawalBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView actualNum, ClearEditText address, TextView allAmount, TextView availableAmount
        , RelativeLayout chooseCoin, Button copyAddress, TextView currCurrency, TextView fee
        , TextView goBank, TextView goCash, LinearLayout hkdWithdrawal, ClearEditText label
        , LinearLayout lineAddress, View lineOne, View lineThree, View lineTwo
        , TextView note0, TextView noteMin, LinearLayout otherRecharge, ImageView scan
        , Button submit, LinearLayout tab, TextView tipActualNum, TextView tipAddress
        , TextView tipNum, TextView tipTab, ClearEditText withdrawalAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actualNum = actualNum;
        this.address = address;
        this.allAmount = allAmount;
        this.availableAmount = availableAmount;
        this.chooseCoin = chooseCoin;
        this.copyAddress = copyAddress;
        this.currCurrency = currCurrency;
        this.fee = fee;
        this.goBank = goBank;
        this.goCash = goCash;
        this.hkdWithdrawal = hkdWithdrawal;
        this.label = label;
        this.lineAddress = lineAddress;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.note0 = note0;
        this.noteMin = noteMin;
        this.otherRecharge = otherRecharge;
        this.scan = scan;
        this.submit = submit;
        this.tab = tab;
        this.tipActualNum = tipActualNum;
        this.tipAddress = tipAddress;
        this.tipNum = tipNum;
        this.tipTab = tipTab;
        this.withdrawalAmount = withdrawalAmount;
    }

    /**
     * Uses the default binding component. With attachToRoot true the tree is added to root at
     * once; with false, root only supplies layout parameters.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every rooted inflate call ends here. DataBindingUtil inflates activity_withdrawal and
     * creates the binding for that layout.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root
        , boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<WithdrawalBinding>inflate(inflater, R.layout.activity_withdrawal, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, using the default binding component.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tree is left without a parent, so the caller must add getRoot() to its own hierarchy.
     */
    @androidx.annotation.NonNull
    public static WithdrawalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<WithdrawalBinding>inflate(inflater, R.layout.activity_withdrawal, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_withdrawal, using the default binding component.
     */
    public static WithdrawalBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id selects the binding class to create. The cast assumes the view came from
     * activity_withdrawal.
     */
    public static WithdrawalBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (WithdrawalBinding)bind(bindingComponent, view, R.layout.activity_withdrawal);
    }

}
