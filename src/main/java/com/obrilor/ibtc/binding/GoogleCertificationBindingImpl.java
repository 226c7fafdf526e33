/*
 * Concrete binding for google_certification_layout. mapBindings uses the viewsWithIds table to map
 * the inflated tree into an array, with the LinearLayout root in slot 0. The constructor casts
 * slots 1 to 4 into the base fields. No variables are bound, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear one dirty bit.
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

public class GoogleCertificationBindingImpl extends GoogleCertificationBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Four ids plus the root in slot 0 make up the 5 slots requested from mapBindings in the
    // public constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.Logo, 1);
    viewsWithIds.put(R.id.cetext, 2);
    viewsWithIds.put(R.id.confirmBtn, 3);
    viewsWithIds.put(R.id.forgetGoogle, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Starts at -1 so every bit reads as pending until the constructor's invalidateAll narrows it to
   * 0x1.
   */
  private long dirtyFlags = -1L;

  public GoogleCertificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  private GoogleCertificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.obrilor.ibtc.widget.CEditText) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding so that bind() on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are swapped to 0 under the same lock that invalidateAll uses. A request made
    // during the swap therefore stays pending for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
