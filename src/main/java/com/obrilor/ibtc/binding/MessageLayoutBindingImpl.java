/*
 * Concrete binding for activity_message_layout: it maps the view tree into a two-slot array, hands
 * the recycler view and the root refresh layout to the parent constructor, and tracks pending work
 * in one dirty-flag word. The layout binds no variables and observes no fields, so a binding pass
 * only clears the flags.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class MessageLayoutBindingImpl extends MessageLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slot 1 holds the view with id RV; slot 0 is the root.
    viewsWithIds.put(R.id.RV, 1);
  }

  /**
   * All bits start set so hasPendingBindings is true even before invalidateAll narrows the word to
   * one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MessageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root plus the one view listed in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private MessageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        );
    // Clears the tag mapBindings used to find the root, freeing it for other use.
    this.refreshLayout.setTag(null);
    // Stores this binding on root so a later bind call on the same view finds it instead of
    // creating another.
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
    // Reading and zeroing the flags under the lock makes hasPendingBindings false once a pass has
    // run.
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
