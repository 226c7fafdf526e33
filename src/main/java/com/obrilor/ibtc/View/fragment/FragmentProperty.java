/*
 * Shows the user's wallet assets with pull-to-refresh and a toggle that masks the total and every
 * listed entry. The toggle button's selected state drives hiding: refreshHideState copies it into
 * hideAssets, saves it in preferences, and reapplies it to the total text and every item. Incoming
 * wallet data gets the same flag before it is shown. loadData and pull-to-refresh both call
 * loadData2, which asks the view model for the current user's assets or, when there is no user,
 * clears the list; results come back through the assetsData observer set up in initView.
 */
package com.obrilor.ibtc.View.Fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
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
import com.obrilor.ibtc.View.AssetsDetailsActivity;
import com.obrilor.ibtc.ViewModel.MainActivityViewModel;
import com.obrilor.ibtc.databinding.AssetsItemBinding;
import com.obrilor.ibtc.databinding.FragmentPropertyBinding;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.Adapter.DividerItemDecoration;
import com.obrilor.mybasecommon.utils.PreferenceUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentProperty extends IBTCBaseFragment<FragmentPropertyBinding, MainActivityViewModel> implements View.OnClickListener {
    private static FragmentProperty instance;
    private static final String HIDE_ASSETS_KEY = "isHideAssets";

    private PowerfulCommonAdapter<Assets> assetsAdapter;

    /**
     * Follows binding.hide's selected state once refreshHideState runs from initView, which
     * replaces this initial true.
     */
    private boolean hideAssets = true;
    /**
     * Latest total from the server, shown only while assets are not hidden; blank after showEmpty.
     */
    private String totalValue;

    /**
     * Read again on resume and on each load; toggle clicks do nothing while it is null.
     */
    private UserBean user;


    @Override
    public void onResume() {
        super.onResume();
        user = ((IBTCApplication) getActivity().getApplication()).getUser();
    }

    @Override
    public void initView() {
        // The adapter is created first because refreshHideState below iterates its items.
        initAdapter();

        binding.hide.setOnClickListener(this);
        binding.assetsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.assetsRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 0, 1, R.color.segmenting_line_color));
        initRefresh();

        // Restores the saved flag, visible by default; refreshHideState then writes it back and
        // applies it.
        boolean isHidden = PreferenceUtils.getBoolean("AccessSet", HIDE_ASSETS_KEY, false);
        binding.hide.setSelected(isHidden);
        refreshHideState();

        ((MainActivityViewModel) viewModel).assetsData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateAssets((RefreshBean<AssetsBean>) o);
            }

            public void updateAssets(@Nullable RefreshBean<AssetsBean> bean) {
                // Success ends the refresh, flags each wallet entry with the current hide state
                // before listing it, and redraws the total. Failure ends the refresh as failed and
                // keeps the old list.
                if (bean.isSuccess()) {
                    binding.refreshLayout.finishRefresh(true);

                    assetsAdapter.setItems(applyHideState(bean.getData().getWallet()));
                    totalValue = bean.getData().getTotal();
                    updateHideText();
                } else {
                    binding.refreshLayout.finishRefresh(false);
                }

            }
        });
    }

    private void initRefresh() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh calls loadData2 directly, while loadData runs it on a new
                // thread.
                loadData2();
            }
        });

    }


    public static FragmentProperty newInstance(String content) {

        // Only the first call creates the fragment and stores content under "agrs1"; later calls
        // return the cached instance.
        if (instance == null) {
            instance = new FragmentProperty();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", content);
            instance.setArguments(bundle);
        }
        return instance;
    }

    public static FragmentProperty getInstance() {

        if (instance == null) {
            instance = new FragmentProperty();
        }
        return instance;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hide) {
            Log.e("hideonClick_", "hide====" + user);
            if (user != null) {
                // Flipping the selected state is the toggle itself; refreshHideState derives
                // everything else from it.
                binding.hide.setSelected(!binding.hide.isSelected());
                refreshHideState();
            }

        }
    }

    private void refreshHideState() {
        hideAssets = binding.hide.isSelected();
        PreferenceUtils.putBoolean("AccessSet", HIDE_ASSETS_KEY, hideAssets);

        Log.e("isHide_", "isHide:" + hideAssets);

        updateHideText();
        applyHideToAssets();
    }

    private void updateHideText() {
        // When hidden, the button shows R.string.show and the total shows R.string.hide_text. When
        // visible, the button shows R.string.hide and the total shows totalValue, which is still
        // null before the first result.
        if (hideAssets) {
            binding.hide.setText(getResources().getString(R.string.show));
            binding.totalAssets.setText(R.string.hide_text);
        } else {
            binding.hide.setText(getResources().getString(R.string.hide));
            binding.totalAssets.setText(totalValue);
        }
    }

    private void applyHideToAssets() {
        Log.e("isHide_", "changeDataState:");
        // Each item's flag changes in place, so every row is redrawn.
        for (Assets assets : assetsAdapter.getItems()) {
            assets.setHide(hideAssets);
        }
        assetsAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadData() {
        // loadData2 runs off the main thread here, which is why its no-user branch posts its UI
        // work with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData2();
            }
        }).start();
    }

    private void loadData2() {
        user = ((IBTCApplication) getActivity().getApplication()).getUser();
        // With no user, the list and total are cleared on the UI thread instead of requesting
        // data.
        if (user == null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.refreshLayout.finishRefresh(false);
                    showEmpty();
                }
            });
        } else {
            ((MainActivityViewModel) viewModel).loadAssets("" + user.getUser_id());
        }
    }

    private void showEmpty() {
        // Clearing totalValue means a later unhide shows an empty total rather than an earlier
        // one.
        totalValue = "";
        binding.totalAssets.setText(totalValue);
        assetsAdapter.setItems(new ArrayList<>());
    }

    /**
     * Sets the flag on each item in place and returns the same list.
     */
    private List<Assets> applyHideState(List<Assets> assetsList) {
        for (Assets assets : assetsList) {
            assets.setHide(hideAssets);
        }
        return assetsList;
    }

    private void initAdapter() {
        assetsAdapter = new PowerfulCommonAdapter<Assets>(getContext(), R.layout.item_assert,
                new ArrayList<Assets>()) {
            @Override
            protected void convert(PowerfulViewHolder holder, final Assets assets, int position) {
                AssetsItemBinding binding = ((AssetsItemBinding) holder.getBinding());
                binding.setAssets(assets);

                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AssetsDetailsActivity.class);
                        // The Assets object travels as an extra, so it must be Parcelable or
                        // Serializable.
                        intent.putExtra("assets", assets);
                        startActivity(intent);
                    }
                });
            }
        };
        binding.assetsRecycler.setAdapter(assetsAdapter);
    }

    @Override
    public int refreshUiByState() {
        return R.layout.property_layout;
    }
}
