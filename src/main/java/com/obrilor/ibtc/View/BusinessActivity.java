/*
 * Trading screen for placing buy and sell orders on a chosen currency and listing the user's open
 * orders. onResume loads currencies, picks the one whose wid matches the "wid" intent extra or
 * refreshes the current one, and updateSelectedCurrency pushes its prices, input filters and tab
 * set into the binding. Text watchers keep each side's total equal to price times amount. The buy
 * and sell buttons open a confirm dialog with a countdown, and confirming sends the order through
 * TradeViewModel and reloads the entrust list that loadData observes. The selected tab picks the
 * order kind sent, and both back paths store an exit flag in preferences.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.viewmodel.TradeViewModel;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.binding.HomeDrawerCurrencyItemBinding;
import com.obrilor.ibtc.binding.BusinessLayoutBinding;
import com.obrilor.ibtc.binding.EntrustItemBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.tool.DecimalInputFilter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.bus.LocaleSettings;
import com.obrilor.mybasecommon.decoration.DividerDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BusinessActivity extends IBTCBaseActivity<BusinessLayoutBinding, TradeViewModel> implements View.OnClickListener {

    /**
     * Entrust list; assigned in initListener and given its adapter in initAdapter, so initListener
     * must run first.
     */
    private RecyclerView RV;
    private SingleTypeAdapter<Entrust> entrustAdapter;
    /**
     * Shared by every currency picker dialog; its items are replaced on each currency load in
     * onResume.
     */
    private SingleTypeAdapter<Currency> currencyAdapter;
    /**
     * Selected currency; null until the first matching currency load or a pick, and both confirm
     * methods return without a dialog while it is null.
     */
    public Currency currency;
    /**
     * Most recent picker dialog, kept so a row click in currencyAdapter can dismiss it.
     */
    private LoadingDialog currencyDialog;
    private TabLayout tabs;

    @Override
    public int findViews() {
        return R.layout.business_layout;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.jiaoyi));
        setBackIcon(R.drawable.black_back);
        initListener();
        initAdapter();
    }

    @Override
    public void loadData() {
        // A null emission is ignored, so the list keeps its previous items.
        viewModel.entrusts.observe(this, new Observer<List<Entrust>>() {
            @Override
            public void onChanged(@Nullable List<Entrust> entrusts) {
                if (entrusts != null) {
                    entrustAdapter.setItems(entrusts);
                }
            }
        });
    }
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        // Same exit flag as onBackPressed, so both the toolbar back and the system back record
        // leaving this screen.
        CommonUtils.commitPrefBoolean(CommonUtils.SP_ACCESS_SET, CommonUtils.SP_BUSINESS_EXIT, true);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyBTN:
                // When getCurrentUser() returns null the login screen opens instead of the confirm
                // dialog.
                CommonUtils.hideSoftInput(binding.getRoot());
                if (getCurrentUser() != null) {
                    // Buy needs only buyAmountInput filled and sell only saleAmountInput. Empty price
                    // fields still reach the confirm dialog.
                    if (CommonUtils.isAllNotEmpty(new EditText[]{binding.buyAmountInput})) {
                        showBuyConfirm();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // Mirrors the buy branch: it hides the keyboard, sends a logged-out user to login and
            // needs only the sale amount filled.
            case R.id.saleBTN:
                CommonUtils.hideSoftInput(binding.getRoot());
                if (getCurrentUser() != null) {
                    if (CommonUtils.isAllNotEmpty(new EditText[]{binding.saleAmountInput})) {
                        showSaleConfirm();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.currencySelect:
                showCurrencySelect();
                break;
            case R.id.entrustMost:
                jumpTo(BusinessRecordActivity.class, true);
                break;
        }

    }

    private void initListener() {
        // Tab 0 is selected at start, and the binding's tabIndex is kept equal to the selected
        // tab's position afterwards.
        binding.setTabIndex(0);
        tabs = binding.tabs;
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.setTabIndex(tab.getPosition());
                // On every tab change the search text and title are refilled from the currency's
                // first buy and sell prices.
                if (currency != null) {
                    binding.setSearchText(currency.getBuy_price1());
                    binding.setTitle(currency.getSell_price1());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        RV = binding.recyclerView;
        RV.addItemDecoration(new DividerDecoration(this, 0, 1,
                R.color.mainLineColor));
        RV.setLayoutManager(new LinearLayoutManager(this));
        binding.currencySelectText.setOnClickListener(this);
        binding.moreOrdersText.setOnClickListener(this);
        binding.buyButton.setOnClickListener(this);
        binding.saleButton.setOnClickListener(this);

        // The watchers work in pairs. salePriceInput × saleAmountInput fill saleTotalText (sell side), and
        // buyPriceInput × buyAmountInput fill buyTotalText (buy side). Empty text or a lone "." counts as
        // 0 so parseDouble does not throw. For example, price "12.5" × amount "3" shows "37.50"
        // plus the currency suffix.
        binding.salePriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.saleTotalText.setText(formatAmount(Double.parseDouble(s.toString().equals("") || s.toString().equals(".") ? "0" : s.toString()) *
                        Double.parseDouble(binding.saleAmountInput.getText().toString().equals("")||binding.saleAmountInput.getText().toString().equals(".") ? "0" : binding.saleAmountInput.getText().toString())) + getString(R.string.tradingNumberCurrency));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.buyPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.buyTotalText.setText(formatAmount(Double.parseDouble(s.toString().equals("") || s.toString().equals(".") ? "0" : s.toString()) *
                        Double.parseDouble(binding.buyAmountInput.getText().toString().equals("")||binding.buyAmountInput.getText().toString().equals(".") ? "0" : binding.buyAmountInput.getText().toString())) + getString(R.string.tradingNumberCurrency));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.buyAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.buyTotalText.setText(formatAmount(Double.parseDouble(s.toString().equals("")||s.toString().equals(".") ? "0" : s.toString()) *
                        Double.parseDouble(binding.buyPriceInput.getText().toString().equals("")||binding.buyPriceInput.getText().toString().equals(".") ? "0" : binding.buyPriceInput.getText().toString())) + getString(R.string.tradingNumberCurrency));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.saleAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                binding.saleTotalText.setText(formatAmount(Double.parseDouble(s.toString().equals("")||s.toString().equals(".") ? "0" : s.toString()) *
                        Double.parseDouble(binding.salePriceInput.getText().toString().equals("")||binding.salePriceInput.getText().toString().equals(".") ? "0" : binding.salePriceInput.getText().toString())) + getString(R.string.tradingNumberCurrency));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * The "0.00" pattern always shows two decimals and rounds half-even: 37.5 gives "37.50" and
     * 0.125 gives "0.12".
     */
    private String formatAmount(Double aDouble) {
        return new DecimalFormat("0.00").format(aDouble);
    }

    private void initAdapter() {
        // Each row binds its currency and, when tapped, makes it the selected currency, refreshes
        // the form and closes the picker dialog.
        currencyAdapter = new SingleTypeAdapter<Currency>(this, R.layout.home_drawer_currency_item_layout, new ArrayList<>()) {

            @Override
            protected void convert(BindingViewHolder holder, Currency currency, int posicion) {
                ((HomeDrawerCurrencyItemBinding) holder.getBinding()).setCurrency(currency);
                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                BusinessActivity.this.currency = currency;
                                updateSelectedCurrency();
                                currencyDialog.dismiss();
                            }
                        });


            }
        };

        entrustAdapter = new SingleTypeAdapter<Entrust>(this, R.layout.entrust_item_layout, new ArrayList<>()) {

            // Each entrust row's state view cancels that row's order by its buy_id.
            @Override
            protected void convert(BindingViewHolder holder, Entrust entrust, int posicion) {
                ((EntrustItemBinding) holder.getBinding()).setEntrust(entrust);

                ((EntrustItemBinding) holder.getBinding()).EntrustState.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // The cancel request is sent only when CommonUtils.isOutOfClickInterval()
                        // returns true; other taps do nothing.
                        if (CommonUtils.isOutOfClickInterval()) {
                            viewModel.cancelEntrust(entrust.getBuy_id()).observe(BusinessActivity.this,new Observer<String>(){
                                @Override
                                public void onChanged(@Nullable String s) {
                                    // The view model's reply text goes into a self-dismissing
                                    // success dialog, and only after it closes is the row at this
                                    // position rebound.
                                    LoadingDialog successDialog = new LoadingDialog(BusinessActivity.this, R.layout.success_layout);
                                    successDialog.autoDismiss();
                                    successDialog.show();
                                    ((TextView) successDialog.findViewById(R.id.successText)).setText(s);

                                    successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Rebinds just this row from the adapter's current
                                            // item rather than the whole list.
                                            entrustAdapter.notifyItemChanged(posicion);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });

            }
        };
        RV.setAdapter(entrustAdapter);
    }

    /**
     * Applies the current currency to the form: both prices into the binding, amount filters built
     * from decimal_trade, price filters fixed at 2, and a tab set that matches its trade type.
     */
    public void updateSelectedCurrency() {
        if (currency == null)
            return;
        binding.setCurrency(currency);
        binding.setSearchText(currency.getBuy_price1());
        binding.setTitle(currency.getSell_price1());
        binding.buyAmountInput.setFilters(new InputFilter[]{new DecimalInputFilter(currency.getDecimal_trade())});//限制小数点
        binding.saleAmountInput.setFilters(new InputFilter[]{new DecimalInputFilter(currency.getDecimal_trade())});//限制小数点
        binding.salePriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});//限制小数点
        binding.buyPriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});//限制小数点
        updateTabs();
    }

    /**
     * trade_type 2 leaves only the first tab, removing the second if two exist; any other type
     * adds a second tab labelled price2 when fewer than two exist, so repeated calls do not stack
     * tabs.
     */
    private void updateTabs() {
        int tabCount = tabs.getTabCount();
        if (2 == currency.getTrade_type()) {
            if (tabCount == 2)
                tabs.removeTabAt(1);
        } else {
            if (tabCount < 2)
                tabs.addTab(tabs.newTab().setText(getString(R.string.price2)));
        }
    }

    /**
     * interval emits 0 through 5, one per second. take(6) stops after six values, and map turns
     * them into 5, 4, 3, 2, 1, 0, each written into tv through the businessTip string. The text
     * turns red on subscribe, and the stream is bound to ON_DESTROY so it ends with the activity.
     */
    private void startCountdown(TextView tv) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 5 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tv.setTextColor(getResources().getColor(R.color.red4c));
                    }
                })
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv.setText(getString(R.string.businessTip, aLong));
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showCurrencySelect() {
        // A new dialog is built on each open and given the shared currencyAdapter; the field keeps
        // it so a row click can close it.
        currencyDialog = new LoadingDialog(this, R.layout.business_select_layout);
        currencyDialog.show();
        currencyDialog.applyListStyle();
        ((RecyclerView) currencyDialog.findViewById(R.id.RV)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) currencyDialog.findViewById(R.id.RV)).addItemDecoration(new DividerDecoration(this, 0, 1,
                R.color.mainLineColor));
        ((SimpleItemAnimator) ((RecyclerView) currencyDialog.findViewById(R.id.RV)).getItemAnimator())
                .setSupportsChangeAnimations(false);


        ((RecyclerView) currencyDialog.findViewById(R.id.RV)).setAdapter(currencyAdapter);
    }


    private void showBuyConfirm() {
        if (currency == null)
            return;
        // The confirm dialog auto-dismisses with 5000 and cannot be closed by a touch outside it;
        // its tip line runs the countdown.
        LoadingDialog contentDialog = new LoadingDialog(this, R.layout.business_content_layout);
        contentDialog.autoDismiss(5000);
        contentDialog.show();
        contentDialog.setCanceledOnTouchOutside(false);
        // Price, amount and total are read once here, so the order sends what the dialog showed
        // even if the fields change afterwards.
        String searchText = binding.buyPriceInput.getText().toString();
        String amountText = binding.buyAmountInput.getText().toString();
        // The currency suffix is stripped from the total so only the number is sent, e.g. "37.50"
        // plus the suffix becomes "37.50".
        String moneyText = binding.buyTotalText.getText().toString().replace(getString(R.string.tradingNumberCurrency), "");
        // English fills businessContent with amount, pair, price, total; other languages pass
        // price, amount, pair, total.
        if ("en".equals(LocaleSettings.getLanguageWithRegion())) {
            ((TextView) contentDialog.findViewById(R.id.businessContent))
                    .setText(getString(R.string.businessContent, amountText, currency.getTrade_pair(), searchText, moneyText));
        } else {
            ((TextView) contentDialog.findViewById(R.id.businessContent))
                    .setText(getString(R.string.businessContent, searchText, amountText, currency.getTrade_pair(), moneyText));
        }
        startCountdown(((TextView) contentDialog.findViewById(R.id.businessContentTip)));
        contentDialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentDialog.dismiss();
            }
        });
        contentDialog.findViewById(R.id.buyBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order kind is 1 on the first tab and 3 on any other tab.
                viewModel.buy(currency.getWid(),
                        tabs.getSelectedTabPosition() == 0 ? 1 : 3,
                        searchText,
                        amountText,
                        moneyText)
                        .observe(BusinessActivity.this, new Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String s) {
                                // On a reply, both amount fields are cleared, the reply text is
                                // shown and the entrusts are reloaded.
                                binding.buyAmountInput.setText("");
                                binding.saleAmountInput.setText("");
                                LoadingDialog successDialog = new LoadingDialog(BusinessActivity.this, R.layout.success_layout);
                                successDialog.autoDismiss();
                                successDialog.show();
                                ((TextView) successDialog.findViewById(R.id.successText)).setText(s);
                                viewModel.loadEntrusts();
                            }
                        });
                // The confirm dialog closes as soon as the request is made, without waiting for
                // the reply.
                contentDialog.dismiss();
            }
        });
    }

    private void showSaleConfirm() {
        // Unlike buy, the sell confirm keeps the default outside-touch behaviour and uses one
        // businessSaleContent argument order for every language.
        if (currency == null)
            return;
        LoadingDialog contentDialog = new LoadingDialog(this, R.layout.business_content_layout);
        contentDialog.autoDismiss(5000);
        contentDialog.show();
        // The sell side reads salePriceInput as the price, saleAmountInput as the amount and saleTotalText
        // as the total.
        String searchText = binding.salePriceInput.getText().toString();
        String amountText = binding.saleAmountInput.getText().toString();
        String moneyText = binding.saleTotalText.getText().toString().replace(getString(R.string.tradingNumberCurrency), "");
        ((TextView) contentDialog.findViewById(R.id.businessContent))
                .setText(getString(R.string.businessSaleContent, searchText, amountText, currency.getTrade_pair(), moneyText));
        startCountdown(((TextView) contentDialog.findViewById(R.id.businessContentTip)));
        contentDialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentDialog.dismiss();
            }
        });
        contentDialog.findViewById(R.id.buyBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sell kind is 2 on the first tab and 4 on any other tab.
                viewModel.sell(currency.getWid(),
                        tabs.getSelectedTabPosition() == 0 ? 2 : 4,
                        searchText,
                        amountText,
                        moneyText)
                        .observe(BusinessActivity.this, new Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String s) {
                                // Clears both amount fields, the same as the buy path.
                                binding.buyAmountInput.setText("");
                                binding.saleAmountInput.setText("");
                                LoadingDialog successDialog = new LoadingDialog(BusinessActivity.this, R.layout.success_layout);
                                successDialog.autoDismiss();
                                successDialog.show();
                                ((TextView) successDialog.findViewById(R.id.successText)).setText(s);
                                viewModel.loadEntrusts();
                            }
                        });
                contentDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Entrusts are requested only when getCurrentUser() is non-null. Currencies load regardless.
        if (getCurrentUser() != null) {
            viewModel.loadEntrusts();
        }
        // With no selection, the item whose wid equals the "wid" extra (0 when absent) becomes
        // current; with one, the item with the same wid replaces it so its prices are fresh. If
        // nothing matches, currency is left as it was.
        viewModel.loadCurrencies().observe(this, new Observer<List<Currency>>() {
            @Override
            public void onChanged(@Nullable List<Currency> currencies) {
                if (currency == null) {
                    for (Currency item : currencies) {
                        if (getIntent().getIntExtra("wid", 0) == item.getWid()) {
                            currency = item;
                            binding.salePriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});//限制小数点
                            binding.buyPriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});//限制小数点
                        }
                    }
                } else {
                    for (Currency item : currencies) {
                        if (item.getWid() == currency.getWid()) {
                            currency = item;
                            binding.salePriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});//限制小数点
                            binding.buyPriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});//限制小数点
                        }
                    }
                }
                // The form is refreshed from the currency only while the first tab is selected.
                if (tabs.getSelectedTabPosition() == 0) {
                    updateSelectedCurrency();
                }
                // Picker items are replaced with the full list whether or not a currency was
                // matched.
                currencyAdapter.setItems(currencies);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stores the exit flag after the default back handling has run.
        CommonUtils.commitPrefBoolean(CommonUtils.SP_ACCESS_SET, CommonUtils.SP_BUSINESS_EXIT, true);
        Log.e("isBusinessExit_","onBackPressed:");
    }
}
