/*
 * Runs a bank deposit form. Once refreshUiByState has read the Assets extra, wired the views and
 * limited the amount field, loadBanks fetches the user's bank accounts and the deposit limit from
 * WithdrawViewModel2. selectBank pushes the chosen account into the layout through data binding:
 * either the first one loaded or one picked later in an OptionPicker wheel. The user attaches a
 * payment-proof image through the Boxing picker and cropper; onActivityResult stores its path in
 * paymentProofPath, and delete or resetForm clears it. submitRecharge sends the amount, the bank
 * fields read back from the bound views and that path, then resets the form and opens a result
 * dialog whose buttons come back into onClick, while a text watcher caps the typed amount at the
 * loaded limit.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import cn.qqtheme.framework.picker.OptionPicker;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.ibtc.binding.RechargeBankBinding;
import com.obrilor.ibtc.tool.BoxingCropper;
import com.obrilor.ibtc.tool.BoxingFrescoLoader;
import com.obrilor.ibtc.tool.DecimalInputFilter;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.viewmodel.WithdrawViewModel2;
import com.obrilor.mybasecommon.bus.CommonUtils;

import androidx.annotation.Nullable;

import me.shaohui.bottomdialog.BottomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeBankActivity extends IBTCBaseActivity<RechargeBankBinding, WithdrawViewModel2> implements View.OnClickListener {
    /**
     * Intent extra key; refreshUiByState casts the Serializable stored under it to Assets and uses
     * its symbol in the title.
     */
    public static final String CURRENCY_EXTRA = "currency";
    private Assets assets;
    private List<BankInfo> bankList;
    private BottomDialog optionPicker;
    /**
     * Set only by selectBank; updateSelectedBank matches bankList entries against its bank name.
     */
    private BankInfo selectedBank;
    /**
     * Local path of the cropped proof image; null or empty means none is attached, and
     * submitRecharge then stops with a toast.
     */
    private String paymentProofPath;
    private LoadingDialog resultDialog;
    /**
     * Response of the latest submission; the goRecord button reads its oid to open the record
     * detail.
     */
    private ResultBean lastResult;
    /**
     * Passed to Boxing when the picker is launched and compared in onActivityResult, so only that
     * picker's result fills paymentProofPath.
     */
    private int imageRequestCode = 1001;
    /**
     * Null until loadDepositLimit receives a non-null emission; while it is null, the amount
     * watcher applies no cap.
     */
    private WithdrawRemarkAmount depositLimit;

    @Override
    public int findViews() {
        return R.layout.activity_recharge_bank;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    /**
     * Clears the amount, image and proof path after a submission but leaves the chosen bank bound,
     * so a further deposit can reuse it.
     */
    private void resetForm() {
        binding.rechargeAmount.setText("");
        binding.uploadView.clearImg();
        paymentProofPath = "";
        binding.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String text;
        switch (id) {
            // These two ids belong to the result dialog's views, which showResultDialog registers
            // with this listener, so resultDialog has been built by the time either is clicked.
            case R.id.cancel:
                resultDialog.hide();
                break;

            case R.id.copyBank:
                // Copies the account number as displayed, trimmed; blank text returns without
                // copying or a toast.
                text = binding.bankAccount.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;

                CommonUtils.copyToClipboard(text);
                showToast2(getResources().getString(R.string.copy_success));
                break;

            case R.id.copyInfo:
                text = binding.bankReference.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;

                CommonUtils.copyToClipboard(text);
                showToast2(getResources().getString(R.string.copy_success));
                break;

            case R.id.delete:
                // With the path emptied, submitRecharge rejects the form until another image is
                // picked.
                paymentProofPath = "";
                binding.deleteButton.setVisibility(View.GONE);
                binding.uploadView.clearImg();
                break;

            case R.id.goRecord:
                resultDialog.hide();
                AssetsRecordDetailActivity.start(this, lastResult.getOid(), "1");
                break;

            case R.id.selectBank:
                showBankPicker();
                break;

            case R.id.submit:
                submitRecharge();
                break;

            case R.id.uploadView:
                pickPaymentProof();
                break;
        }
    }

    /**
     * Only the amount and the proof are checked. The bank fields are whatever text selectBank last
     * bound to the views, and the amount is sent untrimmed, as typed.
     */
    private void submitRecharge() {
        String amount = binding.rechargeAmount.getText().toString();
        String selectBankText = binding.bankName.getText().toString();
        String bankCodeText = binding.bankCode.getText().toString();
        String bankAccountText = binding.bankAccount.getText().toString();
        String accountNameText = binding.accountName.getText().toString();
        String referenceText = binding.bankReference.getText().toString();
        BankInfo bn = selectedBank;

        if (TextUtils.isEmpty(amount)) {
            showToast2(getResources().getString(R.string.tip_enter_the_amount));
            return;
        }

        if (TextUtils.isEmpty(paymentProofPath)) {
            showToast2(getResources().getString(R.string.tip_upload_payment_certificate));
            return;
        }

        // The user id becomes a String through concatenation with "". Each emission of the
        // returned LiveData runs resetForm before storing the result and showing the dialog.
        viewModel.submitWithdraw("" + getCurrentUser().getUser_id(),
                amount, selectBankText, bankCodeText, bankAccountText, accountNameText,
                referenceText, paymentProofPath).observe(this, new Observer<ResultBean>() {
            @Override
            public void onChanged(@Nullable ResultBean resp) {
                resetForm();
                lastResult = resp;
                showResultDialog(lastResult);
            }
        });

    }

    /**
     * The dialog is built once and then reused. Its cancel and goRecord listeners are set again on
     * every show, and its second text line shows "ID:" followed by the result's order value.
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
     * Does nothing until a non-empty bank list has loaded. A new picker is built on every call
     * from getBankNames, whose order matches bankList, so the picked index maps straight onto
     * bankList.
     */
    private void showBankPicker() {
        if (bankList == null || bankList.size() <= 0) return;
        List<String> bankNameList = getBankNames();

        OptionPicker optionPicker = new OptionPicker(this, bankNameList);
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setDividerRatio(0f);

        optionPicker.setCycleDisable(false);
        optionPicker.setTopBackgroundColor(Color.parseColor("#f5f5f5"));

        // If no index has been chosen yet, the wheel opens on the middle entry: for 5 names, 5 / 2
        // = 2, the third bank.
        if (selectedIndex == -1) {
            selectedIndex = bankNameList.size() / 2;
        }

        optionPicker.setSelectedIndex(selectedIndex);
        optionPicker.setBackgroundColor(Color.WHITE);
        optionPicker.setTopHeight(42);
        optionPicker.setTopLineColor(Color.parseColor("#e6e6e6"));
        optionPicker.setDividerColor(Color.parseColor("#e6e6e6"));
        optionPicker.setCancelTextColor(Color.parseColor("#999999"));
        optionPicker.setSubmitTextColor(Color.parseColor("#333333"));
        optionPicker.setLineSpaceMultiplier(3f);
        optionPicker.setTopLineVisible(false);
        optionPicker.setTextSizeAutoFit(true);
        optionPicker.setTextSize(16);
        optionPicker.setTextColor(Color.parseColor("#333333"));
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                Log.e("index_", "" + index);
                // Stored so the next opening of the wheel starts on this bank.
                selectedIndex = index;
                selectBank(bankList.get(index));
            }
        });
        optionPicker.show();
    }

    /**
     * Index into bankList of the current choice, or -1 for none; loadBanks sets it to 0 whenever a
     * non-empty list arrives.
     */
    private int selectedIndex = -1;

    private List<String> getBankNames() {
        List<String> bankNameList = new ArrayList<>();
        for (BankInfo bankInfo : bankList) {
            bankNameList.add(bankInfo.getBank_name());
        }
        return bankNameList;
    }

    /**
     * Boxing's global media loader and cropper are initialised before every launch. The crop
     * output goes to the Boxing cache directory, named with the current time in milliseconds plus
     * ".png", so each pick writes a new file; if there is no cache directory, the picker is not
     * opened. The config allows a single image and offers a camera entry.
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
        // A cancelled or failed pick leaves any earlier proof in place.
        if (resultCode != Activity.RESULT_OK) return;

        final ArrayList<BaseMedia> medias = Boxing.getResult(data);
        // Only the first returned media is used, and only for the request code sent by
        // pickPaymentProof.
        if (medias != null && medias.size() > 0 && requestCode == imageRequestCode) {
            BaseMedia media = medias.get(0);
            paymentProofPath = media.getPath();
            binding.uploadView.setImg(paymentProofPath);
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        assets = (Assets) getIntent().getSerializableExtra(CURRENCY_EXTRA);
        // The title is the asset symbol, a space, then the localised bank label.
        showToast(assets.getSymbol() + " " + getResources().getString(R.string.bank));
        showRightButton();
        showRightButton();
        bindClickListeners2();
        loadBanks();
        // The amount field gets DecimalInputFilter with 2 as its argument; the XPT deposit screen
        // passes 8.
        binding.rechargeAmount.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
    }

    /**
     * Asks the view model for the amount stored under the key "deposit_hkd". Every emission is
     * stored and shown; a null one sends showDepositLimit back here to request it again.
     */
    private void loadDepositLimit() {
        viewModel.loadRemarkAmount("deposit_hkd").observe(this, new Observer<WithdrawRemarkAmount>() {
            @Override
            public void onChanged(WithdrawRemarkAmount bean) {
                depositLimit = bean;
                showDepositLimit();
            }
        });
    }

    private void showDepositLimit() {
        if (depositLimit != null) {
            // The daily_deposit_limit resource is a format string filled with the limit's
            // formatted amount; haveAmount is made visible only once a limit is present.
            String tip = String.format(getResources().getString(R.string.daily_deposit_limit), depositLimit.getFormat_amount());
            binding.haveAmount.setVisibility(View.VISIBLE);
            binding.haveAmount.setText(tip);
        } else {
            loadDepositLimit();
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRightClicked() {
        String url = "https://exchange.example/knowledge-base/platformfees2021/";
        WebActivity.start(url, "");
    }

    /**
     * Binds the bank to the layout; submitRecharge later reads the name, code, account, account
     * name and reference back from it as text.
     */
    private void selectBank(BankInfo bn) {
        selectedBank = bn;
        binding.setBankInfo(bn);
        Log.e("bean_", "" + bn.getBank_reference());
        updateSelectedBank();
    }

    /**
     * Clears every selected flag, then sets the flag on the first entry whose bank name equals the
     * chosen one; if names are duplicated, only the first is marked. selectBank assigns
     * selectedBank before calling this, so it is non-null here.
     */
    private void updateSelectedBank() {
        if (bankList == null) return;
        for (BankInfo b : bankList) {
            b.setSelected(false);
        }

        for (BankInfo b : bankList) {
            if (selectedBank.getBank_name().equals(b.getBank_name())) {
                b.setSelected(true);
                break;
            }
        }
    }

    /**
     * With no current user, neither the banks nor the deposit limit are requested. Each non-empty
     * emission resets the choice to the first bank; an empty list leaves the fields unbound and
     * the picker closed.
     */
    private void loadBanks() {
        UserBean userBean = getCurrentUser();
        if (userBean == null) return;
        viewModel.loadBanks("" + userBean.getUser_id()).observe(this, new Observer<List<BankInfo>>() {
            @Override
            public void onChanged(@Nullable List<BankInfo> bankInfos) {
                bankList = bankInfos;
                if (bankList.size() > 0) {
                    selectedIndex = 0;
                    selectBank(bankList.get(0));
                }
            }
        });

        // The limit is requested right away, not after the bank list arrives.
        loadDepositLimit();
    }

    /**
     * Builds five sample entries. Index 0 is named "HHC" and marked selected; the rest get "LWG"
     * plus their index, e.g. "LWG3". The account name, account, code and reference of each entry
     * end with its index.
     */
    private void loadMockBanks() {
        bankList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BankInfo bean;
            if (i == 0) {
                bean = new BankInfo();
                bean.setBank_name("HHC");
                bean.setSelected(true);
            } else {
                bean = new BankInfo();
                bean.setBank_name("LWG" + i);
            }
            bean.setAccount_name("Sample Holder" + i);
            bean.setBank_account("6567852435135354" + i);
            bean.setBank_code("36666" + i);
            bean.setBank_reference("11141414" + i);
            bankList.add(bean);
        }
    }

    /**
     * Registers six form views with onClick and attaches the amount watcher; the dialog buttons
     * are registered separately in showResultDialog.
     */
    private void bindClickListeners2() {
        binding.selectBank.setOnClickListener(this);
        binding.copyBank.setOnClickListener(this);
        binding.copyInfo.setOnClickListener(this);
        binding.uploadView.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        addAmountWatcher();
    }

    private void addAmountWatcher() {
        binding.rechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // setText fires this watcher again with the comma-free text, which the second
                    // pass then parses; e.g. "1,500" becomes "1500".
                    if (charSequence.toString().contains(",")) {  // 判断字符串中是否包含，
                        String et = charSequence.toString().replace(",", ""); // 将字符串中，去除
                        binding.rechargeAmount.setText(et);
                        return;
                    }
                    // Text that is not a number, such as "" or ".", throws here and is caught
                    // below, so no cap is applied.
                    double old = Double.parseDouble(charSequence + "");
                    if (depositLimit != null) {
                        double orgin = depositLimit.getOrigin_amount();
                        // Input above the limit is replaced by the limit as Double.toString
                        // renders it. For example, a limit of 50000.0 and an input of 60000 give
                        // "50000.0". That new text triggers the watcher once more but is no longer
                        // above the limit.
                        if (old > orgin) {
                            setTextAndCursor(binding.rechargeAmount, BigDecimal.valueOf(orgin).toPlainString());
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
     * An empty value is ignored, so this helper never clears the field.
     */
    private void setTextAndCursor(EditText editText, String value) {
        if (TextUtils.isEmpty(value)) return;
        editText.setText(value);
        editText.setSelection(value.length());//将光标追踪到内容的最后
    }


}
