/*
 * Runs a withdrawal screen: the user picks an asset, enters a destination address and an amount,
 * sees the amount left after the fee, and confirms with SMS and authentication codes in a bottom
 * dialog. refreshUiByState sets things up: it reads an optional asset from the intent, wires the
 * click handlers, builds the currency adapter, loads the balances and the remark figures through
 * WalletViewModel LiveData, and attaches the amount watcher. The submit button runs checkInput and
 * then showSmsDialog, whose own submit calls viewModel.submitWithdraw and shows a reusable result
 * dialog. The fields currency, currencies, remarkAmount and tipResult are shared by these paths.
 * The two Rx disposables are released in onDestroy.
 */
package com.obrilor.ibtc.View;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.WalletViewModel;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.ibtc.binding.CurrencyItemBinding;
import com.obrilor.ibtc.binding.WithdrawalBinding;
import com.obrilor.ibtc.tool.DecimalInputFilter;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mynetwork.http.bean.MSG;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Besides hosting the screen, the activity is the View.OnClickListener for the buttons wired in
 * bindClicks and for the cancel and record buttons of the result dialog.
 */
public class WithdrawalActivity extends IBTCBaseActivity<WithdrawalBinding, WalletViewModel> implements View.OnClickListener{

    /**
     * Intent key for a Serializable Assets that refreshUiByState preselects when it is present.
     */
    public static final String CURRENCY_EXTRA = "currency";

    /**
     * Recreated each time showSmsDialog opens a new code dialog; the goRecord click dismisses it.
     */
    private BottomDialog smsDialog;
    private BottomDialog currencyDialog;
    /**
     * Assigned only when the code dialog binds its view, so it stays null until that dialog has
     * been shown once; validation messages and RxBus messages are written into it.
     */
    private TextView tipResult;

    /**
     * Holds the 60-second resend countdown; it is disposed before a new code dialog is built and
     * in onDestroy.
     */
    private Disposable countdownDisposable;
    /**
     * Captured through doOnSubscribe in subscribeMsg and disposed in onDestroy.
     */
    private Disposable msgDisposable;

    /**
     * Created empty in initCurrencyAdapter and filled by loadWallets; the currency dialog reuses
     * this same adapter every time it opens.
     */
    private SingleTypeAdapter<Assets> currencyAdapter;
    /**
     * Stays null until an asset comes from the intent or from the dialog; calculateFee returns 0
     * while it is null.
     */
    private Assets currency; // currently selected currency
    private List<Assets> currencies;

    /**
     * Created lazily in showResultDialog and reused for later results.
     */
    private LoadingDialog tipsDialog;
    /**
     * Result of the latest submission; the goRecord click reads its oid.
     */
    private ResultBean withdrawResult;
    private WithdrawRemarkAmount remarkAmount;
    /**
     * Request code that matches the scanner's reply in onActivityResult.
     */
    private int scanRequestCode = 1000;

    // V coin or not
    private boolean isVCoin = true;

    @Override
    public int findViews() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    /**
     * Left empty; the loading happens in refreshUiByState.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // The code dialog opens only after checkInput finds both the address and the amount
            // non-empty.
            case R.id.submit://         提交
                if (checkInput()) {
                    showSmsDialog();
                }
                break;

            case R.id.chooseCoin://      切换币种
                showCurrencyDialog();
                break;

            case R.id.scan://            扫描二维码
                scanCode();
                break;

            // fillEditText ignores empty clipboard text, so the current address stays.
            case R.id.copyAddress://    地址复制
                String address = CommonUtils.getClipboardText(this);
                fillEditText(binding.address, address);
                break;

            case R.id.allAmount://      全部金额
                if (currency != null){
                    // Commas are stripped so the amount watcher can parse the text, e.g. "1,234.5"
                    // becomes "1234.5".
                    String use = currency.getUse_amount().replace(",","");
                    fillEditText(binding.withdrawalAmount, use);
                }
                break;
            case R.id.cancel://          取消
                if (tipsDialog != null){
                    tipsDialog.hide();
                }
                break;
            // Hides the result dialog and dismisses the code dialog, then opens the record detail
            // with the last result's oid and the fixed string "2".
            case R.id.goRecord://           前往记录
                if (tipsDialog != null){
                    tipsDialog.hide();
                    smsDialog.dismiss();
                }
                AssetsRecordDetailActivity.start(this, withdrawResult.getOid(), "2");
                break;
            case R.id.goCash:
                WebActivity.start("https://exchange.example/knowledge-base/%e8%81%af%e7%b9%ab%e6%88%91%e5%80%91/", getResources().getString(R.string.cash));
                break;
            case R.id.goBank:
                Intent intent = new Intent(this, WithdrawalBankActivity.class);
                // Passes the selected asset as it is, so it is null if nothing has been selected
                // yet.
                intent.putExtra(WithdrawalBankActivity.EXTRA_CURRENCY, currency);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks only that each trimmed field is non-empty, in the order address then amount, and
     * shows the first failing tip; the amount filter and watcher handle the number format.
     */
    private boolean checkInput(){
        String address = binding.address.getText().toString().trim();
        String num = binding.withdrawalAmount.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            showTip(getString(R.string.tip_address));
            return false;
        }
        if (TextUtils.isEmpty(num)){
            showTip(getString(R.string.tip_num));
            return false;
        }
        return true;
    }

    /**
     * Asks for camera permission through RxPermissions; the scanned text comes back in
     * onActivityResult under scanRequestCode.
     */
    private void scanCode(){
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean agree) throws Exception {
                        if (agree){
                            Intent intent = new Intent(WithdrawalActivity.this, ScanCodeActivity.class);
                            // ScanCodeActivity is started only when the Boolean from request(CAMERA) is
                            // true. Otherwise a tip asks for camera access.
                            startActivityForResult(intent,scanRequestCode);
                        }else {
                            showTipDialog(getResources().getString(R.string.tip_open_camera));
                        }
                    }
                });
    }


    /**
     * With no list loaded yet, this starts loadWallets instead of opening, so the user must tap
     * again once the balances arrive. An existing visible dialog is kept rather than stacked.
     */
    private void showCurrencyDialog(){
        if (this.currencies == null || this.currencies.size() == 0){
            loadWallets();
            return;
        }
        if (currencyDialog != null && currencyDialog.isVisible()){
            return;
        }
        this.currencyDialog = BottomDialog.create(getSupportFragmentManager());
        this.currencyDialog.setLayoutRes(R.layout.dialog_choose_currency)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        RecyclerView currencyList = v.findViewById(R.id.RVCurrencyList);
                        currencyList.setLayoutManager(new LinearLayoutManager(WithdrawalActivity.this));
                        currencyList.setAdapter(currencyAdapter);
                        // The list gets half the screen height, e.g. 1920 px tall gives 960 px.
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int height = dm.heightPixels;
                        ViewGroup.LayoutParams lp = currencyList.getLayoutParams();
                        lp.height = (int) (height/2.0f);
                        currencyList.setLayoutParams(lp);
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        if (msgDisposable != null && !msgDisposable.isDisposed()){
            msgDisposable.dispose();
        }
    }

    /**
     * Builds the code dialog. Its three private helpers send the SMS request, paste the
     * authentication code and submit the withdrawal, using views found in bindView.
     */
    private void showSmsDialog(){
        // Returns early when the existing instance reports isVisible() true, so a second one is not
        // stacked on top.
        if (this.smsDialog != null && this.smsDialog.isVisible()){
            return;
        }
        // Stops a countdown left from an earlier dialog so it no longer drives that dialog's
        // button.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        this.smsDialog = BottomDialog.create(getSupportFragmentManager());
        this.smsDialog.setLayoutRes(R.layout.dialog_input_code)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        Button sms = v.findViewById(R.id.getSms);
                        Button auth = v.findViewById(R.id.getAuthCode);
                        ClearEditText smsCode = v.findViewById(R.id.sms);
                        ClearEditText authCode = v.findViewById(R.id.authCode);
                        Button submit = v.findViewById(R.id.submit);
                        tipResult = v.findViewById(R.id.tip_result);
                        // The user is read once when the view binds and is shared by the SMS and
                        // submit handlers.
                        UserBean user = getCurrentUser();
                        sms.setOnClickListener(v1 -> requestSmsCode(user, sms ,v1));
                        auth.setOnClickListener(v1 -> fillClipboard(authCode ,v1));
                        submit.setOnClickListener(v1 -> submitWithdraw(authCode, smsCode, submit, user ,v1));
                    }

                    // Does nothing without a user. Otherwise it sends the setting update with the
                    // user name and area id, and shows the success tip on each LiveData emission.
                    // The countdown starts at once, whatever the request returns.
                    private void requestSmsCode(UserBean user, Button sms, View v){
                        if (user == null){
                            return;
                        }
                        viewModel.updateSetting(user.getUser_name(), user.getArea_id()+"")
                                .observe(WithdrawalActivity.this, new androidx.lifecycle.Observer<String>() {
                                    @Override
                                    public void onChanged(@Nullable String msg) {
                                        showTip(getString(R.string.sms_success));
                                    }
                                });

                        // intervalRange(1, 60, 0, 1s) emits 1 to 60, the first one immediately and
                        // then one per second, so the label counts 59 down to 0. Emission 1 shows
                        // "59" plus the seconds symbol, and emission 60 shows "0".
                        Observable.intervalRange(1, 60, 0,1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        Log.i("num_","onSubscribe");
                                        // The disposable is stored before any emission, and the
                                        // button is disabled for the whole countdown.
                                        countdownDisposable = d;
                                        sms.setEnabled(false);
                                    }

                                    @Override
                                    public void onNext(Long num) {
                                        Log.i("num_","onNext:"+num);
                                        long number = 60-num;
                                        if (number >= 0){
                                            sms.setText(number+getString(R.string.second_symbol));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.i("num_","onError:");
                                        sms.setText(getString(R.string.get));
                                        sms.setEnabled(true);
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.i("num_","onComplete:");
                                        sms.setEnabled(true);
                                        sms.setText(getString(R.string.get));
                                    }
                                });
                    }

                    // Pastes the clipboard text into the authentication field, including empty
                    // text.
                    private void fillClipboard(ClearEditText editText, View v){
                        editText.setText(CommonUtils.getClipboardText(WithdrawalActivity.this));
                    }

                    // Checks the SMS code before the authentication code and shows the first
                    // missing one inside the dialog. The address, amount and remark are read from
                    // the main screen at submit time.
                    private void submitWithdraw(ClearEditText authCode, ClearEditText smsCode, Button submit, UserBean user, View v){
                        String authentication = authCode.getText().toString().trim();
                        String code = smsCode.getText().toString().trim();
                        String address = binding.address.getText().toString().trim();
                        String amount = binding.withdrawalAmount.getText().toString().trim();
                        String remark = binding.label.getText().toString().trim();
                        if (TextUtils.isEmpty(code)){
                            tipResult.setVisibility(View.VISIBLE);
                            tipResult.setText(getString(R.string.hint_sms));
                            return;
                        }
                        if (TextUtils.isEmpty(authentication)){
                            tipResult.setVisibility(View.VISIBLE);
                            tipResult.setText(getString(R.string.hint_authentication));
                            return;
                        }
                        CommonUtils.hideSoftInput(submit);
                        // With no asset chosen, this opens the currency picker instead of
                        // submitting.
                        if (currency == null){
                            showCurrencyDialog();
                            return;
                        }

                        viewModel.submitWithdraw(user.getUser_id()+"" , authentication, code ,
                                currency.getWid(), amount, address, remark)
                                .observe(WithdrawalActivity.this, new androidx.lifecycle.Observer<ResultBean>() {
                                    @Override
                                    public void onChanged(@Nullable ResultBean result) {
                                        withdrawResult = result;
                                        clearInputs();
                                        showResultDialog(result);

                                        loadRemarkAmount();
                                    }
                                });
                    }
                }).show();
    }


    /**
     * Clearing the amount fires the amount watcher; parsing the empty text throws and is caught,
     * which leaves the received amount blank.
     */
    private void clearInputs(){
        binding.address.setText("");
        binding.withdrawalAmount.setText("");
        binding.label.setText("");
    }

    /**
     * The dialog is built once, but its listeners and texts are set again on every call. The tips
     * text is the result message, and the id line is the tip_id prefix followed by the order.
     */
    private void showResultDialog(ResultBean result) {
        if (tipsDialog == null){
            tipsDialog = new LoadingDialog(this, R.layout.dialog_tips_assets_operate);
        }
        tipsDialog.show();
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        TextView goRecord = tipsDialog.findViewById(R.id.goRecord);
        goRecord.setOnClickListener(this);
        goRecord.setText(R.string.look_withdrawal_record);

        TextView tips = tipsDialog.findViewById(R.id.tips);
        TextView id = tipsDialog.findViewById(R.id.tipId);
        tips.setText(result.getMsg());
        id.setText(getString(R.string.tip_id)+result.getOrder());
    }

    /**
     * Each item binds its Assets. A tap always dismisses the dialog and selects the asset only
     * when is_withdraw equals "1"; otherwise it shows that asset's withdraw_msg.
     */
    private void initCurrencyAdapter(){
        currencyAdapter = new SingleTypeAdapter<Assets>(this, R.layout.item_currency, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, Assets assets, int position) {
                ((CurrencyItemBinding) holder.getBinding()).setAssets(assets);
                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currencyDialog.dismiss();
                        if ("1".equals(assets.getIs_withdraw())){
                            selectCurrency(assets);
                        }else {
                            showTip(assets.getWithdraw_msg());
                        }

                    }
                });
            }
        };

    }

    /**
     * selectCurrency runs before the adapter and lists exist; its updateSelectedCurrency returns
     * early, and loadWallets marks the selection later. An XPT asset from the intent ends this
     * activity right here.
     */
    @Override
    public void refreshUiByState() {
        showToast(getResources().getString(R.string.withdrawal));
        setBackIcon(R.drawable.black_back);
        showRightButton();
        this.currency = (Assets) getIntent().getSerializableExtra(CURRENCY_EXTRA);
        if (this.currency != null){
            selectCurrency(this.currency);
        }
        bindClicks();
        initCurrencyAdapter();
        showRemarkNote();
        loadWallets();
        initAmountWatcher();
    }

    /**
     * Opens the fee page in WebActivity with an empty title.
     */
    @Override
    public void onRightClicked() {
        WebActivity.start("https://exchange.example/knowledge-base/platformfees2021/", "");
    }

    private void initAmountWatcher(){
        // The DecimalInputFilter built with 8 is set before the watcher, so the watcher sees only
        // text that passed the filter.
        binding.withdrawalAmount.setFilters(new InputFilter[]{new DecimalInputFilter(8)});
        binding.withdrawalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change first blanks the received amount. Text with commas is rewritten
                // without them, which calls this again with clean text. Otherwise the text is
                // parsed and the fee is recomputed. Parse errors, such as an empty field or ".",
                // and the case of no selected currency are caught and printed, which leaves the
                // result blank.
                try{
                    clearFeeText();
                    if (s.toString().contains(",")) {
                        String input = s.toString().replace(",", "");
                        binding.withdrawalAmount.setText(input);
                    }else {
                        double num = Double.parseDouble(s+"");
                        updateFee(num);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void clearFeeText(){
        binding.actualNum.setText("");
    }

    /**
     * If the entry exceeds the available amount, the field is rewritten to the available amount,
     * and the watcher then computes the fee for that value. Otherwise it shows amount minus fee,
     * with the fee rounded to 8 decimals. For example, 1.5 at a 0.2% ratio with min 0.0005 and max
     * 0.01 gives a fee of 0.003 and shows 1.497.
     */
    private void updateFee(double num){
        // 可用数量
        double use_amount = Double.parseDouble(currency.getUse_amount().replace(",", ""));
        // 如果输入数量超过可用数量，自动修改为可用数量
        if (num > use_amount) {
            // toPlainString avoids scientific notation, e.g. 1.0E-5 is written as "0.000010".
            String amount = BigDecimal.valueOf(use_amount).toPlainString();
            fillEditText(binding.withdrawalAmount, amount);
        }else {
            double fee = calculateFee(num);
            // Locale.US fixes '.' as the decimal separator, so parseDouble can read the formatted
            // fee in any locale.
            double feeNum = Double.parseDouble(new DecimalFormat("#.00000000", DecimalFormatSymbols.getInstance(Locale.US)).format(fee));
            BigDecimal n = new BigDecimal(num + "");
            BigDecimal f = new BigDecimal(feeNum + "");
            // BigDecimal is built from the string forms to avoid binary rounding in the
            // subtraction. A zero or negative result is shown as "0".
            String r = (n.subtract(f).doubleValue() <= 0) ? "0" : n.subtract(f).toString();
            binding.actualNum.setText(r);
        }
    }

    /**
     * Empty text is ignored. Otherwise the cursor is moved to the end of the new text.
     */
    private void fillEditText(ClearEditText v, String text) {
        if (!TextUtils.isEmpty(text)) {
            v.setText(text);
            v.setSelection(text.length());
        }
    }

    /**
     * The fee_ratio is a percentage. The raw fee is clamped to [min, max]: 0.1 at 0.2% gives
     * 0.0002, which is raised to a 0.0005 minimum, and 10 gives 0.02, which is capped at a 0.01
     * maximum.
     */
    private double calculateFee(double num){
        if (this.currency == null){
            return 0;
        }
        String fee_ratio = this.currency.getFee_ratio();// 手续费比例
        String max_fee = this.currency.getMax_fee();
        String min_fee = this.currency.getMin_fee();

        double ratio = Double.parseDouble(fee_ratio) / 100.0;// 小数比例
        double min = Double.parseDouble(min_fee); // 最小限制
        double max = Double.parseDouble(max_fee); // 最大限制

        double fee = num * ratio; // 原本算出的费用

        if (fee > max){// 超过最大值
            fee = max;
        }else if (fee < min){ // 小于最小值，以最小值为准
            fee = min;
        }
        return fee;
    }

    /**
     * Does nothing without a user. Each balance emission replaces the list, marks the current
     * selection and pushes the list to the adapter. The remark figures are requested alongside.
     */
    private void loadWallets(){
        UserBean user = getCurrentUser();
        if (user == null){
            return;
        }

        viewModel.loadBalance(user.getUser_id()+"")
                .observe(this, new androidx.lifecycle.Observer<AssetsBean>() {
                    @Override
                    public void onChanged(@Nullable AssetsBean bean) {
                        currencies = bean.getWallet();
                        updateSelectedCurrency();
                        currencyAdapter.setItems(currencies);
                    }
                });

        loadRemarkAmount();
    }

    /**
     * Requests the remark figures with the fixed key "other"; each emission refreshes note0.
     */
    private void loadRemarkAmount(){
        viewModel.loadWithdrawRemark("other")
                .observe(this, new androidx.lifecycle.Observer<WithdrawRemarkAmount>() {
                    @Override
                    public void onChanged(WithdrawRemarkAmount bean) {
                        remarkAmount = bean;
                        showRemarkNote();
                    }
                });
    }

    /**
     * Also starts the RxBus subscription, so it should run only once; refreshUiByState is its
     * caller.
     */
    private void bindClicks(){
        binding.copyAddress.setOnClickListener(this);
        binding.scan.setOnClickListener(this);
        binding.allAmount.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.chooseCoin.setOnClickListener(this);
        binding.goBank.setOnClickListener(this);
        binding.goCash.setOnClickListener(this);
        subscribeMsg();
    }

    /**
     * MSG events from the bus are shown in the code dialog's tipResult, and only if that dialog
     * has been built.
     */
    private void subscribeMsg(){
        RxBus.getDefault().observe(MSG.class)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> msgDisposable = d)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onMsg((MSG) o);
                    }

                    public void onMsg(MSG msg) {
                        super.onNext(msg);
                        if (tipResult != null){
                            tipResult.setVisibility(View.VISIBLE);
                            tipResult.setText(msg.getMsg());
                        }
                    }
                });

    }

    /**
     * A symbol equal to "xpt" in any case hands the asset to WithdrawalXPTActivity and finishes
     * this screen. Otherwise v_coin "1" switches to the V-coin layout. The amount, fee and note
     * fields are filled only for other coins; for V coins only the symbol changes.
     */
    private void selectCurrency(Assets currency){
        this.currency = currency;

        // jump to xpt withdraw page
        if (currency.getSymbol().toLowerCase().equals("xpt")){

            Intent intent = new Intent(this, WithdrawalXPTActivity.class);
            intent.putExtra(WithdrawalXPTActivity.CURRENCY_KEY, currency);
            startActivity(intent);
            finish();
            return;
        }


        // 根据当前选中的币种切换布局
        if ("1".equals(currency.getV_coin())){
            isVCoin = true;
        }else {
            isVCoin = false;
        }
        updateSwitchVisibility();

        updateSelectedCurrency();

        binding.currCurrency.setText(this.currency.getSymbol());
        if (!isVCoin){

            // The tag row shows only when the asset has a dest_tag.
            if (TextUtils.isEmpty(this.currency.getDest_tag())){
                // 标签
                binding.tab.setVisibility(View.GONE);
            }else {
                binding.tab.setVisibility(View.VISIBLE);
            }

            binding.availableAmount.setText(getString(R.string.available_amount)+this.currency.getUse_amount());
            // For ratio "0.2" and min "0.0005", this reads: fee label, " 0.2%  (", min-fee label,
            // "0.0005)".
            binding.fee.setText(getString(R.string.fee)+" "+this.currency.getFee_ratio()+"%  ("+getResources().getString(R.string.min_fee)+this.currency.getMin_fee()+")");
            String remark = String.format(getResources().getString(R.string.withdrawal_note1), this.currency.getMin_withdraw(),this.currency.getSymbol());
            binding.noteMin.setText(remark);
            if (remarkAmount != null) {
                showRemarkNote();
            } else {
                loadRemarkAmount();
            }

            clearFeeText();
            // Clears the old amount so it is not priced with the new asset's fee rules.
            binding.withdrawalAmount.setText("");
        }
    }

    /**
     * Before the figures load, both placeholders get empty strings, so the note still renders.
     */
    private void showRemarkNote() {
        if (remarkAmount != null) {
            String remark1 = String.format(getResources().getString(R.string.withdrawal_note0), remarkAmount.getUse() , remarkAmount.getTotal());
            binding.note0.setText(remark1);
        }else {
            String remark1 = String.format(getResources().getString(R.string.withdrawal_note0) , "" , "");
            binding.note0.setText(remark1);
        }
    }

    /**
     * Clears every flag, then marks the first asset whose symbol matches. Matching by symbol lets
     * an Assets instance from the intent match the freshly loaded list.
     */
    private void updateSelectedCurrency(){
        if (currencies == null || currency == null){
            return;
        }
        for (Assets c : currencies) {
            c.setSelected(false);
        }
        for (Assets c : currencies) {
            if (currency.getSymbol().equals(c.getSymbol())) {
                c.setSelected(true);
                return;
            }
        }
        if (currencyAdapter != null){
            currencyAdapter.setItems(currencies);
        }
    }

    private void updateSwitchVisibility(){
        // V coins show the hkdWithdrawal section, and the others show otherRecharge; exactly one
        // of the two is visible.
        if (isVCoin){
            binding.hkdWithdrawal.setVisibility(View.VISIBLE);
            binding.otherRecharge.setVisibility(View.GONE);
        }else {
            binding.hkdWithdrawal.setVisibility(View.GONE);
            binding.otherRecharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    /**
     * Only this screen's request code with non-null extras is handled. result_type 1 fills the
     * address and moves the cursor to its end. Type 2 shows a parse-error tip. Any other type is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                binding.address.setText(result);
                if (!TextUtils.isEmpty(result)) {
                    binding.address.setSelection(result.length());
                }
            } else if (bundle.getInt("result_type") == 2) {
                showTipDialog(getResources().getString(R.string.tip_analysis_error));
            }
        }
    }
}
