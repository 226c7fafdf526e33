/*
 * Holds the two ClearEditText inputs, two buttons and two text views of activity_modify_email as
 * final fields; the layout declares no data variables. Callers obtain an instance from an inflate
 * overload, which creates the views, or from bind, which wraps views already inflated from this
 * layout. Overloads without a component argument forward with DataBindingUtil's default component.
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
import com.obrilor.ibtc.widget.ClearEditText;

public abstract class ModifyEmailBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText email;

  @NonNull
  public final ClearEditText emailCode;

  @NonNull
  public final Button getCode;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tipNewPass;

  @NonNull
  public final TextView tipOldPass;

  /**
   * The concrete binding supplies each view already found in the tree, in the parameter order
   * shown, which differs from the order of their slots in the bindings array.
   */
  protected ModifyEmailBinding(DataBindingComponent component, View view, int localFieldCount,
      ClearEditText email, ClearEditText emailCode, Button getCode, Button submit,
      TextView tipNewPass, TextView tipOldPass) {
    super(component, view, localFieldCount);
    this.email = email;
    this.emailCode = emailCode;
    this.getCode = getCode;
    this.submit = submit;
    this.tipNewPass = tipNewPass;
    this.tipOldPass = tipOldPass;
  }

  /**
   * attachToRoot chooses whether the new tree is added to root or only sized with root's layout
   * parameters.
   */
  @NonNull
  public static ModifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ModifyEmailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_modify_email, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout_ attributes of the layout's root element have no parent to apply to
   * until the caller adds the view to one.
   */
  @NonNull
  public static ModifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return (ModifyEmailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_modify_email, null, false, component);
  }

  public static ModifyEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ModifyEmailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ModifyEmailBinding)bind(component, view, R.layout.activity_modify_email);
  }
}
