/*
 * Marks the active language on the activity_language screen by placing the selected drawable at
 * the end of one of three TextViews. setLanguage stores the code and sets bit 0x1, and
 * invalidateAll sets bit 0x2, each requesting a rebind. executeBindings snapshots and clears the
 * bits under the object's lock. It then compares the code with "tw", "en" and "cn" and writes an
 * end drawable to every row, which clears the marker on rows that do not match.
 */
package com.obrilor.ibtc.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public class LanguageActivityBindingImpl extends LanguageActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LanguageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, with the LinearLayout root at slot 0 and the three
        // TextViews in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LanguageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to englishText, slot 2 to traditionalChineseText and slot 1 to
        // simplifiedChineseText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.englishText.setTag(null);
        this.traditionalChineseText.setTag(null);
        this.simplifiedChineseText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After tags are cleared, setRootTag ties this binding to the root, so bind on that root
        // finds it again.
        setRootTag(root);
        // Schedules an initial pass, so all three rows get their drawable state even with no
        // language set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the whole-refresh bit, replacing whatever bits were pending.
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
        // Only variable id 14 is handled, and other ids return false. A non-String value for id 14
        // throws on the cast.
        if (14 == variableId) {
            setLanguage((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLanguage(@Nullable String Language) {
        this.mLanguage = Language;
        synchronized(this) {
            // Setting the bit under the lock shared with executeBindings keeps a concurrent pass
            // from clearing this change unseen.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the rebind is requested. The drawables change only when
        // executeBindings runs.
        notifyPropertyChanged(14);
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
            // Copying and zeroing under one lock keeps bits that arrive later for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String language = mLanguage;
        boolean androidLanguageEquals = false;
        boolean androidLanguageEquals1 = false;
        boolean androidLanguageEquals0 = false;
        Drawable cnDrawable = null;
        Drawable twDrawable;
        Drawable enDrawable;

        if ((dirtyFlags & 0x3L) != 0) {


                // read "tw".equals(language)
                androidLanguageEquals = "tw".equals(language);
                // read "en".equals(language)
                androidLanguageEquals1 = "en".equals(language);
                // read "cn".equals(language)
                androidLanguageEquals0 = "cn".equals(language);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidLanguageEquals) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidLanguageEquals1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidLanguageEquals0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Each row gets the selected drawable only on an exact, case-sensitive match. For
            // example, "tw" marks traditionalChineseText while englishText and
            // simplifiedChineseText get null.
            twDrawable = androidLanguageEquals ? getDrawableFromResource(traditionalChineseText, R.drawable.selected) : null;
            enDrawable = androidLanguageEquals1 ? getDrawableFromResource(englishText, R.drawable.selected) : null;
            // cnDrawable was initialised to null, so it stays null unless the code is "cn".
            if (androidLanguageEquals0) {
                cnDrawable = getDrawableFromResource(simplifiedChineseText, R.drawable.selected);
            }
        }
        else {
            // These branches only give the locals a value on every path. The writes below use the
            // same mask, so they happen only when the first branch ran.
            twDrawable = null;
            enDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three rows are written on each pass, so switching from "en" to "cn" also removes
            // the marker from englishText.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.englishText, enDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.traditionalChineseText, twDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.simplifiedChineseText, cnDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language
        flag 1 (0x2L): null
        flag 2 (0x4L): "tw".equals(language) ? @drawable/selected : null
        flag 3 (0x8L): "tw".equals(language) ? @drawable/selected : null
        flag 4 (0x10L): "cn".equals(language) ? @drawable/selected : null
        flag 5 (0x20L): "cn".equals(language) ? @drawable/selected : null
        flag 6 (0x40L): "en".equals(language) ? @drawable/selected : null
        flag 7 (0x80L): "en".equals(language) ? @drawable/selected : null
    flag mapping end*/
}
