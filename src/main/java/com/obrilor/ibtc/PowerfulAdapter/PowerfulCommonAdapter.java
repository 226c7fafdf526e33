/*
 * Single-layout version of PowerfulAdapter. The constructor registers one delegate that uses the
 * given layout and forwards binding to the abstract convert, so subclasses only implement convert.
 */
package com.obrilor.ibtc.PowerfulAdapter;

import android.content.Context;

import java.util.List;

public abstract class PowerfulCommonAdapter<T> extends PowerfulAdapter<T> {

    protected Context context2;
    protected int layoutResId;

    public PowerfulCommonAdapter(Context context, int layoutResId, List<T> items) {
        super(context, items);
        this.context2 = context;
        this.layoutResId = layoutResId;
        // Ids here are the positions returned by PowerfulAdapter.getItemId, so they are not stable.
        setHasStableIds(false);

        addItemDelegate(new ItemDelegate<T>() {
            @Override
            public int getItemLayoutId() {
                return PowerfulCommonAdapter.this.layoutResId;
            }

            @Override
            public void convert(PowerfulViewHolder holder, T t, int position) {
                PowerfulCommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T o, int position) {
                // Matches every item, so this delegate handles all rows unless other delegates are
                // added.
                return true;
            }
        });
    }

    /**
     * Called on each bind with the row's holder and its item.
     */
    protected abstract void convert(PowerfulViewHolder holder, T t, int position);

}
