/*
 * Takes a fast-transfer deposit: it shows the receiving account loaded for the current user, lets
 * the user copy those details, enter an amount and attach a payment image, then submits everything
 * through FpsViewModel. refreshUiByState reads the Assets extra, wires the clicks and the amount
 * watcher, and starts the account load, which in turn starts the daily-limit load. The limit is
 * kept in withdrawRemarkAmount, which both the limit label and the amount watcher read. The chosen
 * image path lives in imagePath until it is submitted or deleted. A successful submission keeps
 * its ResultBean so the result dialog can open the matching record.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.FpsViewModel;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.FPSInfo;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.ibtc.binding.RechargeZskBinding;
import com.obrilor.ibtc.tool.BoxingCropper;
import com.obrilor.ibtc.tool.BoxingFrescoLoader;
import com.obrilor.ibtc.tool.DecimalInputFilter;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeZSKActivity extends IBTCBaseActivity<RechargeZskBinding, FpsViewModel> implements View.OnClickListener{
    /**
     * Callers must put an Assets under currencyKey, because refreshUiByState calls getSymbol on it
     * without a null check.
     */
    private Assets assets;
    public static final String currencyKey = "currency";
    /**
     * Sent with the image picker in pickImage and matched in onActivityResult, so only that
     * picker's result is used.
     */
    private int requestCode = 1001;
    /**
     * Holds the first account from loadFpsList. It stays null until that load returns, and until
     * then submitRecharge sends an empty account name and number.
     */
    private FPSInfo fpsInfo;
    /**
     * Local path of the attached payment image. Null or empty means no image is attached, and
     * submitRecharge stops with a tip in that case.
     */
    private String imagePath;
    /**
     * Result of the last successful submission. The goRecord button reads its oid to open the
     * record detail.
     */
    private ResultBean resultBean;
    /**
     * Created on the first successful submission and reused for later ones. onClick hides it for
     * cancel and goRecord.
     */
    private LoadingDialog tipsDialog;
    /**
     * Daily deposit limit. While it is null, amounts are not capped and the label shows an empty
     * value.
     */
    private WithdrawRemarkAmount withdrawRemarkAmount;
    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        showRightButton();
        assets = (Assets) getIntent().getSerializableExtra(currencyKey);
        showToast(assets.getSymbol() + " " + getResources().getString(R.string.zsk));
        hideToolbarLine();
        bindClickListeners2();
        // Starts the account request, and that method also starts the limit request.
        loadFpsInfo();
        //香港快速转帐金额只有两位小数
        binding.rechargeAmount.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
    }

    /**
     * Sends each form view to onClick and attaches the amount watcher. The goRecord and cancel
     * buttons belong to the result dialog and are wired in showSuccessDialog instead.
     */
    private void bindClickListeners2() {
        binding.copyFps.setOnClickListener(this);
        binding.copyInfo.setOnClickListener(this);
        binding.copyAccount.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        binding.uploadView.setOnClickListener(this);
        addAmountWatcher();
    }

    /**
     * Keeps the amount field usable for submission. Commas are stripped, and once the daily limit
     * is known, a larger value is replaced by the limit.
     */
    private void addAmountWatcher() {
        binding.rechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    //输入玩自动去掉逗号
                    if (charSequence.toString().contains(",")) {
                        // Setting the comma-free text calls onTextChanged again, so the parse and
                        // the limit check run on that second pass. Returning here avoids parsing
                        // text that still has commas. For example, 1,000 becomes 1000 and is
                        // checked on the next call.
                        String newText = charSequence.toString().replace(",", "");
                        binding.rechargeAmount.setText(newText);
                        return;
                    }
                    // Empty text or a lone dot makes parseDouble throw. The catch below only logs
                    // it, so the field keeps what was typed.
                    double amount = Double.parseDouble(charSequence + "");

                    if (withdrawRemarkAmount != null) {
                        double limitAmount = withdrawRemarkAmount.getOrigin_amount();

                        // Worked case: with origin_amount 5000 and 6000 typed, the text becomes
                        // "5000.0", the string form of the double. That change re-enters the
                        // watcher and parses to 5000, which is not above the limit, so no further
                        // change happens.
                        if (amount > limitAmount) {
                            String newText = limitAmount + "";
                            setTextAndSelect(binding.rechargeAmount, newText);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Replaces the text and puts the cursor at its end. Empty text is ignored, so this never
     * clears the field.
     */
    private void setTextAndSelect(EditText editText, String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        WebActivity.start("https://portal.example/knowledge-base/platformfees2021/","");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // All three copy cases follow one rule: the trimmed text is copied and confirmed only
            // when it is not empty.
            case R.id.copyFPS: {
                String copyString = binding.fps.getText().toString().trim();
                if (!TextUtils.isEmpty(copyString)) {
                    CommonUtils.copyToClipboard(copyString);
                    showTipDialog(getResources().getString(R.string.copy_success));
                }
                break;
            }
            case R.id.copyInfo: {
                String copyString = binding.info.getText().toString().trim();
                if (!TextUtils.isEmpty(copyString)) {
                    CommonUtils.copyToClipboard(copyString);
                    showTipDialog(getResources().getString(R.string.copy_success));
                }
                break;
            }
            case R.id.copyAccount: {
                String copyString = binding.fpsAccountName.getText().toString().trim();
                if (!TextUtils.isEmpty(copyString)) {
                    CommonUtils.copyToClipboard(copyString);
                    showTipDialog(getResources().getString(R.string.copy_success));
                }
                break;
            }
            case R.id.submit: {
                submitRecharge();
                break;
            }
            case R.id.uploadView: {
                pickImage();
                break;
            }
            // Drops the attached image, so the next submitRecharge asks for one again.
            case R.id.delete: {
                imagePath = "";
                binding.delete.setVisibility(View.GONE);
                binding.uploadView.clearImg();
                break;
            }
            // goRecord and cancel are clickable only inside the dialog from showSuccessDialog, so
            // tipsDialog and resultBean are already set when these cases run.
            case R.id.goRecord: {
                tipsDialog.hide();
                AssetsRecordDetailActivity.start(this, resultBean.getOid() ,"1");
                break;
            }
            case R.id.cancel: {
                tipsDialog.hide();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Checks run in this order: amount, then image, then a logged-in user. The first failure shows
     * a tip, or stops silently when there is no user, and nothing is sent. The reference comes
     * from the info field, which loadFpsInfo fills, while the account name and number come from
     * fpsInfo directly.
     */
    private void submitRecharge() {
        String account_name = "";
        String fps_no = "";
        if (fpsInfo != null) {
            account_name = fpsInfo.getAccount_name();
            fps_no = fpsInfo.getFps_no();
        }
        String fps_reference = binding.info.getText().toString().trim();
        String amount = binding.rechargeAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showTipDialog(getResources().getString(R.string.tip_enter_the_amount));
            return;
        }

        if (TextUtils.isEmpty(imagePath)) {
            showTipDialog(getResources().getString(R.string.tip_upload_payment_certificate));
            return;
        }

        UserBean userBean = getCurrentUser();
        if (userBean == null) {
            return;
        }

        // The user id is sent as a string, and the amount is sent as the trimmed field text.
        viewModel.submitFps("" + userBean.getUser_id(),
                amount, account_name,
                fps_reference, fps_no, imagePath).observe(this, new Observer<ResultBean>() {
            @Override
            public void onChanged(@io.reactivex.annotations.NonNull ResultBean resultBean) {
                // Stored for the goRecord button before the form is cleared and the dialog is
                // shown.
                RechargeZSKActivity.this.resultBean = resultBean;
                Log.e("aa_", "onChanged");
                resetForm();
                showSuccessDialog(resultBean);
            }
        });
    }

    /**
     * Clearing the amount runs the watcher, which fails to parse the empty text and leaves the
     * field empty.
     */
    private void resetForm() {
        binding.rechargeAmount.setText("");
        binding.uploadView.clearImg();
        imagePath = "";
        binding.delete.setVisibility(View.GONE);
    }

    /**
     * Reuses one dialog instance. Its listeners and texts are set after every show, so a reused
     * dialog displays the newest order id.
     */
    private void showSuccessDialog(ResultBean resultBean) {

        if (tipsDialog == null) {
            tipsDialog = new LoadingDialog(this, R.layout.dialog_tips_assets_operate);
        }

        tipsDialog.show();
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        tipsDialog.findViewById(R.id.goRecord).setOnClickListener(this);
        TextView tips = tipsDialog.findViewById(R.id.tips);
        TextView tipId = tipsDialog.findViewById(R.id.tipId);
        tips.setText(getString(R.string.tip_recharge_success));
        tipId.setText("ID:" + resultBean.getOrder());

    }

    /**
     * Opens the Boxing picker for a single image, with a camera tile and a crop step. The cropped
     * file goes to a new PNG in the Boxing cache directory. The media loader and cropper
     * singletons are set up on every call, before the picker starts. If no cache directory is
     * available, nothing opens.
     */
    private void pickImage() {
        com.bilibili.boxing.BoxingMediaLoader.getInstance().init(new BoxingFrescoLoader(this));

        com.bilibili.boxing.BoxingCrop.getInstance().init(new BoxingCropper());
        String path = com.bilibili.boxing.utils.BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Naming the file after the current millisecond gives each pick its own output file.
        Uri sDestinationUri = new Uri.Builder()
                .scheme("file")
                .appendPath(path)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();

        BoxingCropOption option = new BoxingCropOption(sDestinationUri);
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(option);

        config.needCamera(R.drawable.camera).withMediaPlaceHolderRes(R.color.main_white).withMaxCount(1);

        // The picked image comes back in onActivityResult under requestCode.
        Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @io.reactivex.annotations.NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it succeeded, came from this picker and holds at least one
        // item. The first item's path becomes imagePath and the delete button appears.
        if (resultCode == RESULT_OK) {
            ArrayList<BaseMedia> result = Boxing.getResult(data);
            if (result != null && result.size() > 0 && requestCode == this.requestCode) {
                imagePath = result.get(0).getPath();
                binding.uploadView.setImg(imagePath);
                binding.delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Without a logged-in user this returns early, so the limit is not fetched either, since
     * fetchDepositLimit is called only from here.
     */
    private void loadFpsInfo() {

        UserBean userBean = getCurrentUser();
        if (userBean == null) {
            return;
        }

        viewModel.loadFpsList(userBean.getUser_id() + "").observe(this, new Observer<List<FPSInfo>>() {
            @Override
            public void onChanged(@io.reactivex.annotations.NonNull List<FPSInfo> fpsInfos) {
                // Only the first account in the list is shown and later submitted. Without one
                // the account fields stay empty.
                if (fpsInfos.isEmpty()) return;
                fpsInfo = fpsInfos.get(0);
                binding.fps.setText(fpsInfo.getFps_no());
                binding.info.setText(fpsInfo.getFps_reference());
                binding.fpsAccountName.setText(fpsInfo.getAccount_name());
            }
        });

        // Both requests are started together, and neither waits for the other.
        fetchDepositLimit();
    }

    private void fetchDepositLimit() {
        // The observer is raw, so each value is cast to WithdrawRemarkAmount. Storing it lets the
        // amount watcher cap later input.
        viewModel.loadRemarkAmount("deposit_hkd").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                final WithdrawRemarkAmount remark = (WithdrawRemarkAmount) o;
                RechargeZSKActivity.this.withdrawRemarkAmount = remark;
                updateLimitText();
            }
        });
    }

    /**
     * Fills the daily limit label with the formatted amount. A null limit still shows the label,
     * with an empty string in place of the amount.
     */
    private void updateLimitText() {
        if (withdrawRemarkAmount != null) {
            final String depositLimit = String.format(getResources().getString(R.string.daily_deposit_limit), withdrawRemarkAmount.getFormat_amount());
            binding.haveAmount.setVisibility(View.VISIBLE);
            binding.haveAmount.setText(depositLimit);
        } else {
            final String depositLimit = String.format(getResources().getString(R.string.daily_deposit_limit), "");
            binding.haveAmount.setVisibility(View.VISIBLE);
            binding.haveAmount.setText(depositLimit);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int findViews() {
        return R.layout.activity_recharge_zsk;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }


}
