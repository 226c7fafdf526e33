/*
 * Shows the signed-in user's asset list and total, with a button that masks or reveals the
 * amounts. initView builds the list, restores the mask choice from preferences and subscribes to
 * viewModel.assets. initData and pull-to-refresh both call loadAssets, and its result arrives
 * through that subscription. The mask state lives in hidden and is copied onto every Assets item,
 * both when a new list arrives and when the button is tapped, so the rows match the button.
 * setupAdapter has to run before toggleHidden, because toggleHidden walks the adapter's items.
 */
package com.obrilor.ibtc.View.fragment;

import android.content.Intent;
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
import com.obrilor.ibtc.View.AssetsDetailsActivity;
import com.obrilor.ibtc.viewmodel.HomeViewModel;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.ItemAssertBinding;
import com.obrilor.ibtc.binding.PropertyBinding;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AssetsFragment extends BaseBindingFragment<PropertyBinding, HomeViewModel> implements View.OnClickListener {

    /**
     * Single cached fragment shared by newInstance and getInstance.
     */
    private static AssetsFragment instance;

    private SingleTypeAdapter<Assets> assetsAdapter;
    /**
     * Starts true, but initView overwrites it from the saved preference before any list is shown.
     */
    private boolean hidden = true;
    /**
     * Total from the last successful load. It is null until one arrives and "" after clearAssets.
     */
    private String totalText;
    private static final String ASSETS_HIDE_KEY = "isHideAssets";
    private UserBean user;

    @Override
    public void onResume() {
        super.onResume();
        // The user captured here gates onClick. With no signed-in user, taps on the mask button do
        // nothing.
        user=((IBTCApplication) getActivity().getApplication()).getCurrentUser();
    }

    @Override
    public void initView() {
        setupAdapter();
        binding.hide.setOnClickListener(this);
        binding.assertsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.assertsRecyclerView.addItemDecoration(new DividerDecoration(getContext(),
                0, 1,
                R.color.segmenting_line_color, (int) getResources().getDimension(R.dimen.dp_75)));
        setupRefresh();
        // Reads the same group and key that toggleHidden writes, since the literal equals
        // ASSETS_HIDE_KEY. The default of false means a first launch shows amounts.
        boolean isHide = CommonUtils.getPrefBoolean("AccessSet", "isHideAssets", false);
        binding.hide.setSelected(isHide);
        // Copies the restored selection into hidden and writes the preference back. The adapter is
        // still empty here, so only the texts change.
        toggleHidden();

        /**
         * 资产列表
         */
        viewModel.assets.observe(this, new Observer<RefreshBean<AssetsBean>>() {
                    @Override
                    public void onChanged(@Nullable RefreshBean<AssetsBean> result) {
                        handleAssets(result);
                    }

                    private void handleAssets(@Nullable RefreshBean<AssetsBean> result) {
                        // A failure only ends the pull-to-refresh animation as failed, keeping the
                        // current rows and total.
                        if (result.isSuccess()) {
                            binding.refreshLayout.finishRefresh(true);
                            // Items get the current mask flag before the adapter sees them, so a
                            // reload while masked stays masked.
                            assetsAdapter.setItems(applyHidden(result.getData().getWallet()));
                            totalText = result.getData().getTotal();
                            updateHideText();
                        } else {
                            binding.refreshLayout.finishRefresh(false);
                        }
                    }
                }
        );
    }

    private void setupRefresh() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAssets();
            }
        });
    }

    public static AssetsFragment newInstance(String arg) {
        // A new instance is made when none is cached or the cached one is attached. Only a newly
        // made instance gets arg under "agrs1".
        if (instance == null || instance.isAdded()) {
            instance = new AssetsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", arg);
            instance.setArguments(bundle);
        }
        return instance;
    }

    /**
     * Creates an instance without arguments if none is cached. Unlike newInstance, it also returns
     * an attached instance.
     */
    public static AssetsFragment getInstance() {
        if (instance == null) {
            instance = new AssetsFragment();
        }
        return instance;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hide) {
            Log.e("hideonClick_","hide===="+user);
            if(user!=null) {
                // The button's selected state is the source of truth. Flipping it and then calling
                // toggleHidden keeps hidden, the preference and the rows in step.
                binding.hide.setSelected(!binding.hide.isSelected());
                toggleHidden();
            }
        }
    }

    private void toggleHidden() {
        // hidden is set first because updateHideText and refreshAdapter both read it.
        hidden = binding.hide.isSelected();
        CommonUtils.putPrefBoolean("AccessSet", ASSETS_HIDE_KEY, hidden);
        Log.e("isHide_","isHide:"+hidden);
        updateHideText();
        refreshAdapter();

    }

    private void updateHideText(){
        // When masked, the button offers R.string.show and the total is replaced by
        // R.string.hide_text. When unmasked, totalText is shown.
        if(hidden){
            binding.hide.setText(getResources().getString(R.string.show));
            binding.allAsserts.setText(R.string.hide_text);
        }else{
            binding.hide.setText(getResources().getString(R.string.hide));
            binding.allAsserts.setText(totalText);
        }
    }

    private void refreshAdapter() {
        Log.e("isHide_","changeDataState:");
        // Updates the flag on the items already held and rebinds every row, without asking the
        // view model again.
        for (Assets assets : assetsAdapter.getItems()) {
            assets.setHide(hidden);
        }
        assetsAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
       // Loads on the calling UI thread, as pull-to-refresh does, since loadAssets touches the views.
       loadAssets();

    }


    /**
     * 加载资产列表
     */
    private void loadAssets() {
       // The user is read again on each load, so a sign-in or sign-out since onResume is picked
       // up.
       user=((IBTCApplication) getActivity().getApplication()).getCurrentUser();
        if(user==null) {
            binding.refreshLayout.finishRefresh(false);
            // With no user the refresh ends as failed, and the list and total are emptied.
            clearAssets();
        }else{
            // The user id is passed as text, so id 42 becomes "42". The reply comes back through
            // viewModel.assets.
            viewModel.getAssets(user.getUser_id()+"");
        }
    }

    private void clearAssets() {
        totalText="";
        binding.allAsserts.setText(totalText);
        assetsAdapter.setItems(new ArrayList<>());
    }

    private List<Assets> applyHidden(List<Assets> assets){
        // Changes the given items in place and returns the same list.
        for (Assets asset : assets) {
            asset.setHide(hidden);
        }
        return assets;
    }

    private void setupAdapter() {
        assetsAdapter = new SingleTypeAdapter<Assets>(getContext(), R.layout.item_assert, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final Assets assets, final int position) {
                ItemAssertBinding binding1 = (ItemAssertBinding) holder.getBinding();
                binding1.setAssets(assets);
                binding1.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AssetsFragment.this.getContext(), AssetsDetailsActivity.class);
                        // Tapping a row opens AssetsDetailsActivity with that row's Assets under
                        // the extra "assets".
                        intent.putExtra("assets", assets);
                        AssetsFragment.this.startActivity(intent);
                    }
                });
            }
        };

        binding.assertsRecyclerView.setAdapter(assetsAdapter);
    }

    @Override
    public int refreshUiByState() {
        return R.layout.property_layout;
    }

}
