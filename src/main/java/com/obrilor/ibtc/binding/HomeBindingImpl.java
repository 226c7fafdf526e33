/*
 * Concrete binding for home_layout. It maps 17 view slots, three of them included layouts, and
 * turns pageType and hasMessage into header visibility and the message icon drawable. The setters
 * and the included bindings' change callbacks set bits in dirtyFlags under the object lock.
 * executeBindings swaps the flags out, recomputes only what the set bits cover, applies the
 * results to the views, then runs the three included bindings. invalidateAll and setLifecycleOwner
 * fan out to the included bindings, and hasPendingBindings reports pending work in the parent or
 * any child.
 */
package com.obrilor.ibtc.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.obrilor.ibtc.R;

public class HomeBindingImpl extends HomeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // 17 slots in all. The root is at 0, and the tagged views messageIcon, header and footer are
    // at 1, 2 and 3. The three includes sit at 4 to 6 inside slot 2, and the ids take 7 to 16.
    includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    includedLayouts.setIncludes(2, new String[] {"home_img1_layout", "home_img2_layout", "home_img3_layout"},
        new int[] {4, 5, 6}, new int[] {R.layout.home_img1_layout, R.layout.home_img2_layout, R.layout.home_img3_layout});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.homeLogo, 7);
    viewsWithIds.put(R.id.refresh, 8);
    viewsWithIds.put(R.id.rv_list, 9);
    viewsWithIds.put(R.id.tv_msg, 10);
    viewsWithIds.put(R.id.tv_RVTip, 11);
    viewsWithIds.put(R.id.RVCategoryLayout, 12);
    viewsWithIds.put(R.id.tv_RVCategory1, 13);
    viewsWithIds.put(R.id.tv_RVCategory2, 14);
    viewsWithIds.put(R.id.tv_RVCategory3, 15);
    viewsWithIds.put(R.id.RV, 16);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final View footer;
  private long dirtyFlags = -1L;

  public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
  }
  private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The three local fields are the included bindings, observed as field 0 for homeImg3, 1 for
    // homeImg2 and 2 for homeImg1. These are the numbers onFieldChange switches on.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (HomeImg1Binding) bindings[4]
        , (HomeImg2Binding) bindings[5]
        , (HomeImg3LayoutBinding) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (com.obrilor.ibtc.widget.recyclerViewBanner.BannerLayout) bindings[9]
        , (android.widget.ViewFlipper) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        );
    this.headerLayout.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.footer = (android.view.View) bindings[3];
    this.footer.setTag(null);
    this.messageIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 means everything. It satisfies both the pageType mask 0x28 and the hasMessage
        // mask 0x30, so the first pass sets all visibilities and the icon.
        dirtyFlags = 0x20L;
    }
    // The included bindings keep their own flags, so each must be invalidated too for a full
    // refresh.
    homeImg1.invalidateAll();
    homeImg2.invalidateAll();
    homeImg3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A child with pending work counts as pending even when this binding's own flags are zero.
    if (homeImg1.hasPendingBindings()) {
        return true;
    }
    if (homeImg2.hasPendingBindings()) {
        return true;
    }
    if (homeImg3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 6 maps to pageType and 13 to hasMessage. Any other id returns false, so the caller knows
    // this layout does not use it.
    if (6 == variableId) {
      setPageType((int) variable);
    }
    else if (13 == variableId) {
      setHasMessage((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPageType(int pageType) {
    this.pageType = pageType;
    synchronized(this) {
      // 0x8 is the pageType bit. Together with 0x20 it forms the 0x28 mask tested in
      // executeBindings.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setHasMessage(@Nullable Boolean hasMessage) {
    this.hasMessage = hasMessage;
    synchronized(this) {
      // 0x10 is the hasMessage bit, part of the 0x30 mask.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is passed down so the included layouts observe with the same lifecycle as the
    // parent.
    super.setLifecycleOwner(lifecycleOwner);
    this.homeImg1.setLifecycleOwner(lifecycleOwner);
    this.homeImg2.setLifecycleOwner(lifecycleOwner);
    this.homeImg3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHomeImg3((HomeImg3LayoutBinding) object, fieldId);
      case 1 :
        return onChangeHomeImg2((HomeImg2Binding) object, fieldId);
      case 2 :
        return onChangeHomeImg1((HomeImg1Binding) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole included binding changed
  private boolean onChangeHomeImg3(HomeImg3LayoutBinding HomeImg3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // Bits 0x1, 0x2 and 0x4 stand for homeImg3, homeImg2 and homeImg1. Returning true
              // tells ViewDataBinding that the change needs a rebind.
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeImg2(HomeImg2Binding HomeImg2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeImg1(HomeImg1Binding HomeImg1, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets setters called during this pass set fresh bits for
    // the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The fields are read once into locals, so every expression below works on one snapshot.
    int pageType = this.pageType;
    java.lang.Boolean hasMessage = this.hasMessage;
    int headerVisibility = 0;
    int img1Visibility = 0;
    int img2Visibility = 0;
    int img3Visibility = 0;
    Drawable messageIconDrawable = null;

    // pageType 1..3 shows the matching header image, 0 hides the header
    if ((dirtyFlags & 0x28L) != 0) {
      // Example: pageType 2 makes img2 VISIBLE, img1 and img3 GONE, and the header and footer
      // VISIBLE. pageType 0 hides all three images, the header and the footer. Another value such
      // as 5 hides all three images but keeps the header and footer visible.
      boolean pageType1 = (pageType) == (1);
      boolean pageType2 = (pageType) == (2);
      boolean pageType3 = (pageType) == (3);
      boolean pageType0 = (pageType) == (0);
      if((dirtyFlags & 0x28L) != 0) {
        if(pageType1) {
                // Bits 0x40 to 0x8000 record, in the local copy of the flags, which side of each
                // comparison was taken.
                dirtyFlags |= 0x8000L;
        }
        else {
                dirtyFlags |= 0x4000L;
        }
      }
      if((dirtyFlags & 0x28L) != 0) {
        if(pageType2) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
      }
      if((dirtyFlags & 0x28L) != 0) {
        if(pageType3) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x28L) != 0) {
        if(pageType0) {
                dirtyFlags |= 0x2000L;
        }
        else {
                dirtyFlags |= 0x1000L;
        }
      }

        img1Visibility = (pageType1) ? View.VISIBLE : View.GONE;
        img2Visibility = (pageType2) ? View.VISIBLE : View.GONE;
        img3Visibility = (pageType3) ? View.VISIBLE : View.GONE;
        headerVisibility = (pageType0) ? View.GONE : View.VISIBLE;
    }
    if((dirtyFlags & 0x30L) != 0) {
        // safeUnbox turns a null hasMessage into false, so null shows the same icon as false.
        boolean hasMessageUnboxed = safeUnbox(hasMessage);
        if((dirtyFlags & 0x30L) != 0) {
            if(hasMessageUnboxed) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }

        // The drawable is resolved from the messageIcon view's resources each time this branch
        // runs.
        messageIconDrawable = hasMessageUnboxed ? getDrawableFromResource(messageIcon, R.drawable.xiaoxi2)
            : getDrawableFromResource(messageIcon, R.drawable.xiaoxi);
    }
    // Views are touched only when the matching mask is set, so a change to hasMessage alone leaves
    // the visibilities as they are.
    if ((dirtyFlags & 0x28L) != 0) {
        this.headerLayout.setVisibility(headerVisibility);
        homeImg1.getRoot().setVisibility(img1Visibility);
        homeImg2.getRoot().setVisibility(img2Visibility);
        homeImg3.getRoot().setVisibility(img3Visibility);
        // The footer shares the header's visibility, so both hide together when pageType is 0.
        footer.setVisibility(headerVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.messageIcon, messageIconDrawable);
    }
    // The includes run their pending bindings after the parent's own views, even when the parent
    // had nothing dirty.
    executeBindingsOn(homeImg1);
    executeBindingsOn(homeImg2);
    executeBindingsOn(homeImg3);
  }
}
