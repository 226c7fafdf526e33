/*
 * Lists the logged-in user's withdrawal records, with pull-to-refresh and load-more driven by
 * AssetsRecordViewModel. Unlike a one-time user lookup, loadRecords reads the user from the
 * application again on every call, so a refresh picks up a login or logout that happened after the
 * screen was built. With no user, the refresh and load-more indicators are closed at once instead
 * of waiting for data. The LiveData from the latest first-page request is kept, so its observers
 * can be removed before the next request. A static field holds one fragment for newInstance and
 * getInstance.
 */
package com.obrilor.ibtc.View.Fragment.Assets;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseFragment;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulCommonAdapter;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.AssetsRecordDetailActivity;
import com.obrilor.ibtc.ViewModel.AssetsRecordViewModel;
import com.obrilor.ibtc.databinding.FragmentWithdrawalRecordBinding;
import com.obrilor.ibtc.databinding.ItemRecordBinding;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.Adapter.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentWithdrawalRecord extends IBTCBaseFragment<FragmentWithdrawalRecordBinding, AssetsRecordViewModel> implements View.OnClickListener {
    /**
     * Set on the first factory call; onDestroy here does not clear it.
     */
    private static FragmentWithdrawalRecord instance;
    private PowerfulCommonAdapter<AssetsRecord> adapter;
    private LoadingDialog loadingDialog;
    private UserBean userBean;
    /**
     * Holds the LiveData from the most recent first-page request, so loadRecords can detach this
     * fragment's observers from it before making a new one.
     */
    private LiveData recordsData;

    @Override
    public void initView() {
        initPlaceholder();
        // The adapter must exist before loadRecords, whose callback replaces its items.
        initRecyclerView();
        loadUser();

        bindRefreshListeners();
        loadRecords();
    }

    private void loadUser() {
        userBean = ((IBTCApplication) getActivity().getApplication()).getUserBean();
    }

    private void bindRefreshListeners() {
        // 下拉刷新   加载更多
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreRecords();
            }
        });
    }

    private void loadMoreRecords() {
        // A logged-out user gets no request; the load-more indicator is finished directly.
        if (userBean == null) {
            binding.refreshLayout.finishLoadMore();
        } else {
            // The next page is requested with the user id as a string, and the observer is bound
            // to this fragment's lifecycle.
            viewModel.getMoreWithdrawalRecords("" + userBean.getUser_id()).observe(FragmentWithdrawalRecord.this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    showRecords((List<AssetsRecord>) o);
                }

                public void showRecords(@Nullable List<AssetsRecord> records) {
                    // The footer is finished first, so it stops spinning even when the page is
                    // empty.
                    binding.refreshLayout.finishLoadMore();
                    adapter.addItems(records);
                    // A page shorter than 9 marks the end: 6 records set no-more-data, and 9
                    // records allow a further load-more.
                    if (records.size() < 9) {
                        binding.refreshLayout.setNoMoreData(true);
                    }
                }
            });
        }
    }


    /**
     * Loads the first page of withdrawals and replaces the list; start-up and pull-to-refresh both
     * run it.
     */
    private void loadRecords() {
        // Re-reading the user here means a refresh uses the current login rather than the one seen
        // in initView.
        loadUser();
        if (userBean == null) {
            // With no logged-in user nothing is requested, but the refresh animation still has to
            // end.
            binding.refreshLayout.finishRefresh();
        } else {
            // Removing this fragment's observers from the previous request stops that request's
            // callback from replacing the list again after a newer refresh has started.
            if (recordsData != null) {
                recordsData.removeObservers(this);
            }
            // The new LiveData is stored before it is observed, so the next refresh can detach
            // from it.
            recordsData = viewModel.getWithdrawalRecords("" + userBean.getUser_id());
            recordsData.observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    showRecords((List<AssetsRecord>) o);
                }

                public void showRecords(@Nullable List<AssetsRecord> records) {
                    // Ends the refresh animation, then replaces every row with the new page.
                    binding.refreshLayout.finishRefresh();
                    adapter.setItems(records);
                }
            });
        }
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 1, R.color.home_line));
        // Each row is item_record bound through ItemRecordBinding, and the row's root view handles
        // taps.
        adapter = new PowerfulCommonAdapter<AssetsRecord>(getContext(), R.layout.item_record, new ArrayList<>()) {
            @Override
            protected void convert(PowerfulViewHolder holder, AssetsRecord item, int position) {
                ItemRecordBinding binding = (ItemRecordBinding) holder.getBinding();
                binding.setRecord(item);
                (binding).getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen receives the record with its status set from its audit
                        // status, along with its type.
                        item.setStatus(item.getAudit_status());
                        AssetsRecordDetailActivity.start(FragmentWithdrawalRecord.this.getActivity(), item, item.getType());
                    }
                });
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    private void fillTestData() {
        List<AssetsRecord> records = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            AssetsRecord record = new AssetsRecord();
            record.setSymbol("name" + i);

            if (i % 2 == 0) {
                record.setType("2");
            } else {
                record.setType("1");
            }
            records.add(record);
        }
        adapter.setItems(records);
    }

    @Override
    public int refreshUiByState() {
        return R.layout.fragment_withdrawal_record;
    }

    /**
     * Returns the existing fragment if there is one, and then the agrs1 argument passed now is
     * dropped.
     */
    public static FragmentWithdrawalRecord newInstance(String agrs1) {

        if (instance == null) {
            instance = new FragmentWithdrawalRecord();
            Bundle args = new Bundle();
            args.putString("agrs1", agrs1);
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * Creates a fragment without an arguments bundle when none is stored.
     */
    public static FragmentWithdrawalRecord getInstance() {

        if (instance == null) {
            instance = new FragmentWithdrawalRecord();
        }
        return instance;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancel:

                loadingDialog.hide();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPlaceholder() {
    }

}
