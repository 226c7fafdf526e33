/*
 * Holds one LinearLayout, newNotificationSetting, from activity_new_notification_setting as a
 * final field, with no data variables. inflate overloads create the tree and bind overloads wrap
 * an existing one. Overloads without a component argument forward with DataBindingUtil's default
 * component.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class NewNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout newNotificationSetting;

  /**
   * The subclass passes in the layout's one tracked child view after finding it in the inflated
   * tree.
   */
  protected NewNotificationSettingBinding(DataBindingComponent component, View view, int localFieldCount,
      LinearLayout newNotificationSetting) {
    super(component, view, localFieldCount);
    this.newNotificationSetting = newNotificationSetting;
  }

  @NonNull
  public static NewNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static NewNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (NewNotificationSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_new_notification_setting, root, attachToRoot, component);
  }

  @NonNull
  public static NewNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static NewNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (NewNotificationSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_new_notification_setting, null, false, component);
  }

  public static NewNotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from activity_new_notification_setting,
   * creating it if none is stored on the view.
   */
  public static NewNotificationSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (NewNotificationSettingBinding)bind(component, view, R.layout.activity_new_notification_setting);
  }
}
