/*
 * Exposes a SwitchButton and a LinearLayout from activity_notification_setting as final fields,
 * with no data variables. Callers create a tree with inflate or wrap an existing one with bind.
 * Each overload without a component argument forwards with DataBindingUtil's default component.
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
import com.obrilor.ibtc.widget.SwitchButton;

public abstract class NotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton dailyStatementButton;

  @NonNull
  public final LinearLayout language;

  /**
   * Both views are found by the subclass before this runs, and neither final field is reassigned
   * afterwards.
   */
  protected NotificationSettingBinding(DataBindingComponent component, View view, int localFieldCount,
      SwitchButton dailyStatementButton, LinearLayout language) {
    super(component, view, localFieldCount);
    this.dailyStatementButton = dailyStatementButton;
    this.language = language;
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the tree joins root; with false, root only provides layout parameters.
   */
  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (NotificationSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_notification_setting, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent; the caller places getRoot() itself.
   */
  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (NotificationSettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_notification_setting, null, false, component);
  }

  public static NotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_notification_setting, reusing any binding already
   * stored on it.
   */
  public static NotificationSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (NotificationSettingBinding)bind(component, view, R.layout.activity_notification_setting);
  }
}
