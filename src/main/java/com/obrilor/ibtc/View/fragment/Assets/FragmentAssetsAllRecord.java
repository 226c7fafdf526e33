/*
 * Lists the logged-in user's asset records with pull-to-refresh and load-more, using
 * AssetsRecordViewModel for the data. initView builds the adapter, reads the user from the
 * application and wires the refresh layout, then asks for the first page. A refresh replaces the
 * adapter contents and a load-more appends to them. Tapping a row copies its audit status into its
 * status field and opens the record detail screen. One fragment object is kept in a static field,
 * which newInstance and getInstance hand out and onDestroy clears.
 */
package com.obrilor.ibtc.View.Fragment.Assets;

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
import com.obrilor.ibtc.databinding.FragmentAssetsAllRecordBinding;
import com.obrilor.ibtc.databinding.ItemRecordBinding;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.Adapter.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentAssetsAllRecord extends IBTCBaseFragment<FragmentAssetsAllRecordBinding, AssetsRecordViewModel> implements View.OnClickListener {
    /**
     * Shared by newInstance and getInstance; onDestroy resets it only when the destroyed fragment
     * is the one stored here.
     */
    private static FragmentAssetsAllRecord instance;
    /**
     * Created empty in initRecyclerView and filled by the load callbacks, so it must exist before
     * any records arrive.
     */
    private PowerfulCommonAdapter<AssetsRecord> adapter;
    /**
     * Read once in initView from the application; while it is null, neither loading method sends a
     * request.
     */
    private UserBean userBean;

    @Override
    public void initView() {
        // The order matters: the adapter and userBean must be set before loadRecords, because its
        // callback writes into the adapter and the request is skipped without a user.
        initPlaceholder();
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

    /**
     * Asks the view model for the next page and appends it; the footer stops offering more once a
     * page comes back short.
     */
    private void loadMoreRecords() {
        if (userBean != null) {
            // Concatenating with an empty string turns the user id into the string the view model
            // takes; the observer is tied to this fragment's lifecycle.
            viewModel.getMoreAllRecords("" + userBean.getUser_id()).observe(FragmentAssetsAllRecord.this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    showRecords((List<AssetsRecord>) o);
                }

                public void showRecords(@Nullable List<AssetsRecord> records) {
                    // The load-more footer is finished first, so it returns to idle whatever the
                    // page holds.
                    binding.refreshLayout.finishLoadMore();
                    adapter.addItems(records);
                    // A page of fewer than 9 items ends paging: 5 records set no-more-data, while
                    // exactly 9 leave load-more enabled.
                    if (records.size() < 9) {
                        binding.refreshLayout.setNoMoreData(true);
                    }
                }
            });
        }
    }


    /**
     * Fetches the first page and replaces the whole list with it; it runs at start-up and on every
     * pull-to-refresh.
     */
    private void loadRecords() {
        if (userBean != null) {
            viewModel.getAllRecords("" + userBean.getUser_id()).observe(FragmentAssetsAllRecord.this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    showRecords((List<AssetsRecord>) o);
                }

                public void showRecords(@Nullable List<AssetsRecord> records) {
                    // Ends the pull-to-refresh animation before the list is swapped.
                    binding.refreshLayout.finishRefresh();
                    adapter.setItems(records);
                }
            });
        }
    }

    private void initRecyclerView() {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 1, R.color.home_line));

        // Each row is bound through ItemRecordBinding, so item_record must be a data-binding
        // layout with a record variable.
        adapter = new PowerfulCommonAdapter<AssetsRecord>(getContext(), R.layout.item_record, new ArrayList<>()) {
            @Override
            protected void convert(PowerfulViewHolder holder, AssetsRecord item, int position) {
                ItemRecordBinding binding = (ItemRecordBinding) holder.getBinding();
                binding.setRecord(item);
                (binding).getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen gets the record with its status overwritten by its
                        // audit status, and its type as a separate argument; the change is made on
                        // the object the adapter holds.
                        item.setStatus(item.getAudit_status());
                        AssetsRecordDetailActivity.start(FragmentAssetsAllRecord.this.getActivity(), item, item.getType());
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
        return R.layout.fragment_assets_all_record;
    }

    /**
     * Returns the stored fragment when one exists and ignores the new argument: newInstance("a")
     * followed by newInstance("b") gives the same fragment, still holding "a" under the key agrs1.
     */
    public static FragmentAssetsAllRecord newInstance(String agrs1) {

        if (instance == null) {
            instance = new FragmentAssetsAllRecord();
            Bundle args = new Bundle();
            args.putString("agrs1", agrs1);
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * When no fragment is stored, this creates one without an arguments bundle, unlike
     * newInstance.
     */
    public static FragmentAssetsAllRecord getInstance() {

        if (instance == null) {
            instance = new FragmentAssetsAllRecord();
        }
        return instance;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older destroyed fragment from clearing a newer one stored in
        // the field.
        if (instance == this) {
            instance = null;
        }
    }

    private void initPlaceholder() {
    }

}
