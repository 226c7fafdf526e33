/*
 * Concrete binding for activity_notification_setting: mapBindings fills a three-slot array with
 * the root LinearLayout in slot 0, language in slot 1 and the switch in slot 2. The private
 * constructor casts these slots into the parent's fields. No variables or observed fields exist,
 * so the dirty-flag word only records whether a binding pass is pending.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class NotificationSettingBindingImpl extends NotificationSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.language, 1);
    // The switch takes slot 2 but is the parent's first constructor argument, so the constructor
    // reads bindings[2] before bindings[1].
    viewsWithIds.put(R.id.dailyStatementButton, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All ones until invalidateAll narrows the word to one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NotificationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private NotificationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.obrilor.ibtc.widget.SwitchButton) bindings[2]
        , (LinearLayout) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroing under the lock is what makes hasPendingBindings return false after a pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

}
