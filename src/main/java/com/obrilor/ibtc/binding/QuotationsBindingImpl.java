/*
 * Fills QuotationsBinding from the quotations_layout tree, whose root is a RelativeLayout:
 * mapBindings puts each registered view into its slot and the constructor passes slots 1 to 8 to
 * the base class. One dirty bit sits behind the instance lock; invalidateAll sets it and asks for
 * a rebind, and executeBindings clears it without touching any view.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrilor.ibtc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QuotationsBindingImpl extends QuotationsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    // Resource IDs differ from field names: RVCategoryLayout feeds categoryLayout, the
    // tv_RVCategory IDs feed categoryOne to categoryThree and RV feeds recyclerView, all by way of
    // the slot numbers.
    sViewsWithIds.put(R.id.RVCategoryLayout, 3);
    sViewsWithIds.put(R.id.tv_RVCategory1, 4);
    sViewsWithIds.put(R.id.tv_RVCategory2, 5);
    sViewsWithIds.put(R.id.tv_RVCategory3, 6);
    sViewsWithIds.put(R.id.refreshLayout, 7);
    sViewsWithIds.put(R.id.RV, 8);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public QuotationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight registered IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private QuotationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 8 (RV) goes first because recyclerView leads the base constructor's parameters; the
    // rest follow that constructor's order, not slot order: 3, 7, 2, 1, 4, 5, 6.
    super(bindingComponent, root, 0, (RecyclerView)bindings[8], (LinearLayout)bindings[3], (SmartRefreshLayout)bindings[7], (TabLayout)bindings[2], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6]);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1l;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
