/*
 * Generic RecyclerView adapter that inflates each row with data binding and leaves the layout and
 * the binding to item delegates. getItemViewType asks the delegate manager for a type per item,
 * createBindingHolder inflates that type's delegate layout into a BindingViewHolder, and bindItem
 * hands the item to the manager's convert. The items list is shared state: each mutator changes
 * it, then sends the matching notify call.
 */
package com.obrilor.ibtc.PowerfulAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BindingAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {
    protected List<T> items;
    protected Context context;
    protected DelegateManager delegates;

    public BindingAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegates = new DelegateManager<T>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegate registered, the base type (0) is returned instead of asking the
        // manager.
        if (!hasItems()) return super.getItemViewType(position);
        else
            return delegates.getItemViewType(items.get(position), position);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    public BindingViewHolder createBindingHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate delegate = delegates.getDelegate(viewType);
        int layoutId = delegate.getLayoutId();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding);
        viewHolder.getItemId();
        return viewHolder;
    }

    public void bindHolder(@NonNull BindingViewHolder holder, int position) {
        T item = items.get(position);
        bindItem(holder, item);
    }

    public void bindItem(BindingViewHolder holder, T item) {
        // The holder's current adapter position is passed, not the position argument of
        // bindHolder.
        delegates.convert(holder, item, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected boolean hasItems() {
        return delegates.getDelegateCount() > 0;
    }

    public BindingAdapter setDefaultDelegate(ItemDelegate<T> delegate) {
        delegates.addDelegate(delegate);
        return this;
    }

    public BindingAdapter setDelegate(int viewType, ItemDelegate<T> delegate) {
        delegates.addDelegate(viewType, delegate);
        return this;
    }

    public void setItems(List<T> data) {
        // The list reference itself is kept, so later addItems and removeItem change the caller's
        // list.
        items = data;
        notifyDataSetChanged();
    }

    public void addItems(List<T> data) {
        items.addAll(data);
        // The insertion start is the new count minus the added size: 5 existing rows plus 3 added
        // gives a count of 8, so rows 5 to 7 are announced.
        notifyItemRangeInserted(getItemCount() - data.size(), data.size());
    }

    public List<T> getItems() {
        return items;
    }

    protected void insertItems(List<T> data) {
        items.addAll(0, data);
        notifyItemRangeInserted(0, data.size());
    }

    public void removeDelegate(int viewType) {
        delegates.removeDelegate(viewType);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinding all remaining rows refreshes the positions delegates received at bind time,
        // since every row after the removed one shifts up by one.
        notifyItemRangeChanged(0,items.size());
    }
}
