/*
 * Lists the logged-in user's recharge records, with a pull-to-refresh that reloads the first page
 * and a load-more that appends the next. initView creates the adapter, takes the user from the
 * application, attaches the refresh listeners and then loads. Both loads go through
 * AssetsRecordViewModel and are keyed by the user id as a string. A tapped row opens the record
 * detail screen. A static field holds one fragment for newInstance and getInstance, and onDestroy
 * leaves it set, so both keep returning this object after it is destroyed.
 */
package com.obrilor.ibtc.View.Fragment.Assets;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseFragment;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulCommonAdapter;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.AssetsRecordDetailActivity;
import com.obrilor.ibtc.ViewModel.AssetsRecordViewModel;
import com.obrilor.ibtc.databinding.FragmentRechargeRecordBinding;
import com.obrilor.ibtc.databinding.ItemRecordBinding;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.Adapter.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentRechargeRecord extends IBTCBaseFragment<FragmentRechargeRecordBinding, AssetsRecordViewModel> implements View.OnClickListener {
    /**
     * Set on the first newInstance or getInstance call and never reset in this class.
     */
    private static FragmentRechargeRecord instance;
    /**
     * The callbacks of both loads write into this adapter, so initRecyclerView has to run before
     * any load.
     */
    private PowerfulCommonAdapter<AssetsRecord> adapter;
    /**
     * A null user means the loads do nothing, and in that case the refresh and load-more
     * indicators are not finished here.
     */
    private UserBean userBean;

    @Override
    public void initView() {
        // Logs under the tag fragment_ each time the view is set up.
        Log.e("fragment_", "init");
        initPlaceholder();
        // The adapter is created before the user is read and before the first load, because the
        // load callback fills it.
        initRecyclerView();
        loadUser();
        bindRefreshListeners();
        loadRecords();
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

    /**
     * Replaces all rows with the first page of recharge records; it is called from initView and
     * from the pull-to-refresh listener.
     */
    private void loadRecords() {
        if (userBean != null) {
            // The observer follows this fragment's lifecycle, so updates are delivered only while
            // the fragment is at least started.
            viewModel.getRechargeRecords("" + userBean.getUser_id()).observe(FragmentRechargeRecord.this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    showRecords((List<AssetsRecord>) o);
                }

                public void showRecords(@Nullable List<AssetsRecord> records) {
                    // Stops the refresh animation, then swaps in the new list.
                    binding.refreshLayout.finishRefresh();
                    adapter.setItems(records);
                }
            });
        }
    }

    /**
     * Appends the next page of recharge records below the rows already shown.
     */
    private void loadMoreRecords() {
        if (userBean != null) {
            viewModel.getMoreRechargeRecords("" + userBean.getUser_id()).observe(FragmentRechargeRecord.this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    showRecords((List<AssetsRecord>) o);
                }

                public void showRecords(@Nullable List<AssetsRecord> records) {
                    // The load-more footer is finished before the rows are added, so it resets
                    // even for an empty page.
                    binding.refreshLayout.finishLoadMore();
                    adapter.addItems(records);
                    // A short page ends paging: 3 items turn on no-more-data, while 9 items keep
                    // the footer active for another request.
                    if (records.size() < 9) {
                        binding.refreshLayout.setNoMoreData(true);
                    }
                }
            });
        }
    }


    private void loadUser() {
        // The user comes from the application object, so this fragment sees whoever is logged in
        // when initView runs.
        userBean = ((IBTCApplication) getActivity().getApplication()).getUserBean();
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 1, R.color.home_line));
        // Rows use item_record through ItemRecordBinding, with the whole record bound as its
        // record variable.
        adapter = new PowerfulCommonAdapter<AssetsRecord>(getContext(), R.layout.item_record, new ArrayList<>()) {
            @Override
            protected void convert(PowerfulViewHolder holder, AssetsRecord item, int position) {
                ItemRecordBinding binding = (ItemRecordBinding) holder.getBinding();
                binding.setRecord(item);
                (binding).getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before opening the detail screen, the record's status is set to its
                        // audit status; the type is also passed on its own.
                        item.setStatus(item.getAudit_status());
                        AssetsRecordDetailActivity.start(FragmentRechargeRecord.this.getActivity(), item, item.getType());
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

            record.setAdd_time("add_time" + i);
            record.setTotal("total" + i);
            if (i % 2 == 0) {
                record.setType("2");
            } else {
                record.setType("1");
            }
            records.add(record);
        }
        Log.e("fragment_", "getTestData" + userBean);
        adapter.setItems(records);
    }

    @Override
    public int refreshUiByState() {
        return R.layout.fragment_recharge_record;
    }

    /**
     * When a fragment is already stored, the argument is not applied: a second call with another
     * value returns the first fragment unchanged.
     */
    public static FragmentRechargeRecord newInstance(String agrs1) {

        if (instance == null) {
            instance = new FragmentRechargeRecord();
            Bundle args = new Bundle();
            args.putString("agrs1", agrs1);
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * Creates a fragment without arguments only if none is stored yet.
     */
    public static FragmentRechargeRecord getInstance() {

        if (instance == null) {
            instance = new FragmentRechargeRecord();
        }
        return instance;
    }

    @Override
    public void loadData() {
        // Logs under the fragment_ tag when the base class asks for data.
        Log.e("fragment_", "initFragmentData");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPlaceholder() {
    }

}
