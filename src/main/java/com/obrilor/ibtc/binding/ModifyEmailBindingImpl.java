/*
 * Concrete binding for activity_modify_email: mapBindings fills a seven-slot array, with the root
 * LinearLayout in slot 0 and the views listed in viewsWithIds in slots 1 to 6. The constructor
 * casts each slot to the parent's field type. No variables or observed fields exist, so the
 * dirty-flag word only records whether a binding pass is pending.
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

public class ModifyEmailBindingImpl extends ModifyEmailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slot numbers here are the indices read back in the private constructor; for example,
    // R.id.email is slot 2 and becomes the first argument, email.
    viewsWithIds.put(R.id.tipOldPass, 1);
    viewsWithIds.put(R.id.email, 2);
    viewsWithIds.put(R.id.tipNewPass, 3);
    viewsWithIds.put(R.id.emailCode, 4);
    viewsWithIds.put(R.id.getCode, 5);
    viewsWithIds.put(R.id.submit, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All ones initially, so a pending pass is reported until invalidateAll sets the single bit and
   * a pass clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ModifyEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private ModifyEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: tipOldPass comes last yet is
    // read from slot 1.
    super(bindingComponent, root, 0
        , (com.obrilor.ibtc.widget.ClearEditText) bindings[2]
        , (com.obrilor.ibtc.widget.ClearEditText) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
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
