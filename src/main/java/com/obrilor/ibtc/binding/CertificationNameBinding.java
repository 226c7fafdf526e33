/*
 * Exposes 29 typed view references for the activity_certification_name layout. They are three
 * ClearEditText inputs, a RadioGroup with two RadioButtons, three UploadView widgets, four
 * buttons, the seven views lineOne to lineSeven, and the tip, note and number text views. The
 * inflate and bind factories resolve the layout through DataBindingUtil or ViewDataBinding.bind
 * and cast the result to this type. A subclass locates each view and passes it to the protected
 * constructor. No bindable variables are declared, so instances carry views only.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CertificationNameBinding extends ViewDataBinding {
    /**
     * The field order matches the constructor's parameter order. The subclass relies on this order
     * when it passes views positionally.
     */
    @NonNull
    public final com.obrilor.ibtc.widget.ClearEditText cardInput;
    @NonNull
    public final android.widget.Button deleteButton1;
    @NonNull
    public final android.widget.Button deleteButton2;
    @NonNull
    public final android.widget.Button deleteButton3;
    @NonNull
    public final View lineFive;
    @NonNull
    public final View lineFour;
    @NonNull
    public final View lineOne;
    @NonNull
    public final View lineSeven;
    @NonNull
    public final View lineSix;
    @NonNull
    public final View lineThree;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final com.obrilor.ibtc.widget.ClearEditText nameInput;
    @NonNull
    public final android.widget.TextView noteId;
    @NonNull
    public final android.widget.TextView number;
    @NonNull
    public final android.widget.RadioGroup sexGroup;
    @NonNull
    public final android.widget.RadioButton sexFemale;
    @NonNull
    public final android.widget.RadioButton sexMan;
    @NonNull
    public final android.widget.Button submit;
    @NonNull
    public final com.obrilor.ibtc.widget.ClearEditText surnameInput;
    @NonNull
    public final android.widget.TextView tipCard;
    @NonNull
    public final android.widget.TextView tipName;
    @NonNull
    public final android.widget.TextView tipPayment;
    @NonNull
    public final android.widget.TextView tipSex;
    @NonNull
    public final android.widget.TextView tipSurname;
    @NonNull
    public final android.widget.TextView tipUpload2;
    @NonNull
    public final android.widget.TextView tipUpload3;
    @NonNull
    public final com.obrilor.ibtc.widget.UploadView uploadView1;
    @NonNull
    public final com.obrilor.ibtc.widget.UploadView uploadView2;
    @NonNull
    public final com.obrilor.ibtc.widget.UploadView uploadView3;
    protected CertificationNameBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.obrilor.ibtc.widget.ClearEditText cardInput
        , android.widget.Button deleteButton1
        , android.widget.Button deleteButton2
        , android.widget.Button deleteButton3
        , View lineFive
        , View lineFour
        , View lineOne
        , View lineSeven
        , View lineSix
        , View lineThree
        , View lineTwo
        , com.obrilor.ibtc.widget.ClearEditText nameInput
        , android.widget.TextView noteId
        , android.widget.TextView number
        , android.widget.RadioGroup sexGroup
        , android.widget.RadioButton sexFemale
        , android.widget.RadioButton sexMan
        , android.widget.Button submit
        , com.obrilor.ibtc.widget.ClearEditText surnameInput
        , android.widget.TextView tipCard
        , android.widget.TextView tipName
        , android.widget.TextView tipPayment
        , android.widget.TextView tipSex
        , android.widget.TextView tipSurname
        , android.widget.TextView tipUpload2
        , android.widget.TextView tipUpload3
        , com.obrilor.ibtc.widget.UploadView uploadView1
        , com.obrilor.ibtc.widget.UploadView uploadView2
        , com.obrilor.ibtc.widget.UploadView uploadView3
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields to track, and the
        // subclass passes 0.
        super(bindingComponent, root_, localFieldCount);
        this.cardInput = cardInput;
        this.deleteButton1 = deleteButton1;
        this.deleteButton2 = deleteButton2;
        this.deleteButton3 = deleteButton3;
        this.lineFive = lineFive;
        this.lineFour = lineFour;
        this.lineOne = lineOne;
        this.lineSeven = lineSeven;
        this.lineSix = lineSix;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.nameInput = nameInput;
        this.noteId = noteId;
        this.number = number;
        // sexGroup is stored alongside its two buttons, so callers can read the checked button
        // from the group rather than from each RadioButton.
        this.sexGroup = sexGroup;
        this.sexFemale = sexFemale;
        this.sexMan = sexMan;
        this.submit = submit;
        this.surnameInput = surnameInput;
        this.tipCard = tipCard;
        this.tipName = tipName;
        this.tipPayment = tipPayment;
        this.tipSex = tipSex;
        this.tipSurname = tipSurname;
        this.tipUpload2 = tipUpload2;
        this.tipUpload3 = tipUpload3;
        // The three UploadView fields are numbered independently of their order in the layout, so
        // uploadView2 and uploadView3 must be matched by name, not by position.
        this.uploadView1 = uploadView1;
        this.uploadView2 = uploadView2;
        this.uploadView3 = uploadView3;
    }

    @NonNull
    public static CertificationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, so any binding adapters registered there
        // take effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CertificationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root supplies layout parameters for the inflated view, and with attachToRoot
        // true the view is also added to it. The cast holds because the layout ID selects this
        // binding type.
        return (CertificationNameBinding) DataBindingUtil.inflate(inflater, R.layout.activity_certification_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CertificationNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CertificationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (CertificationNameBinding) DataBindingUtil.inflate(inflater, R.layout.activity_certification_name, null, false, bindingComponent);
    }
    public static CertificationNameBinding bind(@NonNull View view) {
        // Uses the default component, just as the single-argument inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CertificationNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated activity_certification_name view. The layout ID is passed so
        // that the binding created for it can be cast to this type.
        return (CertificationNameBinding)bind(bindingComponent, view, R.layout.activity_certification_name);
    }
}
