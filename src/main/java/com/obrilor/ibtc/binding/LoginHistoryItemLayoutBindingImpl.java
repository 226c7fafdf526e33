/*
 * Fills a login history row from a LoginHistory bean: the ip, the add time and the login type go
 * into three text views. The views are located by mapBindings without an id map and kept in four
 * slots, with the root at 0. setLoginHistory sets dirty bit 0x1, notifies property 2 and requests
 * a rebind; invalidateAll sets bit 0x2. executeBindings reads the bean's getters once per pass
 * when either bit is set, and writes the three texts.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.beam.LoginHistory;

public class LoginHistoryItemLayoutBindingImpl extends LoginHistoryItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id map: every slot here belongs to a view that takes a bound value, or to the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Kept private; only executeBindings writes the time and type views, while ipText is public
     * through the superclass.
     */
    @NonNull
    private final android.widget.TextView addTimeText;
    @NonNull
    private final android.widget.TextView loginTypeText;

    private long mDirtyFlags = -1L;
    public LoginHistoryItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 slots: the root plus the three text views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private LoginHistoryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]
            );
        // Each mapped view's tag is cleared after lookup; setRootTag then stores this binding on
        // the root.
        this.ipText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addTimeText = (android.widget.TextView) bindings[2];
        this.addTimeText.setTag(null);
        this.loginTypeText = (android.widget.TextView) bindings[3];
        this.loginTypeText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for full invalidation; 0x1 is reserved for a new LoginHistory, and
                // executeBindings tests both with 0x3.
                mDirtyFlags = 0x2L;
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
        // Id 2 is cast to LoginHistory, which throws ClassCastException for any other type; any
        // other id returns false.
        if (2 == variableId) {
            setLoginHistory((com.obrilor.ibtc.beam.LoginHistory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginHistory(@Nullable LoginHistory LoginHistory) {
        // The field is assigned before the flag is raised, so the pass that the flag triggers sees
        // the new bean.
        this.mLoginHistory = LoginHistory;
        synchronized(this) {
            // Ors the bit in under the lock, so a pending 0x2 full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to null, so a null bean clears all three texts instead of leaving the
        // previous row's values.
        java.lang.String loginHistoryAddTime = null;
        java.lang.String loginHistoryType = null;
        java.lang.String loginHistoryIp = null;
        com.obrilor.ibtc.beam.LoginHistory loginHistory = mLoginHistory;

        // Example: a fresh binding has flags 0x2 and a later setLoginHistory gives 0x1; both pass
        // the 0x3 test, so the getters run, but only when the bean is non-null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (loginHistory != null) {
                    // read loginHistory.add_time
                    loginHistoryAddTime = loginHistory.getAdd_time();
                    // read loginHistory.type
                    loginHistoryType = loginHistory.getType();
                    // read loginHistory.ip
                    loginHistoryIp = loginHistory.getIp();
                }
        }
        // Same mask as the read step, so the views are written exactly when the values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.ipText, loginHistoryIp);
            TextViewBindingAdapter.setText(this.addTimeText, loginHistoryAddTime);
            // The raw type string goes to setLoginTypeText, which decides what the view shows; the
            // other two texts are set directly.
            com.obrilor.ibtc.tool.ViewBindingAdapters.setLoginTypeText(this.loginTypeText, loginHistoryType);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
