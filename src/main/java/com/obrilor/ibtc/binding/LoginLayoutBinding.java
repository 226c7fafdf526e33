/*
 * Typed access to the seven views of login_layout: the logo, a phone area code text, account and
 * password ClearEditText fields, a forgot-password text, the login button and a terms text. It
 * binds no variables, so callers work with the views only through these public final fields. Each
 * static inflate and bind overload reaches DataBindingUtil with R.layout.login_layout, using the
 * default component when none is passed.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.ClearEditText;

public abstract class LoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView ForgetPWD;

  @NonNull
  public final ImageView Logo;

  @NonNull
  public final TextView agreeTerms;

  @NonNull
  public final ClearEditText loginAccount;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ClearEditText loginPassWord;

  @NonNull
  public final TextView phoneAreaCode;

  /**
   * The parameters come in a fixed order, and the subclass passes each one from its own bindings
   * slot, so a change here must be matched there.
   */
  protected LoginLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView ForgetPWD, ImageView Logo, TextView agreeTerms, ClearEditText loginAccount,
      Button loginBtn, ClearEditText loginPassWord, TextView phoneAreaCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ForgetPWD = ForgetPWD;
    this.Logo = Logo;
    this.agreeTerms = agreeTerms;
    this.loginAccount = loginAccount;
    this.loginBtn = loginBtn;
    this.loginPassWord = loginPassWord;
    this.phoneAreaCode = phoneAreaCode;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the binding built for login_layout is not a LoginLayoutBinding.
    return (LoginLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument form inflates with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // attachToRoot is false and the parent is null, so layout parameters from a parent are not
    // applied.
    return (LoginLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.login_layout, null, false, component);
  }

  public static LoginLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view must already come from login_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent} object.
   */
  public static LoginLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an inflated view instead of creating one.
    return (LoginLayoutBinding)bind(component, view, R.layout.login_layout);
  }
}
