/*
 * Declares the photo layout's binding: one SimpleDraweeView and a bindable image URL string, plus
 * static inflate and bind overloads tied to R.layout.activity_view_photo. The URL lives in
 * mImageUrl. The setter in ViewPhotoBindingImpl writes it, and getImageUrl reads it. Assigning the
 * field directly would skip the dirty flag and the rebind request that the setter performs, so the
 * view would not reload.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrilor.ibtc.R;

public abstract class ViewPhotoBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView photo;
    @Bindable
    protected String mImageUrl;

    protected ViewPhotoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView photo) {
        super(bindingComponent, root, localFieldCount);
        this.photo = photo;
    }
    /**
     * The implementation stores the value, marks it dirty and requests a rebind. Null is accepted.
     */
    public abstract void setImageUrl(@Nullable String ImageUrl);

    @Nullable
    public String getImageUrl() {
        // Returns the last value stored, which may not have been bound to the view yet.
        return mImageUrl;
    }

    @NonNull
    public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, so the caller places getRoot()
        // itself.
        return (ViewPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_view_photo, null, false, bindingComponent);
    }
    @NonNull
    public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_view_photo, root, attachToRoot, bindingComponent);
    }

    public static ViewPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_view_photo, because the cast assumes that the binding
        // found for it is of this type.
        return (ViewPhotoBinding)bind(bindingComponent, view, R.layout.activity_view_photo);
    }
}
