/*
 * RecyclerView adapter whose row types, layouts and binding come from ItemDelegate objects kept in
 * an ItemDelegateManager. getItemViewType asks the manager for each item's type, and
 * createItemViewHolder inflates that delegate's layout through data binding into a
 * PowerfulViewHolder. bindItem then passes the holder and item back to the manager's convert. The
 * items list is held by reference, and the mutating methods change it and then notify the
 * RecyclerView.
 */
package com.obrilor.ibtc.PowerfulAdapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class PowerfulAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T> items;
    protected ItemDelegateManager delegateManager;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PowerfulViewHolder) holder, position );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public PowerfulAdapter(Context context,List<T> items) {
        this.context = context;
        this.items = items;
        delegateManager = new ItemDelegateManager<T>();
    }

    //  返回当前position的类型
    @Override
    public int getItemViewType(int position) {

        // With no delegates registered, every row uses the default view type.
        if ( !hasViewTypes() )
            return super.getItemViewType( position );
        return delegateManager.getItemViewType(items.get(position), position);
    }

    @NonNull
    public PowerfulViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据type绑定item
        int layoutId = delegateManager.getItemDelegate(viewType).getItemLayoutId();
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches item views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),layoutId,parent,false);
        PowerfulViewHolder holder = new PowerfulViewHolder( binding);
        holder.getItemId();
        return holder;
    }

    public void bindViewHolder(@NonNull PowerfulViewHolder holder, int position) {
        // 绑定数据
        bindItem(holder, items.get( position ) );
    }

    public void bindItem(PowerfulViewHolder holder, T item ) {
        // Delegates receive the holder's adapter position, not the index that was used to fetch
        // the item.
        delegateManager.convert(holder,item,holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size() ;
    }

    protected boolean hasViewTypes() {
        return delegateManager.getDelegateCount() > 0;
    }

    // 添加item类型，链式调用
    public PowerfulAdapter addItemDelegate(ItemDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }

    // 增加类型
    public PowerfulAdapter addItemDelegateAt(int index, ItemDelegate<T> delegate) {
        delegateManager.addDelegate(index,delegate);
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * the adapter shows.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        // The count is taken after addAll, so the range starts at the old size: adding 3 items to
        // 5 gives 8 and inserts at 5 with count 3.
        notifyItemRangeInserted(getItemCount() - items.size(), items.size());
    }

    public List<T> getItems(){
        return items;
    }

    protected void addItemsFirst(List<T> items) {
        this.items.addAll( 0, items );
        notifyItemRangeInserted(0, items.size());
    }

    public void removeItemDelegate(int index) {
        delegateManager.removeDelegate(index);
    }

    public void removeItem(int index){
        items.remove(index);
        notifyItemRemoved(index);
        // All remaining rows are marked changed so that positions bound earlier are refreshed.
        notifyItemRangeChanged(0,items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
