/*
 * Declares the binding type for item_assert. It exposes the icon SimpleDraweeView, the more
 * ImageView and the amount TextView to callers, and holds a bindable Assets. The inflate overloads
 * pass item_assert to DataBindingUtil.inflate and the bind overloads wrap an existing view, each
 * casting the result to this type. The subclass supplies setAssets and fills the public views,
 * along with its private ones, during its binding pass.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;

public abstract class ItemAssertBinding extends ViewDataBinding {

    /**
     * Only setAssets writes this field, so getAssets may return null before then.
     */
    @Bindable
    protected Assets assets;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView iconView;
    @NonNull
    public final android.widget.ImageView moreView;
    @NonNull
    public final TextView amountView;
    /**
     * The three view references come from the subclass's mapped array, in the order icon, more,
     * amount.
     */
    protected ItemAssertBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.facebook.drawee.view.SimpleDraweeView iconView, android.widget.ImageView moreView, TextView amountView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.moreView = moreView;
        this.amountView = amountView;
    }

    public abstract void setAssets(@Nullable Assets Assets);

    @Nullable
    public Assets getAssets() {
        return assets;
    }

    @NonNull
    public static ItemAssertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAssertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAssertBinding)DataBindingUtil.inflate(inflater, R.layout.item_assert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAssertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAssertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the view unattached.
        return (ItemAssertBinding)DataBindingUtil.inflate(inflater, R.layout.item_assert, null, false, bindingComponent);
    }
    public static ItemAssertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAssertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from item_assert.
        return (ItemAssertBinding)bind(bindingComponent, view, R.layout.item_assert);
    }
}
