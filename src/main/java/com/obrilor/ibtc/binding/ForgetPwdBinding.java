/*
 * Holds typed references to the eight views of the forget_pwd_layout password-reset screen: four
 * ClearEditText inputs, the area-code label, a divider view and two buttons. Callers reach them
 * without looking views up by id. Every inflate overload ends in DataBindingUtil.inflate with that
 * layout, and the bind overloads wrap a view tree that already exists. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and
 * hands them to the protected constructor, which assigns each final field once for the life of the
 * binding.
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
import com.obrilor.ibtc.widget.ClearEditText;

public abstract class ForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText accountInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final ClearEditText passwordConfirmInput;

  @NonNull
  public final View passwordConfirmLine;

  @NonNull
  public final TextView phoneAreaCode;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final Button submitButton;

  /**
   * The subclass has already found each view in the layout and passes it in here. _localFieldCount
   * is the number of observed fields the subclass tracks and goes straight to ViewDataBinding.
   */
  protected ForgetPwdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ClearEditText accountInput, ClearEditText passwordInput,
      ClearEditText passwordConfirmInput, View passwordConfirmLine, TextView phoneAreaCode,
      ClearEditText codeInput, Button sendCodeButton, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.passwordConfirmInput = passwordConfirmInput;
    this.passwordConfirmLine = passwordConfirmLine;
    this.phoneAreaCode = phoneAreaCode;
    this.codeInput = codeInput;
    this.sendCodeButton = sendCodeButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // LayoutInflater rules apply: attachToRoot true adds the inflated view to root, while false
    // only uses root for layout parameters.
    return (ForgetPwdBinding)DataBindingUtil.inflate(inflater, R.layout.forget_pwd_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root view comes back detached, so the caller must
    // add it to a hierarchy.
    return (ForgetPwdBinding)DataBindingUtil.inflate(inflater, R.layout.forget_pwd_layout, null, false, component);
  }

  public static ForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ForgetPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ForgetPwdBinding)bind(component, view, R.layout.forget_pwd_layout);
  }
}
