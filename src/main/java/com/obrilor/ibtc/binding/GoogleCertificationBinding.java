/*
 * Gives typed access to the four views of google_certification_layout: a logo image, a CEditText
 * code entry, a confirm button and a text link. The inflate overloads create the layout through
 * DataBindingUtil.inflate, with or without a parent. The bind overloads wrap a view tree that
 * already exists. Overloads without a component use DataBindingUtil.getDefaultComponent(). A
 * subclass looks up the views and passes them to the protected constructor, which stores each one
 * in a final field.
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
import com.obrilor.ibtc.widget.CEditText;

public abstract class GoogleCertificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final CEditText codeInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView forgetGoogleLink;

  /**
   * _localFieldCount is passed through to ViewDataBinding. It must match the number of observed
   * fields the subclass handles in onFieldChange.
   */
  protected GoogleCertificationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView logo, CEditText codeInput, Button confirmButton,
      TextView forgetGoogleLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.codeInput = codeInput;
    this.confirmButton = confirmButton;
    this.forgetGoogleLink = forgetGoogleLink;
  }

  @NonNull
  public static GoogleCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoogleCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return (GoogleCertificationBinding)DataBindingUtil.inflate(inflater, R.layout.google_certification_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GoogleCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoogleCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and attachToRoot false, so the root view is returned detached and the caller
    // decides where it goes.
    return (GoogleCertificationBinding)DataBindingUtil.inflate(inflater, R.layout.google_certification_layout, null, false, component);
  }

  public static GoogleCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoogleCertificationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (GoogleCertificationBinding)bind(component, view, R.layout.google_certification_layout);
  }
}
