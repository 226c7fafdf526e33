/*
 * Runs an XPT deposit form for the asset passed as an intent extra. refreshUiByState sets the
 * title, limits the amount field, wires the views and calls loadXptInfo, which shows the first XPT
 * account and reference that XptViewModel returns for the current user. The user attaches a
 * payment-proof image through the Boxing picker and cropper; onActivityResult stores it in
 * paymentProofPath, and delete or resetForm clears it. submitRecharge sends the amount, the loaded
 * account and reference, that path and the asset's wid, then resets the form and opens a result
 * dialog whose buttons are handled back in onClick.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.XPTInfo;
import com.obrilor.ibtc.binding.ActivityRechargeXptBinding;
import com.obrilor.ibtc.tool.BoxingCropper;
import com.obrilor.ibtc.tool.BoxingFrescoLoader;
import com.obrilor.ibtc.tool.DecimalInputFilter;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.viewmodel.XptViewModel;
import com.obrilor.mybasecommon.bus.CommonUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeXPTActivity extends IBTCBaseActivity<ActivityRechargeXptBinding, XptViewModel> implements View.OnClickListener {
    /**
     * Intent extra key; refreshUiByState casts its value to Assets, whose symbol titles the screen
     * and whose wid goes with each submission.
     */
    public static final String CURRENCY_EXTRA = "currency";
    private Assets assets;
    /**
     * First entry of the latest load, null until one arrives; submitRecharge reads the account and
     * reference from here, not from the text views.
     */
    private XPTInfo xptInfo;
    /**
     * Local path of the cropped proof image; null or empty means none is attached, and
     * submitRecharge then stops with a toast.
     */
    private String paymentProofPath;

    /**
     * Sent with the picker launch and compared in onActivityResult, so only that picker's result
     * is accepted.
     */
    private int imageRequestCode = 1001;
    private LoadingDialog resultDialog;
    private ResultBean lastResult;

    @Override
    public int findViews() {
        return R.layout.activity_recharge_xpt;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    /**
     * Dispatches by view id, so the form views and the result dialog's buttons share this handler;
     * a view whose id is not listed does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        String text;
        switch (id) {
            // The cancel and goRecord ids come from the result dialog, whose views are registered
            // in showResultDialog, so resultDialog has been built before either can be clicked.
            case R.id.cancel:
                resultDialog.hide();
                break;

            case R.id.copyFPS:
                // Copies the shown text, trimmed; blank text returns without copying or a toast.
                text = binding.firstText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                CommonUtils.copyToClipboard(text);
                showToast2(getResources().getString(R.string.copy_success));
                break;

            case R.id.copyInfo:
                text = binding.secondText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                CommonUtils.copyToClipboard(text);
                showToast2(getResources().getString(R.string.copy_success));
                break;

            case R.id.delete:
                // With the path emptied, submitRecharge rejects the form until another image is
                // picked.
                paymentProofPath = "";
                binding.thirdButton.setVisibility(View.GONE);
                binding.uploadView.clearImg();
                break;

            case R.id.goRecord:
                resultDialog.hide();
                AssetsRecordDetailActivity.start(this, lastResult.getOid(), "1");
                break;

            case R.id.submit:
                submitRecharge();
                break;

            case R.id.uploadView:
                pickPaymentProof();
                break;
        }
    }

    private void submitRecharge() {
        // Empty strings are sent for the account and reference when no XPT entry has loaded.
        String fpsAccount = "";
        String referenceCode = "";
        if (xptInfo != null) {
            fpsAccount = xptInfo.getXpt_account();
            referenceCode = xptInfo.getXpt_reference();
        }

        // Unlike on the bank screen, the amount is trimmed before the empty check and before
        // submission.
        String amount = binding.amountInput.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            showToast2(getResources().getString(R.string.tip_enter_the_amount));
            return;
        }

        if (TextUtils.isEmpty(paymentProofPath)) {
            showToast2(getResources().getString(R.string.tip_upload_payment_certificate));
            return;
        }

        // A missing user ends here silently, after both form checks have passed, so no request is
        // made and no toast appears.
        UserBean userBean = getCurrentUser();
        if (userBean == null) return;

        // Each emission of the returned LiveData stores the result, clears the form and shows the
        // dialog.
        viewModel.submitXpt(amount, fpsAccount,
                referenceCode, paymentProofPath, this.assets.getWid()).observe(this, new Observer<ResultBean>() {
            @Override
            public void onChanged(@Nullable ResultBean resultBean) {
                lastResult = resultBean;
                resetForm();
                showResultDialog(resultBean);
            }
        });

    }

    /**
     * Clears the amount, image and proof path; xptInfo and the shown account details stay.
     */
    private void resetForm() {
        binding.amountInput.setText("");
        binding.uploadView.clearImg();
        paymentProofPath = "";
        binding.thirdButton.setVisibility(View.GONE);
    }

    /**
     * The dialog is built once and then reused. Its listeners are set again on every show, and its
     * second line shows "ID:" followed by the result's order value.
     */
    private void showResultDialog(ResultBean bean) {
        if (resultDialog == null) {
            resultDialog = new LoadingDialog(this, R.layout.dialog_tips_assets_operate);
        }

        resultDialog.show();
        resultDialog.findViewById(R.id.cancel).setOnClickListener(this);
        resultDialog.findViewById(R.id.goRecord).setOnClickListener(this);
        TextView tipView = resultDialog.findViewById(R.id.tips);
        TextView tipIdView = resultDialog.findViewById(R.id.tipId);
        tipView.setText(getString(R.string.tip_recharge_success));
        tipIdView.setText("ID:" + bean.getOrder());
    }

    /**
     * Boxing's loader and cropper are initialised first. The crop goes to a new PNG in the Boxing
     * cache directory, named with the current time in milliseconds; if there is no cache
     * directory, the picker is not opened.
     */
    private void pickPaymentProof() {
        com.bilibili.boxing.BoxingMediaLoader.getInstance().init(new BoxingFrescoLoader(this));
        com.bilibili.boxing.BoxingCrop.getInstance().init(new BoxingCropper());
        final String path = com.bilibili.boxing.utils.BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(path)) return;

        Uri uri = new Uri.Builder().scheme("file")
                .appendPath(path).appendPath(String.format(Locale.US, "%s.png",
                        System.currentTimeMillis())).build();
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(uri));
        config.needCamera(R.drawable.camera).withMediaPlaceHolderRes(R.color.main_white).withMaxCount(1);
        Boxing.of(config).withIntent(this, BoxingActivity.class)
                .start(this, imageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick keeps any earlier proof.
        if (resultCode != Activity.RESULT_OK) return;

        final ArrayList<BaseMedia> medias = Boxing.getResult(data);
        // Only the first returned media is used, and only for this screen's request code.
        if (medias != null && medias.size() > 0 && requestCode == imageRequestCode) {
            BaseMedia media = medias.get(0);
            paymentProofPath = media.getPath();
            binding.uploadView.setImg(paymentProofPath);
            binding.thirdButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        assets = (Assets) getIntent().getSerializableExtra(CURRENCY_EXTRA);
        showToast(assets.getSymbol() + " " + getResources().getString(R.string.recharge));
        showRightButton();
        // DecimalInputFilter gets 8 here, against 2 on the bank screen.
        binding.amountInput.setFilters(new InputFilter[]{new DecimalInputFilter(8)});
        showRightButton();
        bindClickListeners2();
        loadXptInfo();
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        String url = "https://exchange.example/knowledge-base/platformfees2021/";
        WebActivity.start(url, "");
    }

    @Override
    public void loadData() {

    }

    /**
     * With no current user, nothing is requested and the account fields stay empty.
     */
    private void loadXptInfo() {
        UserBean bean = getCurrentUser();
        if (bean == null) return;
        viewModel.loadXptList("" + bean.getUser_id()).observe(this, new Observer<List<XPTInfo>>() {
            @Override
            public void onChanged(@Nullable List<XPTInfo> xptInfos) {
                // Without an entry the account fields stay empty. Otherwise only the first is
                // used, and each new emission replaces the shown account and reference.
                if (xptInfos == null || xptInfos.isEmpty()) return;
                xptInfo = xptInfos.get(0);
                binding.firstText.setText(xptInfo.getXpt_account());
                binding.secondText.setText(xptInfo.getXpt_reference());
            }
        });
    }

    /**
     * Registers five views with onClick; the result dialog's buttons are registered when the
     * dialog is shown.
     */
    private void bindClickListeners2() {
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
        binding.uploadView.setOnClickListener(this);
    }


}
