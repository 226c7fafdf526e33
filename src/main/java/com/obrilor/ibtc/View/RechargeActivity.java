/*
 * Deposit screen. The user picks an asset from a bottom-sheet list loaded for the current user.
 * For an asset whose v_coin is not "1", the screen shows the deposit address, destination tag, a
 * QR code of the address and minimum-deposit notes. For a v_coin asset it shows the hkdRecharge
 * panel instead. selectCurrency sets selectedAssets, loadAssets fills assetsList, and
 * markSelectedAssets copies the selection into the list's selected flags. An "xpt" asset is handed
 * to RechargeXPTActivity and this screen closes; an "xrp" asset first shows a prompt.
 */
package com.obrilor.ibtc.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.WriterException;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.ActivityRechargeBinding;
import com.obrilor.ibtc.binding.CurrencyItemBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.tool.QrCodeGenerator;
import com.obrilor.ibtc.viewmodel.AssetsViewModel2;
import com.obrilor.mybasecommon.bus.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

public class RechargeActivity extends IBTCBaseActivity<ActivityRechargeBinding, AssetsViewModel2> implements View.OnClickListener {

    /**
     * Created anew each time the chooser opens. Item clicks dismiss it, and items can only be
     * tapped while this sheet is showing.
     */
    private BottomDialog coinChooserDialog;
    /**
     * Created in setupAdapter before loadAssets runs, so the load observer can always call
     * setItems on it.
     */
    private SingleTypeAdapter<Assets> assetsAdapter;
    /**
     * true shows hkdRecharge, false shows otherRecharge. It is recomputed from v_coin on every
     * selection.
     */
    private boolean isVCoin = true;
    /**
     * Intent key for the selected Assets. It is read in refreshUiByState and forwarded to the XPT,
     * ZSK and bank screens.
     */
    public static final String EXTRA_CURRENCY = "currency";
    /**
     * null until an asset arrives through the intent or is chosen in the sheet.
     */
    private Assets selectedAssets;

    @Override
    public int findViews() {
        return R.layout.activity_recharge;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    /**
     * null until the first load answers. showCoinChooser reloads while it is null or empty.
     */
    private List<Assets> assetsList;

    private void loadAssets() {
        UserBean user = getCurrentUser();
        // With no current user, no request is made and assetsList stays as it was.
        if (user == null) {
            return;
        }
        // The numeric user id becomes a String by concatenation with "".
        viewModel.loadAssets(user.getUser_id() + "").observe(this, new Observer<AssetsBean>() {
            @Override
            public void onChanged(@Nullable AssetsBean bean) {
                // Each emission replaces the whole list. The selection flag is reapplied before
                // the list reaches the adapter.
                assetsList = bean.getWallet();
                markSelectedAssets();
                assetsAdapter.setItems(assetsList);
            }
        });
    }

    @Override
    public void onRightClicked() {
        // The right button opens a fixed fee page in WebActivity with an empty title.
        WebActivity.start("https://exchange.example/knowledge-base/platformfees2021/", "");
    }

    /**
     * Matches assets by wid. All flags are cleared first, so at most one asset is selected.
     * With no selectedAssets, every flag is left cleared.
     */
    private void markSelectedAssets() {
        if (assetsList == null) {
            return;
        }
        for (Assets asset : assetsList) {
            asset.setSelected(false);
        }
        // On a match the method returns right after setting that flag, so the refresh below runs
        // only when nothing matched. The load path calls setItems itself afterwards. Example:
        // selected wid "5" in a list with wids 3, 5, 7 flags only the second item.
        for (Assets asset : assetsList) {
            if (selectedAssets != null && selectedAssets.getWid().equals(asset.getWid())) {
                asset.setSelected(true);
                return;
            }
        }
        if (assetsAdapter != null) {
            assetsAdapter.setItems(assetsList);
        }
    }

    @Override
    public void refreshUiByState() {

        showToast(getResources().getString(R.string.recharge));
        bindClickListeners4();
        // The adapter must exist before selectCurrency or loadAssets, because both can reach it.
        setupAdapter();
        showRightButton();
        setBackIcon(R.drawable.black_back);
        // The extra is read as Serializable and cast to Assets; a missing extra leaves
        // selectedAssets null.
        selectedAssets = (Assets) getIntent().getSerializableExtra(EXTRA_CURRENCY);
        if (selectedAssets != null) {
            // Preselection happens before the list arrives. markSelectedAssets then returns at its
            // null check, and the flag is applied once the loadAssets observer runs.
            selectCurrency(selectedAssets);
        }
        loadAssets();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners4() {
        binding.chooseCoin.setOnClickListener(this);
        binding.copyAddress.setOnClickListener(this);
        binding.goZSK.setOnClickListener(this);
        binding.goBank.setOnClickListener(this);
        binding.goCash.setOnClickListener(this);
        binding.copyTab.setOnClickListener(this);
    }

    private void setupAdapter() {
        assetsAdapter = new SingleTypeAdapter<Assets>(this, R.layout.item_currency,
                new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final Assets assets, final int pos) {
                ((CurrencyItemBinding) holder.getBinding()).setAssets(assets);
                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet closes on every tap. Only an asset with is_deposit "1" is
                        // selected; any other asset shows its deposit_msg instead.
                        coinChooserDialog.dismiss();
                        if ("1".equals(assets.getIs_deposit())) {
                            selectCurrency(assets);
                        } else {
                            showTip(assets.getDeposit_msg());
                        }
                    }
                });
            }
        };
    }

    /**
     * 选中一个币种并刷新充值地址、二维码和提示信息
     */
    @SuppressLint("SetTextI18n")
    private void selectCurrency(Assets assets) {
        selectedAssets = assets;
        binding.currCurrency.setText(selectedAssets.getSymbol());
        // Symbols are lower-cased first, so "XPT" and "xpt" both match. The asset is forwarded and
        // this activity finishes, so nothing below runs for it.
        if (assets.getSymbol().toLowerCase().equals("xpt")) {
            Intent intent = new Intent(RechargeActivity.this, RechargeXPTActivity.class);
            intent.putExtra(EXTRA_CURRENCY, assets);
            startActivity(intent);
            finish();
            return;
        }
        if (assets.getSymbol().toLowerCase().equals("xrp")) {
            // Touching outside does not close the XRP prompt; its confirm button dismisses it.
            // Setup of the deposit view continues underneath.
            final LoadingDialog prompt = new LoadingDialog(this, R.layout.xrp_prompt_info);
            prompt.show();
            prompt.setCanceledOnTouchOutside(false);
            TextView confirm;
            confirm = (TextView) prompt.findViewById(R.id.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prompt.dismiss();
                }
            });
        }
        // Only the exact string "1" marks a v_coin; null or any other value selects the address
        // panel.
        if ("1".equals(assets.getV_coin())) {
            isVCoin = true;
        } else {
            isVCoin = false;
        }
        toggleDepositView();
        markSelectedAssets();
        // Address, tag, QR code and notes are filled only for non-v_coin assets. After a v_coin
        // selection these views keep what the previous asset left.
        if (!isVCoin) {
            binding.address.setText(selectedAssets.getAddress());
            // The tag row appears only when dest_tag is non-empty, for example a required memo;
            // otherwise it is removed from layout.
            if (!TextUtils.isEmpty(selectedAssets.getDest_tag())) {
                binding.tab.setVisibility(View.VISIBLE);
                binding.label.setText(selectedAssets.getDest_tag());
            } else {
                binding.tab.setVisibility(View.GONE);
            }
            Bitmap qrCodeBitmap = null;
            try {
                // The QR code is a 100 dp by 100 dp square. On WriterException the image keeps its
                // previous bitmap and the notes are still set.
                qrCodeBitmap = QrCodeGenerator.encode(selectedAssets.getAddress(),
                        CommonUtils.getInstance().dp2px(100),
                        CommonUtils.getInstance().dp2px(100),
                        null);
                binding.qrCode.setImageBitmap(qrCodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // note3 takes the minimum deposit and the symbol as its two format arguments, and
            // note1 takes only the symbol. The argument order must match the format string
            // resources.
            String note3 = String.format(getResources().getString(R.string.note3),
                    selectedAssets.getMin_deposit(), selectedAssets.getSymbol());
            binding.noteMin.setText(note3);
            String note1 = String.format(getResources().getString(R.string.note1),
                    selectedAssets.getSymbol());
            binding.note1.setText(note1);
        }

    }

    @Override
    public void onClick(View v) {
        String address, label;
        switch (v.getId()) {
            case R.id.chooseCoin:
                showCoinChooser();
                break;
            case R.id.copyAddress:
                // Copying reads back the displayed text, so nothing is copied and no tip is shown
                // while the address is empty.
                address = binding.address.getText().toString().trim();
                if (!TextUtils.isEmpty(address)) {
                    CommonUtils.copyToClipboard(address);
                    showTipDialog(getResources().getString(R.string.copy_success));
                }
                break;
            case R.id.goZSK:
                Intent intentZSK = new Intent(this, RechargeZSKActivity.class);
                // selectedAssets is null here if nothing was chosen, and the extra is then passed
                // as null.
                intentZSK.putExtra(EXTRA_CURRENCY, selectedAssets);
                startActivity(intentZSK);
                break;
            case R.id.goCash:
                WebActivity.start("https://exchange.example/knowledge-base/%e8%81%af%e7%b9%ab%e6%88%91%e5%80%91/", getResources().getString(R.string.cash));
                break;
            case R.id.goBank:
                Intent intentBank = new Intent(this, RechargeBankActivity.class);
                intentBank.putExtra(EXTRA_CURRENCY, selectedAssets);
                startActivity(intentBank);
                break;
            case R.id.copyTab:
                label = binding.label.getText().toString().trim();
                if (!TextUtils.isEmpty(label)) {
                    CommonUtils.copyToClipboard(label);
                    showTipDialog(getResources().getString(R.string.copy_success));
                }
                break;
            default:
                break;
        }
    }

    private void showCoinChooser() {
        // With no assets yet, a tap reloads the list instead of opening an empty sheet. The user
        // taps again once the list has loaded.
        if (assetsList == null || assetsList.size() == 0) {
            loadAssets();
            return;
        }
        // Stops a second sheet from stacking on one that is already visible.
        if (coinChooserDialog != null && coinChooserDialog.isVisible()) {
            return;
        }
        coinChooserDialog = BottomDialog.create(getSupportFragmentManager());
        coinChooserDialog.setLayoutRes(R.layout.dialog_choose_currency)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        RecyclerView recyclerView = v.findViewById(R.id.RVCurrencyList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RechargeActivity.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(assetsAdapter);

                        // 列表高度为屏幕高度的一半
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int height = dm.heightPixels;
                        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                        // The list takes half the screen height; for example, a 1920 px display
                        // gives a 960 px list.
                        layoutParams.height = (int) (height / 2f);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                })
                .show();
    }

    @Override
    public void onBackClicked() {
        // The base handling runs first, then this activity finishes.
        super.onBackClicked();
        finish();
    }

    @Override
    public void loadData() {
    }

    private void toggleDepositView() {
        // Exactly one of the two deposit panels is visible after this call.
        if (isVCoin) {
            binding.hkdRecharge.setVisibility(View.VISIBLE);
            binding.otherRecharge.setVisibility(View.GONE);
        } else {
            binding.hkdRecharge.setVisibility(View.GONE);
            binding.otherRecharge.setVisibility(View.VISIBLE);
        }
    }

}
