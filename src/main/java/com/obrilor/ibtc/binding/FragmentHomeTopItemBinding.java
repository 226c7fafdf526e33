/*
 * Declares the binding type for the fragment_home_top_item layout. It holds the bindable Banner
 * and the SimpleDraweeView image, and offers static inflate and bind factories. Every inflate
 * overload ends in DataBindingUtil.inflate with that layout, and the bind overloads attach to an
 * existing view; each casts the result to this type. Subclasses supply setBanner and the actual
 * view updates.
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

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Banner;

public abstract class FragmentHomeTopItemBinding extends ViewDataBinding {

    /**
     * Only the subclass's setBanner writes this field and getBanner just returns it, so it can be
     * null until a banner is set.
     */
    @Bindable
    protected Banner banner;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    /**
     * Receives the image view that the subclass has already pulled from its mapped binding array.
     */
    protected FragmentHomeTopItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.facebook.drawee.view.SimpleDraweeView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setBanner(@Nullable Banner Banner);

    @Nullable
    public Banner getBanner() {
        return banner;
    }

    @NonNull
    public static FragmentHomeTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeTopItemBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home_top_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and never attaches, so the caller must add the returned root
        // view itself.
        return (FragmentHomeTopItemBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home_top_item, null, false, bindingComponent);
    }
    public static FragmentHomeTopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeTopItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from fragment_home_top_item instead of inflating a new
        // one.
        return (FragmentHomeTopItemBinding)bind(bindingComponent, view, R.layout.fragment_home_top_item);
    }
}
