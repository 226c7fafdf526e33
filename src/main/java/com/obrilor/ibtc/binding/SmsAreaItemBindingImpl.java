/*
 * Shows one SMSArea as a line of text. setSmsArea stores the item, sets bit 0x1 and requests a
 * rebind, and executeBindings joins country, "+" and name into areaText. The TextView is also the
 * root, occupying slot 0 of a one-slot array.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.beam.SMSArea;

public class SmsAreaItemBindingImpl extends SmsAreaItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x2.
     */
    private long dirtyFlags = -1L;

    public SmsAreaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, since the root itself is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SmsAreaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.areaText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks full invalidation; together with 0x1 from the setter it forms the 0x3
                // mask tested in executeBindings.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 25, the id setSmsArea notifies, is applied; any other id returns false.
        if (25 == variableId) {
            setSmsArea((SMSArea) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmsArea(@Nullable SMSArea smsArea) {
        // Stores first, then flags, so the rebind that follows sees the new item.
        this.smsArea = smsArea;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a concurrent setter's bit survives to the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SMSArea smsArea = this.smsArea;
        String smsAreaName = null;
        String smsAreaCountry = null;
        String areaTextValue = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves both parts null, and Java concatenation then displays
                // "null+null".
                if (smsArea != null) {
                    // read smsArea.name
                    smsAreaName = smsArea.getName();
                    // read smsArea.country
                    smsAreaCountry = smsArea.getCountry();
                }


                // read (smsArea.country) + "+" + (smsArea.name)
                areaTextValue = (smsAreaCountry + "+") + smsAreaName;
        }
        // Example: country "A" and name "B" give the text "A+B".
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.areaText, areaTextValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing triggers a rebind here.
        return false;
    }



}
