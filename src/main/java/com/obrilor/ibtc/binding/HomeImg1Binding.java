/*
 * Binding base for home_img1_layout, which the home screen includes. It holds a SimpleDraweeView
 * image and a bindable imageUrl string. The getter returns the stored URL, and the abstract setter
 * leaves it to a subclass to record the change and schedule a rebind. The inflate overloads create
 * the layout through DataBindingUtil, and the bind overloads wrap an existing view, using the
 * default component when none is given.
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

public abstract class HomeImg1Binding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  /**
   * May be null. The getter returns whatever the setter last stored.
   */
  @Bindable
  protected String imageUrl;

  /**
   * The subclass finds the image view and passes it in, and it is stored once in a final field.
   */
  protected HomeImg1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @Nullable
  public String getImageUrl() {
    return imageUrl;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @NonNull
  public static HomeImg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeImg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (HomeImg1Binding)DataBindingUtil.inflate(inflater, R.layout.home_img1_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeImg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeImg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (HomeImg1Binding)DataBindingUtil.inflate(inflater, R.layout.home_img1_layout, null, false, component);
  }

  public static HomeImg1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeImg1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind ties a binding to the given view for home_img1_layout. The cast expects
    // that layout's binding class to extend HomeImg1Binding.
    return (HomeImg1Binding)bind(component, view, R.layout.home_img1_layout);
  }
}
