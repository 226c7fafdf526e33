/*
 * Lists a user's asset records from the view model's Type2 calls; pull-to-refresh replaces the
 * rows and load-more appends to them. initView builds the adapter, reads the current user from the
 * application, hooks up the refresh layout and runs the first refresh, so both the adapter and the
 * user exist before any result arrives. Load-more stops once a batch holds fewer than nine
 * records, and tapping a row opens AssetsRecordDetailActivity. Refresh results are observed on the
 * view's lifecycle and load-more results on the fragment's.
 */
package com.obrilor.ibtc.View.fragment.record;

import android.os.Bundle;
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
import com.obrilor.ibtc.binding.RecordItemBinding;
import com.obrilor.ibtc.binding.WithdrawalRecordBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordFragment extends BaseBindingFragment<WithdrawalRecordBinding, AssetRecordsViewModel> implements View.OnClickListener {
    /**
     * Shared fragment for getInstance, cleared by onDestroy when it still points here.
     */
    private static WithdrawalRecordFragment instance;
    private SingleTypeAdapter<AssetsRecord> adapter;
    private LoadingDialog loadingDialog;
    /**
     * Null until loadUser runs; while null, neither refresh nor load-more sends a request.
     */
    private UserBean user;

    public void initView() {
        initData4();
        initRecyclerView();
        loadUser();
        setRefreshListeners();
        refreshRecords();
    }

    private void loadUser() {
        // Read only during initView, so later user changes in the application are not picked up.
        user = ((IBTCApplication) getActivity().getApplication()).getCurrentUser();
    }

    private void setRefreshListeners() {
        ((WithdrawalRecordBinding) binding).refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshRecords();
            }
        });
        ((WithdrawalRecordBinding) binding).refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreRecords();
            }
        });
    }

    private void loadMoreRecords() {
        // The user id goes to loadRecordsType2 as a string; with no user nothing happens.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).loadRecordsType2("" + user.getUser_id()).observe(this, new Observer() {
                public void onChanged(@Nullable Object obj) {
                    appendRecords((List) obj);
                }

                // Example: a batch of 3 records is appended and sets no-more-data, while a batch
                // of 9 leaves load-more open.
                private void appendRecords(@Nullable List<AssetsRecord> records) {
                    ((WithdrawalRecordBinding) binding).refreshLayout.finishLoadMore();
                    adapter.addItems(records);
                    // A short page means there is nothing more to load
                    if (records.size() < 9) {
                        ((WithdrawalRecordBinding) binding).refreshLayout.setNoMoreData(true);
                    }
                }
            });
        }
    }

    private void refreshRecords() {
        // Without a user the else branch only ends the refresh indicator.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).reloadRecordsType2("" + user.getUser_id()).observe(getViewLifecycleOwner(), new Observer() {
                public void onChanged(@Nullable Object obj) {
                    replaceRecords((List) obj);
                }

                private void replaceRecords(@Nullable List<AssetsRecord> records) {
                    ((WithdrawalRecordBinding) binding).refreshLayout.finishRefresh();
                    // Replaces all rows, including those appended by load-more.
                    adapter.setItems(records);
                }
            });
        } else {
            ((WithdrawalRecordBinding) binding).refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {
        ((WithdrawalRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((WithdrawalRecordBinding) binding).recyclerView.addItemDecoration(new DividerDecoration(getContext(), 0, 1, R.color.home_line));
        adapter = new SingleTypeAdapter<AssetsRecord>(getContext(), R.layout.item_record, new ArrayList()) {
            // Runs on each bind, attaching the record and a click handler that opens its detail
            // screen.
            protected void convert(BindingViewHolder holder, final AssetsRecord record, int position) {
                ((RecordItemBinding) holder.getBinding()).setAssetsRecord(record);
                ((RecordItemBinding) holder.getBinding()).getRoot().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // status is overwritten with audit_status before the record is passed on,
                        // with its type as a separate argument.
                        record.setStatus(record.getAudit_status());
                        AssetsRecordDetailActivity.start(WithdrawalRecordFragment.this.getActivity(), record, record.getType());
                    }
                });
            }
        };
        ((WithdrawalRecordBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Example data: nine records name0 to name8, type "2" at even indices and "1" at odd ones,
     * replacing the shown rows.
     */
    private void createTestData() {
        List<AssetsRecord> records = new ArrayList();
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

    public void initData() {
    }

    /**
     * Returns a new instance carrying the given argument in its Bundle.
     */
    public static WithdrawalRecordFragment newInstance(String agrs) {
        // Always a fresh fragment with the argument stored under key agrs1.
        WithdrawalRecordFragment fragment = new WithdrawalRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WithdrawalRecordFragment getInstance() {
        // The stored fragment is reused only while it is not added; otherwise a new one without
        // arguments takes its place.
        if (instance == null || instance.isAdded()) {
            instance = new WithdrawalRecordFragment();
        }
        return instance;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the cancel view hides the loading dialog; any other id is ignored.
            case R.id.cancel:
                loadingDialog.hide();
                return;
            default:
                return;
        }
    }

    public int refreshUiByState() {
        return R.layout.fragment_withdrawal_record;
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it is this fragment.
        if (instance == this) {
            instance = null;
        }
    }

    private void initData4() {
    }
}
