/*
 * Exposes the two SimpleDraweeView children of the home_img2_layout layout plus two bindable
 * strings, and provides static factories that inflate that layout or wrap a view already inflated
 * from it. Each overload without a DataBindingComponent forwards to its sibling with
 * DataBindingUtil's default component, so the layout resource is named in only three methods. The
 * string getters read plain fields, while the setters are abstract, so how a new value reaches the
 * views is up to a subclass.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrilor.ibtc.R;

public abstract class HomeImg2Binding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView leftImage;

  @NonNull
  public final SimpleDraweeView rightImage;

  @Bindable
  protected String mainText;

  @Bindable
  protected String subText;

  protected HomeImg2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView leftImage, SimpleDraweeView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Nullable
  public String getMainText() {
    return mainText;
  }

  @Nullable
  public String getSubText() {
    return subText;
  }

  @NonNull
  public static HomeImg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the default component means one installed through DataBindingUtil.setDefaultComponent
    // also applies to this overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeImg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
    return (HomeImg2Binding)DataBindingUtil.inflate(inflater, R.layout.home_img2_layout, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static HomeImg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeImg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToParent false, the root comes back detached and the caller
    // must add it to a view hierarchy itself.
    return (HomeImg2Binding)DataBindingUtil.inflate(inflater, R.layout.home_img2_layout, null, false, bindingComponent);
  }

  public static HomeImg2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeImg2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (HomeImg2Binding)bind(bindingComponent, view, R.layout.home_img2_layout);
  }

  public abstract void setMainText(@Nullable String mainText);

  public abstract void setSubText(@Nullable String subText);
}
