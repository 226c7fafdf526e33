/*
 * Lists a user's asset records from the view model's Type1 calls; pull-to-refresh replaces the
 * rows and load-more appends to them. initView logs, builds the adapter, reads the current user
 * from the application, hooks up the refresh layout and runs the first refresh, so the adapter and
 * user are in place before that refresh. Load-more turns paging off once a batch holds fewer than
 * nine records, and a tapped row opens AssetsRecordDetailActivity. The refresh result is observed
 * on the view's lifecycle, the load-more result on the fragment's.
 */
package com.obrilor.ibtc.View.fragment.record;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrilor.IBTCBase.BaseBindingFragment;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.AssetsRecordDetailActivity;
import com.obrilor.ibtc.viewmodel.AssetRecordsViewModel;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.FragmentRechargeRecordBinding;
import com.obrilor.ibtc.binding.RecordItemBinding;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordFragment extends BaseBindingFragment<FragmentRechargeRecordBinding, AssetRecordsViewModel> implements View.OnClickListener {
    private static RechargeRecordFragment instance;
    private SingleTypeAdapter<AssetsRecord> adapter;
    private UserBean user;

    public void initView() {
        // Logs at error level with tag fragment_ each time the view is set up.
        Log.e("fragment_", "init");
        initData3();
        initRecyclerView();
        loadUser();
        setRefreshListeners();
        refreshRecords();
    }

    private void setRefreshListeners() {
        ((FragmentRechargeRecordBinding) binding).refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshRecords();
            }
        });
        ((FragmentRechargeRecordBinding) binding).refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                loadMoreRecords();
            }
        });
    }

    private void refreshRecords() {
        // With no user nothing is requested and the refresh is ended straight away.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).reloadRecordsType1("" + user.getUser_id()).observe(getViewLifecycleOwner(), new Observer() {
                public void onChanged(@Nullable Object obj) {
                    replaceRecords((List) obj);
                }

                private void replaceRecords(@Nullable List<AssetsRecord> records) {
                    ((FragmentRechargeRecordBinding) binding).refreshLayout.finishRefresh();
                    // Replaces all rows, dropping pages added by load-more.
                    adapter.setItems(records);
                }
            });
        } else {
            ((FragmentRechargeRecordBinding) binding).refreshLayout.finishRefresh();
        }
    }

    private void loadMoreRecords() {
        // Without a user nothing is requested; the user id is sent as a decimal string.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).loadRecordsType1("" + user.getUser_id()).observe(this, new Observer() {
                public void onChanged(@Nullable Object obj) {
                    appendRecords((List) obj);
                }

                // Example: a batch of 4 ends paging, while a batch of 9 or more keeps it open.
                private void appendRecords(@Nullable List<AssetsRecord> records) {
                    ((FragmentRechargeRecordBinding) binding).refreshLayout.finishLoadMore();
                    adapter.addItems(records);
                    // A short page means there is nothing more to load
                    if (records.size() < 9) {
                        ((FragmentRechargeRecordBinding) binding).refreshLayout.setNoMoreData(true);
                    }
                }
            });
        }
    }

    private void loadUser() {
        // Read once when the view is set up; later changes to the application's user do not reach
        // these requests.
        user = ((IBTCApplication) getActivity().getApplication()).getCurrentUser();
    }

    /**
     * Vertical list with a home_line divider; the adapter starts empty and each bound row opens
     * its record's detail screen.
     */
    private void initRecyclerView() {
        ((FragmentRechargeRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentRechargeRecordBinding) binding).recyclerView.addItemDecoration(new DividerDecoration(getContext(), 0, 1, R.color.home_line));
        adapter = new SingleTypeAdapter<AssetsRecord>(getContext(), R.layout.item_record, new ArrayList()) {
            protected void convert(BindingViewHolder holder, final AssetsRecord record, int position) {
                ((RecordItemBinding) holder.getBinding()).setAssetsRecord(record);
                ((RecordItemBinding) holder.getBinding()).getRoot().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Copies audit_status into status before the record goes to the detail
                        // screen, with its type passed separately.
                        record.setStatus(record.getAudit_status());
                        AssetsRecordDetailActivity.start(RechargeRecordFragment.this.getActivity(), record, record.getType());
                    }
                });
            }
        };
        ((FragmentRechargeRecordBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Example data: nine records name0 to name8, with add_time and total built from the index the
     * same way, type "2" at even indices and "1" at odd ones; it logs the current user and
     * replaces the shown rows.
     */
    private void createTestData() {
        List<AssetsRecord> records = new ArrayList();
        for (int i = 0; i < 9; i++) {
            AssetsRecord record = new AssetsRecord();
            record.setSymbol("name" + i);
            record.setAdd_time("add_time" + i);
            record.setTotal("total" + i);
            if (i % 2 == 0) {
                record.setType("2");
            } else {
                record.setType("1");
            }
            records.add(record);
        }
        Log.e("fragment_", "getTestData" + user);
        adapter.setItems(records);
    }

    /**
     * Returns a new instance carrying the given argument in its Bundle.
     */
    public static RechargeRecordFragment newInstance(String agrs) {
        // Always a fresh fragment; the shared instance is not touched.
        RechargeRecordFragment fragment = new RechargeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RechargeRecordFragment getInstance() {
        // Reused only while not added; otherwise replaced by a new one without arguments.
        if (instance == null || instance.isAdded()) {
            instance = new RechargeRecordFragment();
        }
        return instance;
    }

    public void initData() {
        // Only logs; no data is loaded here.
        Log.e("fragment_", "initFragmentData");
    }

    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
            default:
        }
    }

    public int refreshUiByState() {
        return R.layout.fragment_recharge_record;
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still refers to this fragment.
        if (instance == this) {
            instance = null;
        }
    }

    private void initData3() {
    }
}
