/*
 * Connects three strings (a code, a mobile number and an email) to the account security views.
 * Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The code chooses between the linked and not-linked strings for desc, and
 * the mobile and email pair decides whether changeEmailText gets an end drawable.
 */
package com.obrilor.ibtc.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.tool.ViewBindingAdapters;

public class AccountSecurityBindingImpl extends SafetyCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys are layout view ids and values are slots in the array that mapBindings fills. Slots
        // 0 to 2 are not keyed here, and the constructor reads the root from slot 0.
        sViewsWithIds.put(R.id.loginHistory, 3);
        sViewsWithIds.put(R.id.modifyPassword, 4);
        sViewsWithIds.put(R.id.modifyFactor, 5);
        sViewsWithIds.put(R.id.realNameTip, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.phoneTip, 8);
        sViewsWithIds.put(R.id.phone, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll narrows
     * the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public AccountSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 through 9; the highest is 9, for R.id.phone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, so the slot indices are not
        // sequential. For example, bindings[7] comes first because R.id.email was mapped to slot
        // 7.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.desc.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.changeEmailText.setTag(null);
        setRootTag(root);
        // Schedules the first bind so that both views are set even if no setter is ever called.
        // With a null code, desc gets the not-linked string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flags. Because 0x8 lies in both masks, 0x9 and 0xe, the
            // next pass recomputes every bound view.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one that the same setter passes to notifyPropertyChanged. An unknown
        // id returns false and changes nothing, and a non-String value makes the cast throw
        // ClassCastException.
        if (15 == variableId) {
            setGoogleCode((String) variable);
        }
        else if (14 == variableId) {
            setMobile((String) variable);
        }
        else if (20 == variableId) {
            setEmail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoogleCode(@Nullable String GoogleCode) {
        this.googleCode = GoogleCode;
        synchronized(this) {
            // The OR keeps bits from other setters that have not been bound yet. A code change
            // followed by an email change before the next executeBindings therefore binds both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setMobile(@Nullable String Mobile) {
        this.mobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setEmail(@Nullable String Email) {
        this.email = Email;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means that a setter running during binding
            // sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String googleCode = this.googleCode;
        String mobile = this.mobile;
        String email = this.email;
        String descDescAndroidStringLinkedDescAndroidStringNotLinked = null;
        Drawable emailChangeEmailTextAndroidDrawableGo = null;
        boolean isStatusPairMobileEmail = false;

        if ((dirtyFlags & 0x9L) != 0) {
            // TextUtils.isEmpty is true for both null and "", so a cleared code also shows the
            // not-linked string.
            if(TextUtils.isEmpty(googleCode)){
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= 0x80L;
                }
                descDescAndroidStringLinkedDescAndroidStringNotLinked = desc.getResources().getString(R.string.not_linked);
            }else {
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= 0x40L;
                }
                descDescAndroidStringLinkedDescAndroidStringNotLinked = desc.getResources().getString(R.string.linked);
            }
        }
        // Mask 0xe covers mobile, email and invalidate-all. A change to the code alone skips this
        // block and leaves the drawable as it was.
        if ((dirtyFlags & 0xeL) != 0) {
            isStatusPairMobileEmail = ViewBindingAdapters.isStatusPair(mobile, email);
            if ((dirtyFlags & 0xeL) != 0) {
                if(isStatusPairMobileEmail) {
                    dirtyFlags |= 0x20L;
                }else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the arrow icon is only shown when the pair is not set
            if(!isStatusPairMobileEmail){
                emailChangeEmailTextAndroidDrawableGo = getDrawableFromResource(changeEmailText, R.drawable.go);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.desc, descDescAndroidStringLinkedDescAndroidStringNotLinked);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // A null drawable here removes the end drawable left by an earlier bind.
            TextViewBindingAdapter.setDrawableEnd(this.changeEmailText, emailChangeEmailTextAndroidDrawableGo);
        }
    }
    /* flag mapping
        flag 0 (0x1L): googleCode
        flag 1 (0x2L): mobile
        flag 2 (0x4L): email
        flag 3 (0x8L): null
        flag 4 (0x10L): isStatusPair(mobile, email)
        flag 5 (0x20L): isStatusPair(mobile, email)
        flag 6 (0x40L): isEmpty(googleCode)
        flag 7 (0x80L): isEmpty(googleCode)
    flag mapping end*/
}
