/*
 * Declares the typed binding for the login_authentication_layout screen, which exposes five views
 * and declares no data variables. A concrete subclass hands the views to the constructor. Inflate
 * overloads end in DataBindingUtil.inflate with that layout, using the default component when none
 * is passed. bind casts the result of ViewDataBinding.bind for the same layout id.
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
import com.tuo.customview.VerificationCodeView;

public abstract class LoginAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeTermsText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginTipText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Code-entry view from the com.tuo.customview library, held with the same lifetime as the other
   * view references.
   */
  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * Parameters arrive in a different order from the field declarations: logo, agreeTerms,
   * verification view, button, tip. The subclass passes slots 1, 5, 3, 4 and 2 in exactly this
   * sequence, so reordering either side would hand views to the wrong fields.
   */
  protected LoginAuthenticationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView logoImage, TextView agreeTermsText,
      VerificationCodeView verificationCodeView, Button loginButton, TextView loginTipText) {
    // Local field count comes from the subclass, and it passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.agreeTermsText = agreeTermsText;
    this.verificationCodeView = verificationCodeView;
    this.loginButton = loginButton;
    this.loginTipText = loginTipText;
  }

  @NonNull
  public static LoginAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LoginAuthenticationBinding>inflate(inflater,
        R.layout.login_authentication_layout, root, attachToRoot, component);
  }

  /**
   * Returns a detached root, because the parent is null and attachToRoot is false. The caller
   * attaches it.
   */
  @NonNull
  public static LoginAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LoginAuthenticationBinding>inflate(inflater,
        R.layout.login_authentication_layout, null, false, component);
  }

  public static LoginAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from login_authentication_layout. The cast relies on that
   * layout.
   */
  public static LoginAuthenticationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LoginAuthenticationBinding) bind(component, view, R.layout.login_authentication_layout);
  }
}
