package com.obrilor.ibtc.PowerfulAdapter;

import androidx.collection.SparseArrayCompat;

/**
 * The row types of a BindingAdapter: each ItemDelegate is stored under its view type, and an item
 * goes to the first delegate (lowest view type) that claims it.
 */
public class DelegateManager<T> {

    private final SparseArrayCompat<ItemDelegate<T>> delegates = new SparseArrayCompat<>();

    /**
     * Registers the delegate under the next free view type (the current count).
     */
    public DelegateManager<T> addDelegate(ItemDelegate<T> delegate) {
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public DelegateManager<T> addDelegate(int viewType, ItemDelegate<T> delegate) {
        delegates.put(viewType, delegate);
        return this;
    }

    public DelegateManager<T> removeDelegate(int viewType) {
        delegates.remove(viewType);
        return this;
    }

    public int getDelegateCount() {
        return delegates.size();
    }

    public ItemDelegate<T> getDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForItem(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemDelegate added that matches the item at position " + position);
    }

    public void convert(BindingViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForItem(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemDelegate added that matches the item at position " + position);
    }
}
