/*
 * Declares the typed view holder for home_img3_layout: three SimpleDraweeView image views and
 * three nullable URL strings, one for each view. HomeImg3LayoutBindingImpl implements the three
 * abstract setters and records which URL changed, so only that image is reloaded. The static
 * inflate and bind overloads get the binding from DataBindingUtil for this layout.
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

public abstract class HomeImg3LayoutBinding extends ViewDataBinding {
    /**
     * Each URL field pairs with the image view of the same ordinal name. The getters return the
     * stored value unchanged, which is null before any setter call.
     */
    @Bindable
    protected String imageOneUrl;
    @Bindable
    protected String imageTwoUrl;
    @Bindable
    protected String imageThreeUrl;
    @NonNull
    public final SimpleDraweeView imageOne;
    @NonNull
    public final SimpleDraweeView imageTwo;
    @NonNull
    public final SimpleDraweeView imageThree;
    /**
     * The Impl passes bindings[1], [2] and [3] here, in the order imageOne, imageTwo, imageThree.
     */
    protected HomeImg3LayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SimpleDraweeView imageOne, SimpleDraweeView imageTwo, SimpleDraweeView imageThree) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }

    /**
     * The Impl records bit 0 for imageOne, bit 2 for imageTwo and bit 1 for imageThree, which is
     * not declaration order.
     */
    public abstract void setImageOneUrl(@Nullable String imageOneUrl);

    @Nullable
    public String getImageOneUrl() {
        return imageOneUrl;
    }

    public abstract void setImageTwoUrl(@Nullable String imageTwoUrl);

    @Nullable
    public String getImageTwoUrl() {
        return imageTwoUrl;
    }

    public abstract void setImageThreeUrl(@Nullable String imageThreeUrl);

    @Nullable
    public String getImageThreeUrl() {
        return imageThreeUrl;
    }

    /**
     * Default-component overload; the four-argument form does the inflation.
     */
    @NonNull
    public static HomeImg3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeImg3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeImg3LayoutBinding)DataBindingUtil.inflate(inflater, R.layout.home_img3_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeImg3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeImg3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller must attach the returned root.
        return (HomeImg3LayoutBinding)DataBindingUtil.inflate(inflater, R.layout.home_img3_layout, null, false, bindingComponent);
    }
    public static HomeImg3LayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing home_img3_layout view instead of inflating a new one.
     */
    public static HomeImg3LayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeImg3LayoutBinding)bind(bindingComponent, view, R.layout.home_img3_layout);
    }
}
