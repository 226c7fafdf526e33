/*
 * Runs a withdrawal screen for an asset that arrives as a Serializable intent extra.
 * refreshUiByState wires the submit and fill-all buttons, filters and watches the amount field,
 * subscribes to RxBus messages and loads the used/total remark from the view model. As the amount
 * is typed, the watcher clamps it to the usable balance and shows a fee and an arrival amount.
 * Submit checks the amount and account name, then opens a bottom dialog that asks for SMS and auth
 * codes. Its result clears the form, reloads the remark and opens a tips dialog, with the fields
 * assets, user, result, tipResultView and countdownDisposable shared across these steps.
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
import com.obrilor.ibtc.binding.WithdrawalXptBinding;
import com.obrilor.ibtc.tool.DecimalInputFilter;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.viewmodel.WithdrawRemarkViewModel;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mynetwork.http.bean.MSG;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.shaohui.bottomdialog.BottomDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WithdrawalXPTActivity extends IBTCBaseActivity<WithdrawalXptBinding, WithdrawRemarkViewModel> implements View.OnClickListener {

    /**
     * Extra key under which the caller must put an Assets object; without it, assets stays null
     * and the fill-all button does nothing.
     */
    public static String CURRENCY_KEY = "currency";
    private Assets assets;
    private OptionPicker optionPicker;
    /**
     * -1 means no bank has been picked yet, so showBankPicker opens on the middle entry; later it
     * reopens on the last pick.
     */
    private int selectedIndex = -1;
    private UserBean user;
    private LoadingDialog tipsDialog;
    private TextView tipResultView;
    private BankInfo selectedBank;
    private BottomDialog codeDialog;
    private ResultBean result;
    private List<BankInfo> bankList;
    /**
     * Kept so that opening a new code dialog, or destroying the activity, can stop a countdown
     * that is still running.
     */
    private Disposable countdownDisposable;
    /**
     * Used only for the delayed result dialog; onDestroy removes whatever it still has pending.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until loadWithdrawRemark emits; until then the note is shown with blank
     * placeholders.
     */
    private WithdrawRemarkAmount remarkAmount;
    private BottomDialog unusedDialog;

    @Override
    public int findViews() {
        return R.layout.activity_withdrawal_xpt;
    }

    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        initView();
        showRightButton();
        // Runs before initObservers, so the note shows blanks at once and is filled in when the
        // remark arrives.
        refreshRemarkNote();
        initObservers();
        assets = (Assets) getIntent().getSerializableExtra(CURRENCY_KEY);

        if (assets != null) {
            showToast(assets.getSymbol() + " " + getString(R.string.withdrawal));
            binding.setAssets(assets);
        }

        // May be null; the SMS and dialog-submit handlers then return without doing anything.
        user = ((IBTCApplication) getApplication()).getCurrentUser();
    }

    private void observeRemarkAmount() {
        // Called again after each successful submit, so that the used/total figures refresh; each
        // call registers one more observer on the LiveData it gets back.
        viewModel.loadWithdrawRemark("other").observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object o) {
                onRemarkAmount((WithdrawRemarkAmount) o);
            }

            public void onRemarkAmount(WithdrawRemarkAmount remarkAmount) {
                WithdrawalXPTActivity.this.remarkAmount = remarkAmount;
                refreshRemarkNote();
            }
        });

    }

    private void refreshRemarkNote() {
        if (remarkAmount != null) {
            // The format string takes two arguments, the used amount first and then the total.
            String content = String.format(getResources().getString(R.string.withdrawal_note0), remarkAmount.getUse(), remarkAmount.getTotal());
            binding.note0.setText(content);
        } else {
            // Empty strings still fill both placeholders, so the format gets the same number of
            // arguments in both branches.
            String content = String.format(getResources().getString(R.string.withdrawal_note0), "", "");
            binding.note0.setText(content);
        }
    }

    @Override
    public void onRightClicked() {
        // Opens a fee information page in WebActivity, passing an empty second argument.
        WebActivity.start("https://exchange.example/knowledge-base/platformfees2021/", "");
    }

    private void initObservers() {
        observeRemarkAmount();
    }

    private void initView() {
        binding.submit.setOnClickListener(this);
        binding.allAmount.setOnClickListener(this);
        setupAmountWatcher();

        subscribeMessages();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    /**
     * Clearing the amount fires the watcher, which blanks the fee fields; it then fails to parse
     * "", and the catch block swallows that.
     */
    private void clearInputs() {
        binding.withdrawalAmount.setText("");
        binding.accountNameField.setText("");
    }

    @Override
    public void onClick(View v) {
        // The cancel and goRecord ids belong to the tips dialog; showResultDialog points their
        // click listeners at this method.
        switch (v.getId()) {
            case R.id.submit:
                if (validateInput()) {
                    showCodeDialog();
                }
                break;
            case R.id.allAmount:
                if (assets != null) {
                    // Fills in the full usable amount; the watcher then computes its fee and
                    // arrival amount.
                    setTextAndSelect(binding.withdrawalAmount, assets.getUse_amount());
                }
                break;
            case R.id.copyBank:
                CommonUtils.getClipboardText(this);
                break;
            case R.id.cancel:
                if (tipsDialog != null) tipsDialog.hide();
                break;
            case R.id.goRecord:
                if (tipsDialog != null) tipsDialog.hide();
                // Opens the record of the last submitted withdrawal, using the oid saved in
                // onResult; "2" is passed as it stands.
                AssetsRecordDetailActivity.start(this, result.getOid(), "2");
                break;
        }
    }

    /**
     * Checks only that both fields are non-empty; the upper limit on the amount is enforced by the
     * watcher's clamp instead.
     */
    private boolean validateInput() {
        String amount = binding.withdrawalAmount.getText().toString().trim();
        String name = binding.accountNameField.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            showTip(getString(R.string.tip_amount));
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            showTip(getString(R.string.tip_account));
            return false;
        }

        return true;
    }

    private void setupAmountWatcher() {
        binding.withdrawalAmount.setFilters(new InputFilter[]{new DecimalInputFilter(8)});
        binding.withdrawalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Clears the fee fields before parsing, so an entry such as "" or "." leaves
                    // them blank when parseDouble throws.
                    clearFeeFields();
                    double amount = Double.parseDouble("" + s);
                    updateFee(amount);
                } catch (Exception e) {
                    // 非数字输入时忽略
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void clearFeeFields() {
        binding.arrivedAmount.setText("");
        binding.feeField.setText("");
    }

    private void updateFee(double amount) {
        //限额验证
        double usable_assets = Double.parseDouble(assets.getUse_amount().replace(",", ""));
        if (amount > usable_assets) {
            // Replaces the text with the balance, e.g. 2000 becomes 1234.5. That re-fires this
            // watcher, which now computes the fee for the clamped amount; the return skips the
            // outdated calculation. On the second pass the amount equals the balance, so it does
            // not clamp again.
            setTextAndSelect(binding.withdrawalAmount, BigDecimal.valueOf(usable_assets).toPlainString());
            return;
        }
        //费用
        double fee = calculateFee(amount);
        String feeStr = "#.00000000";
        // Rounds to 8 places with US symbols, so the decimal separator is '.' and parseDouble
        // accepts it; e.g. 0.123456789 becomes "0.12345679", and 0.1 becomes ".10000000", which
        // parses back to 0.1.
        fee = Double.parseDouble(new DecimalFormat(feeStr, DecimalFormatSymbols.getInstance(Locale.US)).format(fee));
        //到账
        BigDecimal total = new BigDecimal(amount + "");
        BigDecimal feeBD = new BigDecimal(fee + "");
        BigDecimal bd = total.subtract(feeBD);
        // When the fee equals or exceeds the amount, the arrival shows "0"; e.g. an amount of 0.05
        // with a minimum fee of 0.1 gives -0.05, which is shown as 0.
        String arrival = bd.doubleValue() <= 0 ? "" + 0 : total.subtract(feeBD).toString();
        // Double's string form is used here, which writes values below 0.001 in exponent form,
        // e.g. 1.0E-5.
        binding.feeField.setText(fee + "");
        binding.arrivedAmount.setText(arrival);
    }

    /**
     * Fee is ratio percent of the amount, clamped to [min_fee, max_fee]. With ratio 0.1 and min
     * 0.1, an amount of 50 gives 0.05, which is raised to 0.1. A missing or non-numeric rate string
     * throws here, and the watcher's catch absorbs it.
     */
    private double calculateFee(double amount) {
        // With no assets there are no rates, so the fee is 0.
        if (assets == null) {
            return 0;
        }
        //费率
        String fee_ratio = assets.getFee_ratio();
        //最大值
        String max_fee = assets.getMax_fee();
        //最小值
        String min_fee = assets.getMin_fee();
        // The ratio is a percentage, so "0.1" becomes 0.001; 100 × 0.001 gives 0.1 before the
        // clamp.
        double feeRatio = Double.parseDouble(fee_ratio) / 100;
        double minFee = Double.parseDouble(min_fee);
        double maxFee = Double.parseDouble(max_fee);
        double fee = feeRatio * amount;
        // The maximum is checked first; if the fee is not above it, it is then raised to the
        // minimum when it falls below that.
        if (fee > maxFee) {
            fee = maxFee;
        } else if (fee < minFee) {
            fee = minFee;
        }

        return fee;
    }

    /**
     * Null or empty text leaves the field unchanged; otherwise the caret moves to the end so the
     * user can keep typing.
     */
    private void setTextAndSelect(EditText editText, String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    private void showCodeDialog() {
        // Stops a second dialog from stacking on one that is already visible.
        if (codeDialog != null && codeDialog.isVisible()) return;
        //关闭定时器
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        codeDialog = BottomDialog.create(getSupportFragmentManager());
        codeDialog.setLayoutRes(R.layout.dialog_input_code).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                final Button getSmsButton = view.findViewById(R.id.getSms);
                Button getAuthCodeButton = view.findViewById(R.id.getAuthCode);
                ClearEditText sms = view.findViewById(R.id.sms);
                ClearEditText authCode = view.findViewById(R.id.authCode);
                final Button submitButton = view.findViewById(R.id.submit);
                tipResultView = view.findViewById(R.id.tip_result);

                getSmsButton.setOnClickListener(v -> smsButtonClicked(getSmsButton, v));
                getAuthCodeButton.setOnClickListener(v -> getAuthCodeButtonClicked(authCode, v));
                submitButton.setOnClickListener(v -> submitButtonClicked(authCode, sms, submitButton, v));

            }

            private void smsButtonClicked(final Button getSmsButton, View v) {
                if (user == null) return;
                // Sends the user name and area id through the view model and shows the SMS-success
                // tip each time the returned LiveData emits.
                viewModel.updatePassword(user.getUser_name(), user.getArea_id() + "")
                        .observe(WithdrawalXPTActivity.this, new androidx.lifecycle.Observer() {
                            @Override
                            public void onChanged(@androidx.annotation.Nullable Object o) {
                                onSmsSent((String) o);
                            }

                            public void onSmsSent(@androidx.annotation.Nullable String result) {
                                showTip(getString(R.string.sms_success));
                            }
                        });
                // Emits 1 to 60, the first at once and then one per second, so the button counts
                // down from 59 to 0; onComplete re-enables it. The countdown starts whether or not
                // the request succeeds.
                Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i("num_", "onSubscribe");
                                // Saved so that showCodeDialog and onDestroy can stop the
                                // countdown; the button stays disabled until the countdown
                                // completes or fails.
                                countdownDisposable = d;
                                getSmsButton.setEnabled(false);
                            }

                            @Override
                            public void onNext(Long num) {
                                Log.i("num_", "onNext:" + num);
                                long time = 60 - num;
                                if (time >= 0) getSmsButton.setText(time + getString(R.string.second_symbol));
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
                                getSmsButton.setEnabled(true);
                                getSmsButton.setText(getString(R.string.get));
                            }
                        });
            }

            private void getAuthCodeButtonClicked(ClearEditText authCode, View v) {
                // Pastes any clipboard text into the auth code field and moves the caret to its
                // end.
                String clipboardText = CommonUtils.getClipboardText(WithdrawalXPTActivity.this);
                if (clipboardText != null) {
                    authCode.requestFocus();
                    authCode.setText(clipboardText);
                    authCode.setSelection(clipboardText.length());
                }
            }

            private void submitButtonClicked(ClearEditText authCode, ClearEditText sms, Button submitButton, View v) {
                String authenticationCode = authCode.getText().toString().trim();
                String smsCode = sms.getText().toString().trim();
                String number = binding.withdrawalAmount.getText().toString().trim();
                String name = binding.accountNameField.getText().toString().trim();
                //清空tipResultView
                tipResultView.setText("");
                if (user == null) return;

                // The SMS code is checked before the auth code, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(smsCode)) {
                    tipResultView.setVisibility(View.VISIBLE);
                    tipResultView.setText(getString(R.string.hint_sms));
                    return;
                }

                if (TextUtils.isEmpty(authenticationCode)) {
                    tipResultView.setVisibility(View.VISIBLE);
                    tipResultView.setText(getString(R.string.hint_authentication));
                    return;
                }

                CommonUtils.hideSoftInput(submitButton);

                // The amount and name are read from the main form when the dialog's submit button
                // is pressed, not when the dialog opened.
                viewModel.submitWithdraw(authenticationCode, smsCode, assets.getWid(), number, name)
                        .observe(WithdrawalXPTActivity.this, new androidx.lifecycle.Observer() {
                            @Override
                            public void onChanged(@androidx.annotation.Nullable Object o) {
                                onResult((ResultBean) o);
                            }

                            public void onResult(@androidx.annotation.Nullable ResultBean result) {
                                // Runs on every emission. It dismisses the dialog and stores the
                                // result for goRecord, then clears the form and reloads the
                                // remark.
                                codeDialog.dismiss();
                                WithdrawalXPTActivity.this.result = result;
                                clearInputs();
                                observeRemarkAmount();
                                // Shows the tips dialog 50 ms later through the handler; onDestroy
                                // drops the post if the screen closes first.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showResultDialog(result);
                                    }
                                }, 50);
                            }
                        });
            }
        }).show();
    }

    public void subscribeMessages() {
        // Bus messages show their text in the code dialog's tip view. Until a dialog has been
        // bound, tipResultView is null, so a message only reaches BaseObserver.
        RxBus.getDefault()
                .observe(MSG.class)
                .subscribeOn(Schedulers.io()) // 1. 注册流所在的线程
                .unsubscribeOn(Schedulers.io()) // 2. 流取消的线程
                .observeOn(AndroidSchedulers.mainThread()) // 3. 下游操作所在的线程
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onMessage((MSG) o);
                    }

                    public void onMessage(MSG msg) {
                        // Hands the message to BaseObserver before showing its text.
                        super.onNext(msg);
                        if (tipResultView != null) {
                            tipResultView.setVisibility(View.VISIBLE);
                            tipResultView.setText(msg.getMsg());
                        }
                    }
                });
    }

    private void showResultDialog(ResultBean result) {
        // The tips dialog is created once and reused; its click listeners are set again on every
        // show.
        if (tipsDialog == null) {
            tipsDialog = new LoadingDialog(this, R.layout.dialog_tips_assets_operate);
        }
        tipsDialog.show();
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        TextView tvGoRecord = tipsDialog.findViewById(R.id.goRecord);
        tvGoRecord.setText(R.string.look_withdrawal_record);
        tvGoRecord.setOnClickListener(this);
        TextView tips = tipsDialog.findViewById(R.id.tips);
        TextView tipId = tipsDialog.findViewById(R.id.tipId);
        tips.setText(result.getMsg());
        // Shows the tip_id string followed by the order from the result.
        tipId.setText(getString(R.string.tip_id) + result.getOrder());
    }

    /**
     * Stores the bank, binds it to the layout and then updates the selected flags across the list.
     */
    private void selectBank(BankInfo bankInfo) {
        this.selectedBank = bankInfo;
        binding.setBankInfo(bankInfo);
        refreshBankSelection();
    }

    private void refreshBankSelection() {
        if (bankList == null) return;
        // Clears every flag, then marks only the first entry with a matching name; any later
        // entries with the same name stay unmarked.
        for (BankInfo bankInfo : bankList) {
            bankInfo.setSelected(false);
        }

        for (BankInfo bankInfo : bankList) {
            if (selectedBank.getBank_name().equals(bankInfo.getBank_name())) {
                bankInfo.setSelected(true);
                break;
            }
        }
    }

    private void showBankPicker() {
        // Does nothing if the list is null or empty, or if a picker is already showing.
        if (bankList == null || bankList.size() <= 0) return;
        if (optionPicker != null && optionPicker.isShowing()) return;

        List<String> data = buildBankNames();

        //创建
        optionPicker = new OptionPicker(this, data);

        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setDividerRatio(0.0f);
        optionPicker.setCycleDisable(false);
        optionPicker.setTopBackgroundColor(Color.parseColor("#f5f5f5"));

        // On the first opening with five banks, this centers on index 2.
        if (selectedIndex == -1) selectedIndex = data.size() / 2;
        optionPicker.setSelectedIndex(selectedIndex);

        // -1 is the int value of opaque white (0xFFFFFFFF).
        optionPicker.setBackgroundColor(-1);
        optionPicker.setTopHeight(42);
        optionPicker.setTopLineColor(Color.parseColor("#e6e6e6"));
        optionPicker.setDividerColor(Color.parseColor("#e6e6e6"));

        optionPicker.setCancelTextColor(Color.parseColor("#999999"));
        optionPicker.setSubmitTextColor(Color.parseColor("#333333"));

        optionPicker.setCancelText(getText(R.string.cancel));
        optionPicker.setSubmitText(getText(R.string.ensure));

        optionPicker.setLineSpaceMultiplier(3.0f);
        optionPicker.setTopLineVisible(false);
        optionPicker.setTextSizeAutoFit(true);

        optionPicker.setTextSize(16);
        optionPicker.setTextColor(Color.parseColor("#333333"));
        //回调
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                Log.e("index_", index + "");
                selectedIndex = index;
                // The index is valid for bankList because buildBankNames lists the names in the
                // same order.
                selectBank(bankList.get(index));
            }
        });

        optionPicker.show();
    }

    private List<String> buildBankNames() {
        // Takes one name per bank, in list order, so picker indices line up with bankList.
        List<String> names = new ArrayList<>();
        for (BankInfo bankInfo : bankList) {
            names.add(bankInfo.getBank_name());
        }
        return names;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a result dialog that is still waiting on the handler.
        handler.removeCallbacksAndMessages(null);
        // Stops the countdown so that it no longer updates the dialog's button.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }
}
