/*
 * Gives typed, non-null access to the twenty-three views of the activity_recharge_zsk layout: copy
 * buttons, the amount field, the upload view, the submit button, divider lines and their labels. A
 * concrete subclass passes every view through the protected constructor. The static inflate and
 * bind methods create or attach that subclass through DataBindingUtil. No bindable field is
 * declared, so after inflation callers work with the view fields directly.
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

public abstract class RechargeZskBinding extends ViewDataBinding {
    @NonNull
    public final Button copyAccount;
    @NonNull
    public final Button copyFps;
    @NonNull
    public final Button copyInfo;
    @NonNull
    public final Button delete;
    @NonNull
    public final TextView fps;
    @NonNull
    public final TextView fpsAccountName;
    @NonNull
    public final TextView haveAmount;
    @NonNull
    public final TextView info;
    @NonNull
    public final View lineAccount;
    @NonNull
    public final View lineFive;
    @NonNull
    public final View lineFour;
    @NonNull
    public final View lineOne;
    @NonNull
    public final View lineThree;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final TextView note;
    /**
     * Typed as the app's ClearEditText, so callers reach that widget's own methods without a cast.
     */
    @NonNull
    public final com.obrilor.ibtc.widget.ClearEditText rechargeAmount;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextView tipAccountName;
    @NonNull
    public final TextView tipFps;
    @NonNull
    public final TextView tipInfo;
    @NonNull
    public final TextView tipPayment;
    @NonNull
    public final TextView tipRechargeAmount;
    @NonNull
    public final com.obrilor.ibtc.widget.UploadView uploadView;

    /**
     * Parameters come in alphabetical order of field name, and each is stored in the field of the
     * same name. A subclass must supply them in this exact order, because neighbouring parameters
     * share types and a swap would still compile.
     */
    protected RechargeZskBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button copyAccount
        , Button copyFps
        , Button copyInfo
        , Button delete
        , TextView fps
        , TextView fpsAccountName
        , TextView haveAmount
        , TextView info
        , View lineAccount
        , View lineFive
        , View lineFour
        , View lineOne
        , View lineThree
        , View lineTwo
        , TextView note
        , com.obrilor.ibtc.widget.ClearEditText rechargeAmount
        , Button submit
        , TextView tipAccountName
        , TextView tipFps
        , TextView tipInfo
        , TextView tipPayment
        , TextView tipRechargeAmount
        , com.obrilor.ibtc.widget.UploadView uploadView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.copyAccount = copyAccount;
        this.copyFps = copyFps;
        this.copyInfo = copyInfo;
        this.delete = delete;
        this.fps = fps;
        this.fpsAccountName = fpsAccountName;
        this.haveAmount = haveAmount;
        this.info = info;
        this.lineAccount = lineAccount;
        this.lineFive = lineFive;
        this.lineFour = lineFour;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.note = note;
        this.rechargeAmount = rechargeAmount;
        this.submit = submit;
        this.tipAccountName = tipAccountName;
        this.tipFps = tipFps;
        this.tipInfo = tipInfo;
        this.tipPayment = tipPayment;
        this.tipRechargeAmount = tipRechargeAmount;
        this.uploadView = uploadView;
    }
    @NonNull
    public static RechargeZskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument overload with DataBindingUtil.getDefaultComponent()
        // passed as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeZskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps activity_recharge_zsk to a subclass of this type.
        // With attachToRoot true the tree is added to root at once; with false, root only supplies
        // layout parameters.
        return ( RechargeZskBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_zsk, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RechargeZskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeZskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // hierarchy itself.
        return ( RechargeZskBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_zsk, null, false, bindingComponent);
    }
    public static RechargeZskBinding bind(@NonNull View view) {
        // Uses the default component, like the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RechargeZskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_recharge_zsk instead of inflating a new one.
        // The cast relies on that view coming from this layout.
        return ( RechargeZskBinding)bind(bindingComponent, view, R.layout.activity_recharge_zsk);
    }
}
