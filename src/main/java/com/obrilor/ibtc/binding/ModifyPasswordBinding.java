/*
 * Exposes the three ClearEditText inputs, the submit button and three text views of
 * activity_modify_password as final fields, with no data variables. inflate builds a new tree from
 * the layout and bind wraps an existing one. Each overload missing a component argument calls its
 * sibling with DataBindingUtil's default component, and each ends in a cast to this type.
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

public abstract class ModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText newPass;

  @NonNull
  public final ClearEditText newPass2;

  @NonNull
  public final ClearEditText oldPass;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tipNewPass;

  @NonNull
  public final TextView tipNewPass2;

  @NonNull
  public final TextView tipOldPass;

  /**
   * Views are handed in already resolved from the inflated tree; because every field is final,
   * none changes after this assignment.
   */
  protected ModifyPasswordBinding(DataBindingComponent component, View view, int localFieldCount,
      ClearEditText newPass, ClearEditText newPass2, ClearEditText oldPass, Button submit,
      TextView tipNewPass, TextView tipNewPass2, TextView tipOldPass) {
    super(component, view, localFieldCount);
    this.newPass = newPass;
    this.newPass2 = newPass2;
    this.oldPass = oldPass;
    this.submit = submit;
    this.tipNewPass = tipNewPass;
    this.tipNewPass2 = tipNewPass2;
    this.tipOldPass = tipOldPass;
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true the view is added to root; otherwise root is used only for layout
   * parameters and may be null.
   */
  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ModifyPasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment; callers add getRoot() to their own container.
   */
  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ModifyPasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_modify_password, null, false, component);
  }

  public static ModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for a view that was inflated from activity_modify_password.
   */
  public static ModifyPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
