/*
 * Runs the screen for withdrawing an asset balance to a bank account. On setup it reads the Assets
 * passed in the intent, wires the click listeners, the amount watcher and an RxBus message
 * subscription, and loads the available and total amounts shown in the note. Each edit of the
 * amount recomputes the fee and the arrived amount from the asset's fee ratio and its min and max
 * fee, and caps the entry at the open amount. Submit checks the amount and four bank fields, then
 * opens a bottom dialog that requests an SMS code (with a 60-second countdown) and sends the
 * withdrawal. Its result clears the form, reloads the amounts and shows a tips dialog. Pending
 * callbacks and subscriptions are released in onDestroy.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.ibtc.binding.WithdrawalBankBinding;
import com.obrilor.ibtc.tool.DecimalInputFilter;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.viewmodel.WithdrawViewModel;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mynetwork.http.bean.MSG;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.shaohui.bottomdialog.BottomDialog;

public class WithdrawalBankActivity extends IBTCBaseActivity<WithdrawalBankBinding, WithdrawViewModel> implements View.OnClickListener {

    /**
     * Intent key under which the caller passes the Assets being withdrawn.
     */
    public static String EXTRA_CURRENCY = "currency";
    private BottomDialog bottomDialog;
    private Assets assets;
    private BankInfo selectedBank;
    /**
     * -1 means no bank has been picked yet, so showBankPicker opens on the middle entry.
     */
    private int selectedBankIndex = -1;
    private OptionPicker bankPicker;
    private List<BankInfo> bankList;
    private UserBean currentUser;
    private BottomDialog smsCodeDialog;
    private TextView smsTipView;
    /**
     * Set by the submission callback and read when the tips dialog's record link is tapped.
     */
    private ResultBean withdrawalResult;
    /**
     * Countdown subscription for the SMS button, kept so a new dialog or onDestroy can stop it.
     */
    private Disposable countdownDisposable;
    private Disposable msgDisposable;
    /**
     * Posts the delayed tips dialog; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Created on first use in showResultTips and reused after that.
     */
    private LoadingDialog tipsDialog;
    /**
     * Null until the first load returns; updateNoteText shows empty values meanwhile.
     */
    private WithdrawRemarkAmount remarkAmount;

    @Override
    public int findViews() {
        return R.layout.activity_withdrawal_bank;
    }

    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        bindClickListeners2();
        // Fills the note with empty placeholders first, since remarkAmount is still null; the load
        // started next rewrites it when data arrives.
        updateNoteText();
        refreshRemarkAmount();
        // Later fee and maximum-amount calculations read this Assets object.
        assets = (Assets) getIntent().getSerializableExtra(EXTRA_CURRENCY);
        showToast(assets.getSymbol() + " " + getString(R.string.bank));
        showRightButton();
        if (assets != null) {
            binding.setAssets(assets);
        }

        // Installs DecimalInputFilter with argument 2 as the amount field's only filter, replacing
        // any filters set in the layout.
        binding.withdrawalAmount.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        currentUser = ((IBTCApplication) getApplication()).getCurrentUser();
    }

    @Override
    public void loadData() {
    }

    /**
     * 获取可提金额信息
     */
    private void loadRemarkAmount() {
        // Requests the amounts with the fixed argument "hkd". Each emitted value is stored and the
        // note is redrawn. This runs at start-up and again after every submitted withdrawal.
        viewModel.loadWithdrawRemark("hkd").observe(this, new Observer<WithdrawRemarkAmount>() {
            @Override
            public void onChanged(WithdrawRemarkAmount remarkAmount) {
                onRemarkLoaded(remarkAmount);
            }

            public void onRemarkLoaded(WithdrawRemarkAmount remarkAmount) {
                WithdrawalBankActivity.this.remarkAmount = remarkAmount;

                updateNoteText();
            }
        });
    }

    private void updateNoteText() {
        // Before the first load both values are empty strings, so the format string still gets its
        // two arguments.
        String use = remarkAmount != null ? remarkAmount.getUse() : "";
        String total = remarkAmount != null ? remarkAmount.getTotal() : "";
        String str = String.format(getResources().getString(R.string.withdrawal_note0), use, total);
        binding.note0.setText(str);
    }

    @Override
    public void onRightClicked() {
        // The title bar's right button opens the fee page in WebActivity.
        WebActivity.start("https://exchange.example/knowledge-base/platformfees2021/", "");
    }

    private void refreshRemarkAmount() {

        loadRemarkAmount();
    }

    private void bindClickListeners2() {
        binding.selectBank.setOnClickListener(this);
        binding.copyBank.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.allAmount.setOnClickListener(this);
        // The watcher and the bus subscription are registered once here, from refreshUiByState.
        addAmountWatcher();

        subscribeToMessages();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    /**
     * 清空输入框
     */
    private void clearInputs() {
        // Runs after a submission so the next withdrawal starts from an empty form; resetting the
        // amount also fires the watcher, which clears the fee and arrived views.
        binding.withdrawalAmount.setText("");
        binding.bankName.setText("");
        binding.bankCode.setText("");
        binding.bankNumber.setText("");
        binding.accountName.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Fills in the whole open balance with commas stripped, e.g. "1,234.50" becomes
            // "1234.50"; the watcher then recalculates the fee.
            case R.id.allAmount: {
                if (assets != null) {
                    String amount = assets.getHkd_open_amount();
                    amount = amount.replace(",", "");
                    EditText amountInput = binding.withdrawalAmount;
                    setTextAndCursor(amountInput, amount);
                }
            }
            break;

            case R.id.copyBank: {
                // setTextAndCursor ignores null or empty text, so an empty clipboard leaves the
                // bank number as it was.
                String text = CommonUtils.getClipboardText(this);
                EditText bankInput = binding.bankNumber;
                setTextAndCursor(bankInput, text);
            }
            break;

            case R.id.submit: {
                // validateInputs has already shown the reason when it fails, so the SMS dialog
                // opens only when every field is filled.
                if (!validateInputs()) {
                    return;
                }
                showSmsDialog();
            }
            break;
            // These two ids come from the tips dialog built in showResultTips, which routes its
            // clicks to this same listener.
            case R.id.goRecord: {
                if (tipsDialog != null) {
                    tipsDialog.hide();
                }
                // withdrawalResult was stored by the submission callback before the tips dialog
                // appeared.
                AssetsRecordDetailActivity.start(this, withdrawalResult.getOid(), "2");
            }
            break;
            case R.id.cancel:
                if (tipsDialog != null) {
                    tipsDialog.hide();
                }
                break;
        }
    }

    private boolean validateInputs() {
        // Fields are trimmed, so whitespace-only input counts as empty. Checks run in screen order
        // and stop at the first empty field, showing a single tip.
        String amount = binding.withdrawalAmount.getText().toString().trim();
        String bankName = binding.bankName.getText().toString().trim();
        String bankCode = binding.bankCode.getText().toString().trim();
        String bankAccount = binding.bankNumber.getText().toString().trim();
        String accountName = binding.accountName.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            showTip(getString(R.string.tip_amount));
            return false;
        }

        if (TextUtils.isEmpty(bankName)) {
            showTip(getString(R.string.tip_bank));
            return false;
        }

        if (TextUtils.isEmpty(bankCode)) {
            showTip(getString(R.string.tip_bank_code));
            return false;
        }

        if (TextUtils.isEmpty(bankAccount)) {
            showTip(getString(R.string.tip_bank_number));
            return false;
        }

        if (TextUtils.isEmpty(accountName)) {
            showTip(getString(R.string.tip_account_name));
            return false;
        }
        return true;
    }

    /**
     * 输入变化时监听
     */
    private void addAmountWatcher() {
        binding.withdrawalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Fee and arrived views are cleared first so they stay blank when parsing
                    // fails, e.g. an emptied field makes parseDouble throw and the catch leaves
                    // them empty.
                    clearFeeViews();
                    // Rewriting the field without commas fires this method again. That second pass
                    // does the calculation, so this pass returns.
                    if (s.toString().contains(",")) {
                        String text = s.toString().replace(",", "");
                        binding.withdrawalAmount.setText(text);
                        return;
                    }
                    double d = Double.parseDouble(s + "");
                    updateAmountFields(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 清空手续费和到账金额
     */
    private void clearFeeViews() {
        binding.arrivedAmount.setText("");
        binding.fee.setText("");
    }

    /**
     * 同步输入框和手续费 到账金额
     */
    private void updateAmountFields(double amount) {
        // The open amount may contain commas, which are removed before parsing.
        double hkdOpenAmount = Double.parseDouble(assets.getHkd_open_amount().replace(",", ""));
        // An amount above the balance is replaced by the balance, written with toPlainString to
        // avoid exponent notation. That change re-enters the watcher, which then takes the else
        // branch because the values are equal.
        if (amount > hkdOpenAmount) {
            setTextAndCursor(binding.withdrawalAmount, BigDecimal.valueOf(hkdOpenAmount).toPlainString());
        } else {
            double fee = calculateFee(amount);
            // Rounds the fee to two decimals with a '.' separator whatever the device locale, so
            // parseDouble can read it back; e.g. 3.456 becomes "3.46" and then 3.46.
            fee = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(fee));
            // Both values go through their decimal strings into BigDecimal so the subtraction
            // works on the shown digits, e.g. 100 minus 3.46 gives 96.54 rather than a binary
            // remainder.
            BigDecimal amountBg = new BigDecimal(amount + "");
            BigDecimal feeBg = new BigDecimal(fee + "");
            // A fee equal to or above the amount shows "0" arrived instead of a negative value.
            String arrived = amountBg.subtract(feeBg).doubleValue() <= 0d ? "0" : amountBg.subtract(feeBg).toString();
            binding.fee.setText(fee + "");
            binding.arrivedAmount.setText(arrived);
        }
    }


    /**
     * 计算手续费
     *
     * @param balaceStr 输入的金额
     * @return 手续费
     */
    private double calculateFee(double balaceStr) {
        // Without assets the fee is 0.
        if (null == assets) {
            return 0;
        }
        // The ratio is a percentage string divided by 100, multiplied by the amount and clamped to
        // [min, max]. E.g. with ratio "0.5", min "2" and max "50": 1000 gives 5, 100 gives 0.5
        // raised to 2, and 20000 gives 100 cut to 50.
        String ratioStr = assets.getFee_ratio();
        String maxStr = assets.getMax_fee();
        String minStr = assets.getMin_fee();
        //手续费比例
        double ratio = Double.parseDouble(ratioStr) / 100D;
        //手续最小值
        double min = Double.parseDouble(minStr);
        //手续最大值
        double max = Double.parseDouble(maxStr);
        //最终手续费
        double fee = balaceStr * ratio;
        if (fee > max) {
            fee = max;
        } else if (fee < min) {
            fee = min;
        }
        return fee;
    }

    /**
     * 设置文本并将光标移到末尾
     */
    private void setTextAndCursor(EditText view, String text) {
        // Null or empty text is ignored; otherwise the cursor moves to the end so further typing
        // appends.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setSelection(text.length());
        }
    }


    private void showSmsDialog() {
        // A second tap while the dialog is visible does nothing.
        if (null != smsCodeDialog && smsCodeDialog.isVisible()) {
            return;
        }

        // A countdown still running from an earlier dialog is stopped, because the button it
        // updates belongs to that dialog.
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        smsCodeDialog = BottomDialog.create(getSupportFragmentManager());
        smsCodeDialog.setLayoutRes(R.layout.dialog_input_code)//指定布局文件
                .setViewListener(new BottomDialog.ViewListener() {//处理布局相关操作
                    @Override
                    public void bindView(View v) {
                        Button getSmsButton = v.findViewById(R.id.getSms);
                        Button authCodeButton = v.findViewById(R.id.getAuthCode);
                        final ClearEditText smsInput = v.findViewById(R.id.sms);
                        final ClearEditText authCodeInput = v.findViewById(R.id.authCode);
                        Button submitButton = v.findViewById(R.id.submit);
                        // Kept in a field so bus messages and submit checks can write to the
                        // current dialog's tip line.
                        smsTipView = v.findViewById(R.id.tip_result);

                        getSmsButton.setOnClickListener(v1 -> sendSmsCode(getSmsButton, v1));
                        authCodeButton.setOnClickListener(v1 -> pasteFromClipboard(authCodeInput, v1));
                        submitButton.setOnClickListener(v1 -> submitWithdrawal(authCodeInput, smsInput, submitButton, v1));
                    }

                    //发送短信验证码并开始倒计时
                    private void sendSmsCode(final Button getSmsButton, View v) {
                        // Without a current user there is no request and no countdown.
                        if (null == currentUser) {
                            return;
                        }
                        //发送短信验证码
                        viewModel.verifyWithdrawCode(currentUser.getUser_name(), currentUser.getArea_id() + "").observe(WithdrawalBankActivity.this, new Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String message) {
                                onSmsSent(message);
                            }

                            public void onSmsSent(@Nullable String message) {
                                // Any emitted value counts as success; the message itself is not
                                // shown.
                                showTip(getString(R.string.sms_success));
                            }
                        });

                        // Starts at once, whatever the request's result: it emits values 1 to 60,
                        // one per second, with the first emitted immediately.
                        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        Log.i("num_", "onSubscribe");
                                        // The button stays disabled until the countdown completes
                                        // or fails.
                                        countdownDisposable = d;
                                        getSmsButton.setEnabled(false);
                                    }

                                    @Override
                                    public void onNext(Long value) {
                                        updateCountdown(value);
                                    }

                                    public void updateCountdown(Long value) {
                                        Log.i("num_", "onNext:" + value);
                                        // Shows 59 down to 0 seconds, e.g. value 1 shows 59 and
                                        // value 60 shows 0.
                                        long n1 = 60 - value;
                                        if (n1 >= 0) {
                                            getSmsButton.setText(n1 + getString(R.string.second_symbol));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.i("num_", "onError:");
                                        getSmsButton.setText(getString(R.string.get));
                                        getSmsButton.setEnabled(true);
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.i("num_", "onComplete:");
                                        // After the last tick the button is enabled again and
                                        // relabelled for a new request.
                                        getSmsButton.setEnabled(true);
                                        getSmsButton.setText(getString(R.string.get));
                                    }
                                });
                    }

                    private void pasteFromClipboard(final ClearEditText authCodeInput, View v) {
                        String text = CommonUtils.getClipboardText(WithdrawalBankActivity.this);
                        // Unlike setTextAndCursor, an empty but non-null clipboard still
                        // overwrites the field.
                        if (null != text) {
                            authCodeInput.requestFocus();
                            authCodeInput.setText(text);
                            authCodeInput.setSelection(text.length());
                        }
                    }

                    /**
                     * 提交提现申请
                     */
                    private void submitWithdrawal(ClearEditText authCodeInput, ClearEditText smsInput, Button submitButton, View v) {
                        String authCode = authCodeInput.getText().toString().trim();
                        String code = smsInput.getText().toString().trim();
                        String amount = binding.withdrawalAmount.getText().toString().trim();
                        String bankName = binding.bankName.getText().toString().trim();
                        String bankCode = binding.bankCode.getText().toString().trim();
                        String bankAccount = binding.bankNumber.getText().toString().trim();
                        String accountName = binding.accountName.getText().toString().trim();

                        smsTipView.setText("");

                        if (null == currentUser) {
                            return;
                        }

                        // The SMS code is checked before the authenticator code, and the tip line
                        // shows the first one missing.
                        if (TextUtils.isEmpty(code)) {
                            smsTipView.setVisibility(View.VISIBLE);
                            smsTipView.setText(getString(R.string.hint_sms));
                            return;
                        }

                        if (TextUtils.isEmpty(authCode)) {
                            smsTipView.setVisibility(View.VISIBLE);
                            smsTipView.setText(getString(R.string.hint_authentication));
                            return;
                        }

                        CommonUtils.hideSoftInput(submitButton);

                        // The amount and bank fields are read again at this moment, so the values
                        // sent are those on screen when submit is tapped.
                        viewModel.submitWithdraw(currentUser.getUser_id() + "", authCode, code, assets.getWid(), amount, bankName, bankCode, bankAccount, accountName).observe(WithdrawalBankActivity.this, new Observer<ResultBean>() {
                            @Override
                            public void onChanged(@Nullable ResultBean result) {
                                onWithdrawResult(result);
                            }

                            public void onWithdrawResult(@Nullable ResultBean result) {
                                // Each emitted result closes the dialog, clears the form and
                                // reloads the available amounts.
                                smsCodeDialog.dismiss();
                                withdrawalResult = result;
                                clearInputs();
                                loadRemarkAmount();
                                // The tips dialog opens 50 ms later through handler, whose pending
                                // callbacks onDestroy removes.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showResultTips(result);
                                    }
                                }, 50L);
                            }
                        });
                    }
                })
                .show();
    }


    public void subscribeToMessages() {
        // MSG events from RxBus are shown on the main thread in the SMS dialog's tip line. Before
        // any dialog has been built, smsTipView is null and the event goes only to BaseObserver.
        RxBus.getDefault().observe(MSG.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> msgDisposable = d)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object msg) {
                        onMessage((MSG) msg);
                    }

                    public void onMessage(MSG msg) {
                        super.onNext(msg);
                        if (null != smsTipView) {
                            smsTipView.setVisibility(View.VISIBLE);
                            smsTipView.setText(msg.getMsg());
                        }
                    }
                });
    }

    private void showResultTips(ResultBean result) {
        // The dialog is built once, but its listeners and texts are set again on every show.
        if (null == tipsDialog) {
            tipsDialog = new LoadingDialog(this, R.layout.dialog_tips_assets_operate);
        }
        tipsDialog.show();
        View cancel = tipsDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TextView goRecord = tipsDialog.findViewById(R.id.goRecord);
        goRecord.setText(R.string.look_withdrawal_record);
        goRecord.setOnClickListener(this);
        TextView tips = tipsDialog.findViewById(R.id.tips);
        TextView tipId = tipsDialog.findViewById(R.id.tipId);
        tips.setText(result.getMsg());
        tipId.setText(getString(R.string.tip_id) + result.getOrder());
    }

    //选中某个银行
    private void selectBank(BankInfo info) {
        // Stores the choice, binds it to the layout and marks the matching entry in bankList.
        selectedBank = info;
        binding.setBankInfo(info);
        refreshBankSelection();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tips callback and stops the countdown and bus subscriptions so they no
        // longer touch this finished screen's views.
        handler.removeCallbacksAndMessages(null);
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (null != msgDisposable && !msgDisposable.isDisposed()) {
            msgDisposable.dispose();
        }
    }

    private void refreshBankSelection() {
        // Matching is by bank name: every entry is unmarked, then only the first entry with an
        // equal name is marked.
        if (null == bankList) {
            return;
        }

        for (BankInfo bank : bankList) {
            bank.setSelected(false);
        }

        for (BankInfo bank : bankList) {
            if (selectedBank.getBank_name().equals(bank.getBank_name())) {
                bank.setSelected(true);
                break;
            }
        }
    }

    /**
     * 选择银行
     */
    private void showBankPicker() {
        // Nothing happens without banks, and a picker already on screen is not opened a second
        // time.
        if (null == bankList || bankList.size() <= 0) {
            return;
        }
        if (null != bankPicker && bankPicker.isShowing()) {
            return;
        }

        final List<String> banks = bankNames();
        bankPicker = new OptionPicker(this, banks);
        bankPicker.setCanceledOnTouchOutside(true);
        bankPicker.setDividerRatio(0f);
        bankPicker.setCycleDisable(false);
        bankPicker.setTopBackgroundColor(Color.parseColor("#f5f5f5"));
        // With no earlier pick the wheel starts in the middle, e.g. 5 banks start at index 2.
        if (selectedBankIndex == -1) {
            selectedBankIndex = banks.size() / 2;
        }
        bankPicker.setSelectedIndex(selectedBankIndex);
        bankPicker.setBackgroundColor(-1);
        bankPicker.setTopHeight(42);
        bankPicker.setTopLineColor(Color.parseColor("#e6e6e6"));
        bankPicker.setDividerColor(Color.parseColor("#e6e6e6"));
        bankPicker.setCancelTextColor(Color.parseColor("#999999"));
        bankPicker.setSubmitTextColor(Color.parseColor("#333333"));
        bankPicker.setCancelText(getText(R.string.cancel));
        bankPicker.setSubmitText(getText(R.string.ensure));
        bankPicker.setLineSpaceMultiplier(3f);
        bankPicker.setTopLineVisible(false);
        bankPicker.setTextSizeAutoFit(true);
        bankPicker.setTextSize(16);
        bankPicker.setTextColor(Color.parseColor("#333333"));
        bankPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                Log.e("index_", "" + index);
                // The index is kept so the next picker opens on it. It also indexes bankList
                // directly, which bankNames lists in the same order.
                selectedBankIndex = index;
                WithdrawalBankActivity.this.selectBank(bankList.get(index));
            }
        });
        bankPicker.show();
    }

    /**
     * Names are listed in bankList order, so picker index i maps to bankList.get(i).
     */
    private List<String> bankNames() {
        List<String> banks = new ArrayList<>();
        for (BankInfo bankInfo : bankList) {
            banks.add(bankInfo.getBank_name());
        }
        return banks;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }
}
