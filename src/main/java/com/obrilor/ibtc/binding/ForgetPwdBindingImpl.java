/*
 * Concrete binding for forget_pwd_layout. The static viewsWithIds table gives each view with an id
 * a slot in the array that mapBindings fills from the inflated tree, and the private constructor
 * casts those slots into the base class fields. The layout has no variables and no observed
 * fields. So the dirty-flag methods only track whether the initial rebind has run, and
 * executeBindings has nothing to apply beyond clearing the flag.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class ForgetPwdBindingImpl extends ForgetPwdBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 is the ScrollView root, so the ids take slots 1 to 8 and mapBindings is asked for 9
    // slots. Adding a view means extending both this table and that count.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.PhoneAreaCode, 1);
    viewsWithIds.put(R.id.Account, 2);
    viewsWithIds.put(R.id.codeWord, 3);
    viewsWithIds.put(R.id.sendCode, 4);
    viewsWithIds.put(R.id.PassWord, 5);
    viewsWithIds.put(R.id.PassWord2, 6);
    viewsWithIds.put(R.id.PassWord2Line, 7);
    viewsWithIds.put(R.id.submitBtn, 8);
  }

  @NonNull
  private final ScrollView scrollView;
  private long dirtyFlags = -1L;

  public ForgetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
  }
  private ForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing in this layout is observed for changes.
    super(bindingComponent, root, 0
        , (com.obrilor.ibtc.widget.ClearEditText) bindings[2]
        , (com.obrilor.ibtc.widget.ClearEditText) bindings[5]
        , (com.obrilor.ibtc.widget.ClearEditText) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (com.obrilor.ibtc.widget.ClearEditText) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[8]
        );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    // setRootTag marks the root view with this binding, so a later bind() on the same view can
    // find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x1 stands for the one full rebind. executeBindings resets it to 0, after which
        // hasPendingBindings returns false.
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
    // Reports any variable id as accepted and stores nothing, since the layout declares no
    // variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
