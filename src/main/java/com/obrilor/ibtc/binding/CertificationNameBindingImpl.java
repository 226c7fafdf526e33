/*
 * Builds a CertificationNameBinding from a view tree. mapBindings fills a 30-slot array using the
 * ID table: slot 0 holds the root ScrollView and slots 1 to 29 hold the named views. The private
 * constructor then casts each slot into the base constructor's parameter order. The class also
 * holds the dirty flags that ViewDataBinding checks to schedule passes, but with no variables a
 * pass only clears them.
 */
package com.obrilor.ibtc.binding;

import android.view.View;

import com.obrilor.ibtc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CertificationNameBindingImpl extends CertificationNameBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers differ from the base constructor's parameter order, so the constructor
        // below picks slots out of sequence. For example, cardInput takes slot 13 and uploadView3
        // takes slot 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_one, 1);
        sViewsWithIds.put(R.id.tip_surname, 2);
        // Several IDs differ from the field names. surname fills surnameInput, name fills
        // nameInput, card fills cardInput, sex fills sexGroup, and delete1 to delete3 fill
        // deleteButton1 to deleteButton3.
        sViewsWithIds.put(R.id.surname, 3);
        sViewsWithIds.put(R.id.line_two, 4);
        sViewsWithIds.put(R.id.tip_name, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.line_three, 7);
        sViewsWithIds.put(R.id.tip_sex, 8);
        sViewsWithIds.put(R.id.sex, 9);
        sViewsWithIds.put(R.id.sexMan, 10);
        sViewsWithIds.put(R.id.sexFemale, 11);
        sViewsWithIds.put(R.id.tip_card, 12);
        sViewsWithIds.put(R.id.card, 13);
        sViewsWithIds.put(R.id.line_four, 14);
        sViewsWithIds.put(R.id.tip_payment, 15);
        sViewsWithIds.put(R.id.uploadView1, 16);
        sViewsWithIds.put(R.id.delete1, 17);
        sViewsWithIds.put(R.id.line_five, 18);
        sViewsWithIds.put(R.id.tip_upload3, 19);
        sViewsWithIds.put(R.id.uploadView3, 20);
        sViewsWithIds.put(R.id.tip_upload2, 21);
        sViewsWithIds.put(R.id.number, 22);
        sViewsWithIds.put(R.id.uploadView2, 23);
        sViewsWithIds.put(R.id.delete2, 24);
        sViewsWithIds.put(R.id.line_six, 25);
        sViewsWithIds.put(R.id.delete3, 26);
        sViewsWithIds.put(R.id.line_seven, 27);
        sViewsWithIds.put(R.id.submit, 28);
        sViewsWithIds.put(R.id.note_id, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public CertificationNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 30 must cover slot 0 plus the highest ID slot, 29. Adding another ID
        // therefore needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private CertificationNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of view in its slot, and each argument must sit at the
        // base parameter for the same field. A swapped slot either throws a ClassCastException
        // here or leaves a field pointing at the wrong view.
        super(bindingComponent, root, 0
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[26]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.Button) bindings[28]
            , (com.obrilor.ibtc.widget.ClearEditText) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (com.obrilor.ibtc.widget.UploadView) bindings[16]
            , (com.obrilor.ibtc.widget.UploadView) bindings[23]
            , (com.obrilor.ibtc.widget.UploadView) bindings[20]
            );
        this.rootScrollView =  (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then marks the root with this
        // binding.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind, so
        // hasPendingBindings returns true until the first executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a request made during a pass
        // keeps its bit for the next pass. No view is written here.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
