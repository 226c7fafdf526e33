/*
 * Wraps an item layout's data binding and uses its root as the holder's view, so delegates can set
 * binding variables through getBinding.
 */
package com.obrilor.ibtc.PowerfulAdapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class PowerfulViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public PowerfulViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
