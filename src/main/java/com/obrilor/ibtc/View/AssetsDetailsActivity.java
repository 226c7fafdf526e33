/*
 * Shows one wallet asset's balances and its transaction records, and routes the deposit,
 * withdrawal and record buttons. refreshUiByState builds the list and the listeners once; onResume
 * then calls refreshData every time. refreshData re-reads the Assets extra from the intent,
 * observes the view model's asset data to overwrite the balance and permission fields, and reloads
 * the first page of records. Pull-to-refresh replaces the adapter items and load-more appends to
 * them, both requested by the asset's wid. The deposit and withdrawal buttons act on status
 * strings from the asset, after a click-interval check.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.IBTCLinearLayoutManager;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.AssetsDetailsBinding;
import com.obrilor.ibtc.binding.ItemAssetsRecordBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.viewmodel.AssetsViewModel;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AssetsDetailsActivity extends IBTCBaseActivity<AssetsDetailsBinding, AssetsViewModel> implements View.OnClickListener {
    public static final String EXTRA_ASSETS = "assets";
    private Assets assets;
    private UserBean user;
    private SingleTypeAdapter<AssetsRecord> recordAdapter;

    @Override
    public int findViews() {
        return R.layout.activity_asserts_details;
    }

    @Override
    public void loadData() {

    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        showToast(getResources().getString(R.string.assets));
        setBackIcon(R.drawable.black_back);
        hideToolbarLine();
        setupRecyclerView();
        setupClickListeners();
        setupListeners();
    }

    private void setupListeners() {
        // Each gesture is finished by the matching finishRefresh or finishLoadMore call inside the
        // data handlers.
        binding.refresh.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadRecords();
            }
        });
        binding.refresh.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreRecords();
            }
        });
    }

    private void loadMoreRecords() {
        viewModel.loadRecords(assets.getWid()).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleRecords((List<AssetsRecord>) o);
            }

            private void handleRecords(@Nullable List<AssetsRecord> list) {
                binding.refresh.finishLoadMore();
                recordAdapter.addItems(list);
                // An empty page marks the end, so the footer stops offering load-more. The empty
                // list is still passed to addItems, which announces zero inserted rows.
                if (list.size() == 0)
                    (binding.refresh).setNoMoreData(true);
            }
        });
    }

    /**
     * 点击提币 充币
     */
    private void setupClickListeners() {
        binding.withdrawLayout.setOnClickListener(this);
        binding.rechargeLayout.setOnClickListener(this);
        binding.coinIcon.setOnClickListener(this);
        binding.allRecord.setOnClickListener(this);
    }

    @Override
    public void onPreInit() {
        applyWhiteStatusBar();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    private void setupRecyclerView() {
        // Nested scrolling is turned off, so the list scrolls with its parent rather than on its
        // own.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new IBTCLinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1, R.color.segmenting_line_color));
        // Starts with an empty mutable list, so load-more can append before any refresh has
        // replaced it.
        recordAdapter = new SingleTypeAdapter<AssetsRecord>(this, R.layout.item_assets_record, new ArrayList<>()) {

            @Override
            protected void convert(BindingViewHolder holder, AssetsRecord record, int position) {
                ItemAssetsRecordBinding assetsHolder = (ItemAssetsRecordBinding) holder.getBinding();
                assetsHolder.setAssetsRecord(record);
                // The listener is set on each bind, so a recycled row opens the record it now
                // shows, along with that record's type.
                assetsHolder.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AssetsRecordDetailActivity.start(AssetsDetailsActivity.this,record,record.getType());
                    }
                });
            }
        };
        binding.recyclerView.setAdapter(recordAdapter);
    }

    private void refreshData() {
        loadAssets();
        reloadRecords();
    }

    private void loadAssets() {
        // Reassigned from the intent extra on every resume; the observer below copies the view
        // model's fields onto whichever object is current.
        assets = ((Assets) getIntent().getSerializableExtra(EXTRA_ASSETS));
        // The hidden flag is set unless v_coin is exactly "1"; null also counts as hidden.
        binding.setHidden(!"1".equals(assets.getV_coin()));
        viewModel.assets.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
               updateAssets((Assets)o);
            }

            private void updateAssets(@Nullable Assets a) {
                // Only these eight fields are copied; the rest, including wid and v_coin, keep the
                // values from the intent.
                assets.setUse_amount(a.getUse_amount());
                assets.setLock_amount(a.getLock_amount());
                assets.setHkd_open_amount(a.getHkd_open_amount());
                assets.setSymbol(a.getSymbol());
                assets.setIs_deposit(a.getIs_deposit());
                assets.setIs_withdraw(a.getIs_withdraw());
                assets.setWithdraw_msg(a.getWithdraw_msg());
                assets.setDeposit_msg(a.getDeposit_msg());
                showAssetsInfo();
            }
        });
        // Drawn once here from the intent values; the observer redraws when the view model data
        // arrives.
        showAssetsInfo();
    }

    private void showAssetsInfo() {
        if (assets != null) {
            binding.frozen.setText(assets.getLock_amount());
            binding.balance.setText(assets.getUse_amount());
            binding.coin.setText(assets.getSymbol());
            binding.balanceValue.setText(assets.getHkd_open_amount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }


    /**
     * 重新加载记录
     */
    private void reloadRecords() {
        // Without a user no records are requested and the refresh is finished at once.
        user = getCurrentUser();
        if (user == null) {
            binding.refresh.finishRefresh();
            return;
        }
        // Records are requested by the asset's wid, so nothing is requested while assets is null.
        if (assets != null) {
            Log.e("user_", "getUser_id" + user.getUser_id());
            viewModel.reloadRecords(assets.getWid()).observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    updateRecords((List<AssetsRecord>) o);
                }

                private void updateRecords(@Nullable List<AssetsRecord> list) {
                    binding.refresh.finishRefresh();
                    // A refresh replaces the whole list and notifies a full data change.
                    recordAdapter.setItems(list);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdrawLayout:
                // Each button is ignored when it is clicked again within CommonUtils' click
                // interval.
                if (!CommonUtils.isOutOfClickInterval())
                    return;
                onWithdrawClick();
                break;
            case R.id.rechargeLayout:
                if (!CommonUtils.isOutOfClickInterval())
                    return;
                // The deposit message is shown whatever the status, before the status is checked.
                if (!TextUtils.isEmpty(assets.getDeposit_msg())) {
                    showTip(assets.getDeposit_msg());
                }
                // Deposit status "2" stops here, and "3" opens name verification after 500 ms.
                // Status "1" opens a deposit screen with the asset as the "currency" extra, and
                // any other value does nothing.
                if ("2".equals(assets.getIs_deposit())) {
                    return;
                } else if ("3".equals(assets.getIs_deposit())) {//未去实名
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(AssetsDetailsActivity.this, CertificationNameActivity.class);
                            startActivity(intent);
                        }
                    }, 500);
                } else if ("1".equals(assets.getIs_deposit())) {
                    // A symbol equal to "xpt" in any case, such as "XPT", goes to the XPT deposit
                    // screen.
                    if (assets.getSymbol().toLowerCase().equals("xpt")) {
                        Intent intent = new Intent(this, RechargeXPTActivity.class);
                        intent.putExtra("currency", assets);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, RechargeActivity.class);
                        intent.putExtra("currency", assets);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.allRecord:
                if (!CommonUtils.isOutOfClickInterval())
                    return;
                // The record lists are asked for by this asset's wid, which the record request
                // cannot go without.
                AssetsRecordActivity.start(this, 0, assets.getWid());
                break;
            case R.id.showHint:
                showHkdHint();
                break;
        }
    }

    private void showHkdHint() {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.layout.hkd_hint_layout);
        loadingDialog.initWindow();
        loadingDialog.show();
        // The text is set on the dialog after show, looked up by the successText id in the hint
        // layout.
        TextView viewById = loadingDialog.findViewById(R.id.successText);
        viewById.setText(getResources().getString(R.string.hkd_hint_text));
    }

    /**
     * 提币点击
     */
    private void onWithdrawClick() {
        if (!TextUtils.isEmpty(assets.getWithdraw_msg())) {
            showTip(assets.getWithdraw_msg());
        }
        // Withdrawal status "2" stops here. Status "3" opens name verification and "4" opens
        // ChangeGoogleActivity with type "1", both after 500 ms. Status "1" opens a withdrawal
        // screen, and any other value does nothing.
        if ("2".equals(assets.getIs_withdraw())) {
            return;
        } else if ("3".equals(assets.getIs_withdraw())) {//未去实名
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AssetsDetailsActivity.this, CertificationNameActivity.class);
                    startActivity(intent);
                }
            }, 500);
        } else if ("4".equals(assets.getIs_withdraw())) {//未设置谷歌
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AssetsDetailsActivity.this, ChangeGoogleActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }, 500);
        } else if ("1".equals(assets.getIs_withdraw())) {
            if (assets.getSymbol().toLowerCase().equals("xpt")) {
                Intent intent = new Intent(this, WithdrawalXPTActivity.class);
                // The XPT screen takes the asset under its own CURRENCY_KEY; the other withdrawal
                // screen uses "currency".
                intent.putExtra(WithdrawalXPTActivity.CURRENCY_KEY, assets);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, WithdrawalActivity.class);
                intent.putExtra("currency", assets);
                startActivity(intent);
            }
        }
    }
}
