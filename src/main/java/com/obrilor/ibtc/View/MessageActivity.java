/*
 * Shows a paged message list with pull-to-refresh and load-more. loadData and each pull call the
 * view model's refresh, and the result replaces the adapter's items. Load-more calls loadMessages,
 * and the result is appended. Each callback first stops its spinner, then applies data only when
 * the RefreshBean reports success.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.MessageListViewModel;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.binding.MessageItemLayoutBinding;
import com.obrilor.ibtc.binding.MessageLayoutBinding;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends IBTCBaseActivity<MessageLayoutBinding, MessageListViewModel> {

    private SingleTypeAdapter<MessageBean> messageAdapter;

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.message));
        setBackIcon(R.drawable.black_back);
        initRecyclerView();
        initAdapter();
        // Listeners are bound last, so a refresh can only deliver into an adapter that already
        // exists.
        bindRefreshListeners();
    }

    private void bindRefreshListeners() {
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull attaches a new observer to the LiveData that refresh returns.
                observeRefresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The view model decides which page loadMessages returns.
                observeLoadMore();
            }
        });
    }

    private void observeLoadMore() {
        viewModel.loadMessages().observe(this, new Observer<RefreshBean<List<MessageBean>>>() {
            @Override
            public void onChanged(@Nullable RefreshBean<List<MessageBean>> listRefreshBean) {
                // The spinner stops before the success check, so it also stops when loading fails.
                binding.refreshLayout.finishLoadMore();
                if (listRefreshBean.isSuccess()) {
                    // addItems appends the new page after the rows already shown.
                    messageAdapter.addItems(listRefreshBean.getData());
                }
            }
        });
    }

    private void observeRefresh() {
        viewModel.refresh().observe(this, new Observer<RefreshBean<List<MessageBean>>>() {
            @Override
            public void onChanged(@Nullable RefreshBean<List<MessageBean>> listRefreshBean) {
                // The spinner stops before the success check, so it also stops when a refresh
                // fails.
                binding.refreshLayout.finishRefresh();
                if (listRefreshBean.isSuccess()) {
                    // setItems replaces the whole list, dropping pages loaded earlier.
                    messageAdapter.setItems(listRefreshBean.getData());
                }
            }
        });
    }

    /**
     * 返回按钮点击
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    @Override
    public void loadData() {
        // The first load goes through the same refresh path that a pull uses.
        observeRefresh();
    }


    private void initRecyclerView() {
        // Adds a thin divider in mainLineColor between rows.
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1, R.color.mainLineColor));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Requires initRecyclerView to have run first, so the list has its layout manager when the
     * adapter is attached.
     */
    private void initAdapter() {
        messageAdapter = new SingleTypeAdapter<MessageBean>(this, R.layout.message_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, MessageBean data, int position) {
                MessageItemLayoutBinding binding = (MessageItemLayoutBinding) holder.getBinding();
                binding.setMessageBean(data);
            }
        };
        binding.recyclerView.setAdapter(messageAdapter);
    }

    @Override
    public int findViews() {
        return R.layout.activity_message_layout;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
