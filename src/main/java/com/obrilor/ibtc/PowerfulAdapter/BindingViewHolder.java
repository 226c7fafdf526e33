/*
 * RecyclerView holder whose row view is the binding's root; it keeps the binding so delegates can
 * cast getBinding() to their layout's generated type.
 */
package com.obrilor.ibtc.PowerfulAdapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }


}
