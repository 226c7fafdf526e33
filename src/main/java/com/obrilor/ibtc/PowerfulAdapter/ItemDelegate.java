/*
 * Describes one row kind: its layout, which items it claims, and how it binds them.
 */
package com.obrilor.ibtc.PowerfulAdapter;

public interface ItemDelegate<T> {
    int getLayoutId();

    boolean isForItem(T item, int position);

    void convert(BindingViewHolder holder, T item, int position);
}
