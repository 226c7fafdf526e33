/*
 * Exposes the home_layout screen: a header holding three included image bindings, a refresh
 * layout, banner, message flipper, category tabs, tip text, a list and a message icon. It also
 * holds two bindable values, pageType and hasMessage, which the subclass turns into visibility and
 * icon changes. The getters read the protected fields. The abstract setters let the subclass mark
 * the matching dirty bit and schedule a rebind. The inflate and bind overloads all resolve to
 * DataBindingUtil with home_layout, falling back to the default component when none is given.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.widget.recyclerViewBanner.BannerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeBinding extends ViewDataBinding {

  @NonNull
  public final HomeImg1Binding homeImg1;

  @NonNull
  public final HomeImg2Binding homeImg2;

  @NonNull
  public final HomeImg3LayoutBinding homeImg3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final ViewFlipper msgFlipper;

  @NonNull
  public final TextView category1;

  @NonNull
  public final TextView category2;

  @NonNull
  public final TextView category3;

  @NonNull
  public final TextView tipText;

  /**
   * Read by the subclass when it binds: 0 hides the header and footer, and 1 to 3 pick which
   * included image is shown.
   */
  @Bindable
  protected int pageType;

  /**
   * Boxed so it can be null. The subclass unboxes null as false when it picks the message icon.
   */
  @Bindable
  protected Boolean hasMessage;

  protected HomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout categoryLayout, RelativeLayout headerLayout,
      ImageView homeLogo, HomeImg1Binding homeImg1, HomeImg2Binding homeImg2,
      HomeImg3LayoutBinding homeImg3, ImageView messageIcon, SmartRefreshLayout refreshLayout,
      BannerLayout banner, ViewFlipper msgFlipper, TextView category1, TextView category2,
      TextView category3, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.categoryLayout = categoryLayout;
    this.headerLayout = headerLayout;
    this.homeLogo = homeLogo;
    this.homeImg1 = homeImg1;
    // Registering each included binding as contained routes its rebind requests through this
    // parent, which then runs the child's bindings in its own pass.
    setContainedBinding(this.homeImg1);
    this.homeImg2 = homeImg2;
    setContainedBinding(this.homeImg2);
    this.homeImg3 = homeImg3;
    setContainedBinding(this.homeImg3);
    this.messageIcon = messageIcon;
    this.refreshLayout = refreshLayout;
    this.banner = banner;
    this.msgFlipper = msgFlipper;
    this.category1 = category1;
    this.category2 = category2;
    this.category3 = category3;
    this.tipText = tipText;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Assigning the field
   * directly skips that, so the views would not change until some other rebind.
   */
  public abstract void setPageType(int pageType);

  public int getPageType() {
    return pageType;
  }

  /**
   * Same contract as setPageType, for the message flag that picks the icon drawable.
   */
  public abstract void setHasMessage(@Nullable Boolean hasMessage);

  @Nullable
  public Boolean getHasMessage() {
    return hasMessage;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view.
    return (HomeBinding)DataBindingUtil.inflate(inflater, R.layout.home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (HomeBinding)DataBindingUtil.inflate(inflater, R.layout.home_layout, null, false, component);
  }

  public static HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (HomeBinding)bind(component, view, R.layout.home_layout);
  }
}
