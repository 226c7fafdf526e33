/*
 * Shows a user's asset records in a list with pull-to-refresh and load-more. initView builds the
 * adapter, reads the current user from the application, hooks up the refresh layout and runs a
 * first refresh, in that order because a refresh needs both the adapter and the user. Refresh
 * takes the view model's reloadRecords result and replaces the rows; load-more takes loadRecords
 * and appends, turning paging off once a batch has fewer than nine records. Tapping a row opens
 * AssetsRecordDetailActivity for that record.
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
import com.obrilor.ibtc.binding.FragmentAssetsAllRecordBinding;
import com.obrilor.ibtc.binding.RecordItemBinding;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllRecordFragment extends BaseBindingFragment<FragmentAssetsAllRecordBinding, AssetRecordsViewModel> implements View.OnClickListener {
    /**
     * Shared fragment handed out by getInstance and cleared in onDestroy.
     */
    private static AllRecordFragment instance;
    /**
     * Built in initRecyclerView and fed by both refresh and load-more results.
     */
    private SingleTypeAdapter<AssetsRecord> adapter;
    /**
     * Read once in initView; while null, no records are requested.
     */
    private UserBean user;

    public void initView() {
        initData2();
        initRecyclerView();
        loadUser();
        setRefreshListeners();
        refreshRecords();
    }

    private void loadUser() {
        // Read only here, so a change to the application's user after initView is not seen by this
        // fragment's requests.
        user = ((IBTCApplication) getActivity().getApplication()).getCurrentUser();
    }

    private void setRefreshListeners() {
        ((FragmentAssetsAllRecordBinding) binding).refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshRecords();
            }
        });
        ((FragmentAssetsAllRecordBinding) binding).refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                loadMoreRecords();
            }
        });
    }

    private void loadMoreRecords() {
        // With no user nothing is requested; the user id is turned into a string by concatenation.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).loadRecords("" + user.getUser_id()).observe(this, new Observer() {
                public void onChanged(@Nullable Object obj) {
                    appendRecords((List) obj);
                }

                // Example: a batch of 5 records is appended and turns off further loading, while a
                // batch of exactly 9 leaves load-more enabled.
                private void appendRecords(@Nullable List<AssetsRecord> records) {
                    ((FragmentAssetsAllRecordBinding) binding).refreshLayout.finishLoadMore();
                    // Appends to the rows already shown, unlike refresh, which replaces them with
                    // setItems.
                    adapter.addItems(records);
                    // A short page means there is nothing more to load
                    if (records.size() < 9) {
                        ((FragmentAssetsAllRecordBinding) binding).refreshLayout.setNoMoreData(true);
                    }
                }
            });
        }
    }

    private void refreshRecords() {
        // Without a user the refresh indicator is ended at once so it does not keep spinning.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).reloadRecords("" + user.getUser_id()).observe(this, new Observer() {
                public void onChanged(@Nullable Object obj) {
                    replaceRecords((List) obj);
                }

                private void replaceRecords(@Nullable List<AssetsRecord> records) {
                    ((FragmentAssetsAllRecordBinding) binding).refreshLayout.finishRefresh();
                    // setItems discards every earlier row, including pages added by load-more.
                    adapter.setItems(records);
                }
            });
        } else {
            ((FragmentAssetsAllRecordBinding) binding).refreshLayout.finishRefresh();
        }
    }

    /**
     * Vertical list with a home_line divider; the adapter starts from an empty list.
     */
    private void initRecyclerView() {
        ((FragmentAssetsAllRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentAssetsAllRecordBinding) binding).recyclerView.addItemDecoration(new DividerDecoration(getContext(), 0, 1, R.color.home_line));
        adapter = new SingleTypeAdapter<AssetsRecord>(getContext(), R.layout.item_record, new ArrayList()) {
            // Runs on each bind, putting the record on the row binding and setting a fresh click
            // handler for that record.
            protected void convert(BindingViewHolder holder, final AssetsRecord record, int position) {
                ((RecordItemBinding) holder.getBinding()).setAssetsRecord(record);
                ((RecordItemBinding) holder.getBinding()).getRoot().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Copies audit_status into status so the record handed to the detail
                        // screen carries that value in its status field; its type is passed as a
                        // separate argument.
                        record.setStatus(record.getAudit_status());
                        AssetsRecordDetailActivity.start(AllRecordFragment.this.getActivity(), record, record.getType());
                    }
                });
            }
        };
        ((FragmentAssetsAllRecordBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Example data: nine records named name0 to name8, type "2" at even indices and "1" at odd
     * ones, which replace any rows shown.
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

    /**
     * Returns a new instance carrying the given argument in its Bundle.
     */
    public static AllRecordFragment newInstance(String agrs) {
        // Unlike getInstance, always builds a fresh fragment and leaves the shared one alone.
        AllRecordFragment fragment = new AllRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AllRecordFragment getInstance() {
        // The stored fragment is reused only while it is not added; otherwise a new one without
        // arguments replaces it.
        if (instance == null || instance.isAdded()) {
            instance = new AllRecordFragment();
        }
        return instance;
    }

    public void initData() {
    }

    /**
     * No view ids are handled, so clicks routed here do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    /**
     * Returns the id of this fragment's layout resource.
     */
    public int refreshUiByState() {
        return R.layout.fragment_assets_all_record;
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // fragment leaves a newer one in place.
        if (instance == this) {
            instance = null;
        }
    }

    private void initData2() {
    }
}
