/*
 * Adapter base for lists with one row layout. The constructor registers a single default delegate
 * that uses the given layout id, claims every item, and forwards binding to the subclass's
 * convert, which is the only method a subclass must supply.
 */
package com.obrilor.ibtc.PowerfulAdapter;

import android.content.Context;

import java.util.List;

public abstract class SingleTypeAdapter<T> extends BindingAdapter<T> {
    protected Context hostContext;
    protected int layoutId;

    public SingleTypeAdapter(Context context, int layoutId, List<T> items) {
        super(context, items);
        this.hostContext = context;
        this.layoutId = layoutId;
        // BindingAdapter.getItemId returns row positions, which are not stable ids.
        setHasStableIds(false);
        setDefaultDelegate(new ItemDelegate<T>() {
            @Override
            public int getLayoutId() {
                // This is read on each holder creation, so the field's current value is used.
                return SingleTypeAdapter.this.layoutId;
            }

            @Override
            public boolean isForItem(T item, int position) {
                return true;
            }

            @Override
            public void convert(BindingViewHolder holder, T item, int position) {
                SingleTypeAdapter.this.convert(holder, item, position);
            }
        });
    }

    protected abstract void convert(BindingViewHolder holder, T item, int position);
}
