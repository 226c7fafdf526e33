/*
 * Fills a message row from a MessageBean: title, body and add time each go into a text view.
 * mapBindings fills five slots: the root at 0, the three texts at 1 to 3, and the title_time
 * layout at 4 through the id map. setMessageBean sets dirty bit 0x1, notifies property 14 and
 * requests a rebind; invalidateAll sets 0x2. executeBindings reads the bean once per pass when
 * either bit is set and writes all three texts.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.MessageBean;

public class MessageItemLayoutBindingImpl extends MessageItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the grouping layout needs an id entry; it takes slot 4, after the three bound
        // texts.
        sViewsWithIds.put(R.id.title_time, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;
    public MessageItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 slots: the root, three texts and the title_time layout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private MessageItemLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots go in superclass order: 1 is the title, 4 the layout, 3 the body, 2 the add
        // time.
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The three bound text views have their tags cleared after lookup; the LinearLayout's tag
        // is left alone.
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.addTimeText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, kept apart from 0x1 so the 0x3 mask catches
                // either.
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
        // Id 14 is cast to MessageBean and throws ClassCastException on a wrong type; other ids
        // return false.
        if (14 == variableId) {
            setMessageBean((com.obrilor.ibtc.beam.MessageBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageBean(@Nullable MessageBean MessageBean) {
        // The field is stored before the flag so the pass that follows reads the new bean.
        this.messageBean = MessageBean;
        synchronized(this) {
            // The bit is ored in under the lock, which keeps any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start null, so a null bean empties all three texts instead of keeping a
        // previous message.
        java.lang.String messageBeanBody = null;
        java.lang.String messageBeanTitle = null;
        java.lang.String messageBeanAddTime = null;
        com.obrilor.ibtc.beam.MessageBean messageBean = this.messageBean;

        // Example: construction leaves flags at 0x2, and setMessageBean adds 0x1; 0x2 & 0x3 and
        // 0x1 & 0x3 are both nonzero, so the getters run whenever the bean is non-null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (messageBean != null) {
                    // read messageBean.body
                    messageBeanBody = messageBean.getBody();
                    // read messageBean.title
                    messageBeanTitle = messageBean.getTitle();
                    // read messageBean.add_time
                    messageBeanAddTime = messageBean.getAdd_time();
                }
        }
        // The same test as the read step, so the views are written exactly when values were just
        // computed, null or not.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, messageBeanTitle);
            TextViewBindingAdapter.setText(this.bodyText, messageBeanBody);
            TextViewBindingAdapter.setText(this.addTimeText, messageBeanAddTime);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
