/*
 * Shows the user's order records in one list under three tabs, and each tab has its own
 * SingleTypeAdapter of Order rows. loadData fills all three adapters from the view model's three
 * typed reload streams. Selecting a tab stores its position in tabIndex and puts that tab's
 * adapter on the shared RecyclerView. Pull-to-refresh and load-more then ask the view model for
 * that index and send the result back to the matching adapter. Rows in the first two tabs can send
 * a cancel request, show the returned message in a dialog, and remove the row when the dialog is
 * dismissed.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.OrderViewModel;
import com.obrilor.ibtc.beam.Order;
import com.obrilor.ibtc.binding.BusinessRecordBinding;
import com.obrilor.ibtc.binding.EntrustItemHistoryBinding;
import com.obrilor.ibtc.binding.EntrustItemLayout2Binding;
import com.obrilor.ibtc.binding.EntrustItemLayout3Binding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessRecordActivity extends IBTCBaseActivity<BusinessRecordBinding, OrderViewModel>
        implements TabLayout.OnTabSelectedListener {

    /**
     * Holds 0, 1 or 2, matching the entrust, history and deal adapters in that order. The refresh
     * and load-more callbacks use its value from when the request is made.
     */
    private int tabIndex = 0;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    /**
     * There is one adapter per tab, and each starts with an empty list. Any of the three is filled
     * by loadData, pull-to-refresh or load-more. Only the entrust and history adapters attach
     * click handling to their rows.
     */
    private SingleTypeAdapter<Order> entrustAdapter,historyAdapter,dealAdapter;

    /**
     * initViews runs before initAdapters because initAdapters ends by setting the entrust adapter
     * on recyclerView, and that field is only assigned in initViews.
     */
    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.businessRecord));
        setBackIcon(R.drawable.black_back);
        initViews();
        initAdapters();
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    /**
     * Each of the three view-model streams replaces the whole list of its own adapter whenever it
     * delivers. A tab therefore keeps its data while another tab is shown. The callbacks use the
     * adapter fields, so those must already be created when a list arrives.
     */
    @Override
    public void loadData() {
        viewModel.reloadOrdersType0().observe(this, new Observer<List<Order>>() {
            @Override
            public void onChanged(@Nullable List<Order> orders) {
                entrustAdapter.setItems(orders);
            }
        });
        viewModel.reloadOrdersType1().observe(this, new Observer<List<Order>>() {
            @Override
            public void onChanged(@Nullable List<Order> orders) {
                historyAdapter.setItems(orders);
            }
        });
        viewModel.reloadOrdersType2().observe(this, new Observer<List<Order>>() {
            @Override
            public void onChanged(@Nullable List<Order> orders) {
                dealAdapter.setItems(orders);
            }
        });
    }

    private void initViews() {
        tabLayout = binding.tabLayout;
        tabLayout.addOnTabSelectedListener(this);
        // Tab positions 0, 1 and 2 are mapped to the entrust, history and deal adapters in
        // onTabSelected, and the first tab is selected here.
        tabLayout.getTabAt(0).select();
        recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new DividerDecoration(this
                , 0
                , 1
                , R.color.mainLineColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh calls reloadOrders for the current tab and replaces that tab's list with
        // the result.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The request and the result below both use tabIndex at pull time, so a tab
                // change in between does not move the list to another tab's adapter.
                final int index = tabIndex;
                viewModel.reloadOrders(tabIndex)
                        .observe(BusinessRecordActivity.this, new Observer<List<Order>>() {
                            @Override
                            public void onChanged(@Nullable List<Order> orders) {
                                // The refresh indicator is stopped as soon as any result arrives,
                                // before the list is changed.
                                refreshLayout.finishRefresh();
                                // The result replaces the whole list, even when empty. Only a
                                // non-empty result enables load-more.
                                switch (index){
                                    case 0: //委托
                                        entrustAdapter.setItems(orders);
                                        break;
                                    case 1:
                                        historyAdapter.setItems(orders);
                                        break;
                                    case 2:
                                        dealAdapter.setItems(orders);
                                        break;
                                }
                                if (orders.size()>0){
                                    refreshLayout.setEnableLoadMore(true);
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                            }
                        });
            }
        });
        // Load-more calls loadOrders for the current tab and appends to the list instead of
        // replacing it. An empty page sets the no-more-data flag, and the code here clears it only
        // on a tab change in onTabSelected.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                final int index = tabIndex;
                viewModel.loadOrders(tabIndex)
                        .observe(BusinessRecordActivity.this, new Observer<List<Order>>() {
                            @Override
                            public void onChanged(@Nullable List<Order> orders) {
                                refreshLayout.finishLoadMore();
                                // A non-empty page goes to the tab captured when the request was
                                // made. For example, a page requested on tab 1 still lands in
                                // historyAdapter after the user has moved to tab 2.
                                if (orders.size()>0){
                                    switch (index){
                                        case 0:
                                            entrustAdapter.addItems(orders);
                                            break;
                                        case 1:
                                            historyAdapter.addItems(orders);
                                            break;
                                        case 2:
                                            dealAdapter.addItems(orders);
                                            break;
                                    }
                                }else {
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Builds the three adapters with their own row layouts and empty lists, then shows the entrust
     * adapter to match the starting tabIndex of 0.
     */
    private void initAdapters() {
        entrustAdapter = new SingleTypeAdapter<Order>(this, R.layout.entrust_item_layout3, new ArrayList<Order>()){
            // convert runs for each bound row. It sets the order on the row binding and gives
            // actionView a click listener that sends cancelOrder with that order's buy id.
            @Override
            protected void convert(final BindingViewHolder holder, Order order, final int position) {
                ((EntrustItemLayout3Binding) holder.getBinding()).setOrder(order);
                ((EntrustItemLayout3Binding) holder.getBinding()).actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A request is sent only when CommonUtils.isOutOfClickInterval accepts the
                        // tap.
                        if (CommonUtils.isOutOfClickInterval()){
                            viewModel.cancelOrder(order.getBuy_id())
                                    .observe(BusinessRecordActivity.this, new Observer<String>() {
                                        @Override
                                        public void onChanged(@Nullable String s) {
                                            // Every cancel result opens a new success dialog that
                                            // shows the returned text in successText. The row
                                            // stays in the list until the user dismisses that
                                            // dialog.
                                            LoadingDialog loading = new LoadingDialog(BusinessRecordActivity.this, R.layout.success_layout);
                                            loading.initWindow();
                                            loading.show();
                                            TextView successText = loading.findViewById(R.id.successText);
                                            successText.setText(s);
                                            loading.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    // position is the index captured when this row was
                                                    // bound, and removal from entrustAdapter goes by
                                                    // that index.
                                                    entrustAdapter.removeItem(position);
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });
            }
        };
        // History rows bind the order and send the same cancelOrder request from orderText3, here
        // behind the same click-interval check.
        historyAdapter = new SingleTypeAdapter<Order>(this, R.layout.entrust_item_history, new ArrayList<Order>()){
            @Override
            protected void convert(BindingViewHolder holder, Order order, final int position) {
                ((EntrustItemHistoryBinding) holder.getBinding()).setOrder(order);
                ((EntrustItemHistoryBinding) holder.getBinding()).orderText3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isOutOfClickInterval()){
                            viewModel.cancelOrder(order.getBuy_id())
                                    .observe(BusinessRecordActivity.this, new Observer<String>() {
                                        @Override
                                        public void onChanged(@Nullable String s) {
                                            LoadingDialog loading = new LoadingDialog(BusinessRecordActivity.this, R.layout.success_layout);
                                            loading.initWindow();
                                            loading.show();
                                            TextView successText = loading.findViewById(R.id.successText);
                                            successText.setText(s);
                                            loading.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    // As in the entrust tab, the history row is removed
                                                    // only when the success dialog is dismissed.
                                                    historyAdapter.removeItem(position);
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });
            }
        };
        // Deal rows only display the bound order and have no click handling.
        dealAdapter = new SingleTypeAdapter<Order>(this, R.layout.entrust_item_layout2, new ArrayList<Order>()) {
            @Override
            protected void convert(BindingViewHolder holder, Order order, int position) {
                ((EntrustItemLayout2Binding)holder.getBinding()).setOrder(order);
            }
        };
        recyclerView.setAdapter(entrustAdapter);
    }
    /**
     * Runs the base back handling, then finishes this screen.
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    /**
     * tabIndex is overwritten, and the two refreshLayout calls are made, only when the tab position differs
     * from it. The adapter swap below runs every time.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tabIndex != tab.getPosition()){
            tabIndex = tab.getPosition();
            // A tab change turns load-more back on and clears any no-more-data flag set while the
            // previous tab was showing.
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setNoMoreData(false);
        }
        // A position outside 0 to 2 leaves the current adapter in place, because the switch has no
        // default.
        switch (tab.getPosition()){
            case 0:
                recyclerView.setAdapter(entrustAdapter);
                break;
            case 1:
                recyclerView.setAdapter(historyAdapter);
                break;
            case 2:
                recyclerView.setAdapter(dealAdapter);
                break;
        }
    }
    /**
     * Unselect needs no action, since onTabSelected handles the whole switch.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab changes nothing and keeps its list as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int findViews() {
        return R.layout.business_record_layout;
    }
}
