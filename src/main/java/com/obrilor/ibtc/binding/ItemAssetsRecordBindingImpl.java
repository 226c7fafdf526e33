/*
 * Binds an AssetsRecord into a ConstraintLayout row: type, amount, time and status text, plus a
 * status color. setAssetsRecord and invalidateAll set dirty bits under the instance lock and
 * request a rebind. executeBindings takes and clears the bits, reads five record fields at once,
 * and writes them through TextViewBindingAdapter and two ViewBindingAdapters helpers. The tip
 * number and more views are found by id and exposed but not written here. The constructor's
 * invalidateAll queues a first bind that runs with a null record unless one is set first.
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

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;

public class ItemAssetsRecordBindingImpl extends ItemAssetsRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // These two views are found by id and land in slots 5 and 6, which the constructor passes
        // up as tipNumView and moreView.
        viewIds.put(R.id.tip_num, 5);
        viewIds.put(R.id.more, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView statusView;
    // bit 0x1: assetsRecord changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public ItemAssetsRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are used: 0 root, 1 type, 2 time, 3 amount, 4 status, 5 tip number, 6 more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private ItemAssetsRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.amountView.setTag(null);
        this.timeView.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind (0x2) replaces any pending bits.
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
        // Only id 14 is handled, matching the id setAssetsRecord notifies; the Assets binding uses
        // the same numeric id.
        if (14 == variableId) {
            setAssetsRecord((AssetsRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssetsRecord(@Nullable AssetsRecord AssetsRecord) {
        this.assetsRecord = AssetsRecord;
        synchronized(this) {
            // ORed so that a pending full rebind is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setAssetsRecord during binding
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String assetsRecordType = null;
        String assetsRecordAmount = null;
        String assetsRecordStatus = null;
        String assetsRecordStatus_text = null;
        String assetsRecordAdd_time = null;
        com.obrilor.ibtc.beam.AssetsRecord assetsRecordCom_quanli_ibtc_beam_AssetsRecord = this.assetsRecord;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null record leaves all five strings null, and they are still pushed to the
                // views and helpers.
                if (assetsRecordCom_quanli_ibtc_beam_AssetsRecord != null) {
                    // read assetsRecord.type
                    assetsRecordType = assetsRecordCom_quanli_ibtc_beam_AssetsRecord.getType();
                    // read assetsRecord.amount
                    assetsRecordAmount = assetsRecordCom_quanli_ibtc_beam_AssetsRecord.getAmount();
                    // read assetsRecord.status
                    assetsRecordStatus = assetsRecordCom_quanli_ibtc_beam_AssetsRecord.getStatus();
                    // read assetsRecord.status_text
                    assetsRecordStatus_text = assetsRecordCom_quanli_ibtc_beam_AssetsRecord.getStatus_text();
                    // read assetsRecord.add_time
                    assetsRecordAdd_time = assetsRecordCom_quanli_ibtc_beam_AssetsRecord.getAdd_time();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // status_text fills the text, while the raw status is handed to setRecordStatusColor;
            // the text is set first and the color helper then runs on the same view.
            TextViewBindingAdapter.setText(this.statusView, assetsRecordStatus_text);
            com.obrilor.ibtc.tool.ViewBindingAdapters.setRecordStatusColor(this.statusView, assetsRecordStatus);
            TextViewBindingAdapter.setText(this.amountView, assetsRecordAmount);
            TextViewBindingAdapter.setText(this.timeView, assetsRecordAdd_time);
            // The type string goes through setAssetsRecordTypeText rather than being set on the
            // view directly.
            com.obrilor.ibtc.tool.ViewBindingAdapters.setAssetsRecordTypeText(this.typeView, assetsRecordType);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this returns false and no field change causes a
        // rebind.
        return false;
    }
}
