/*
 * Supports the bank withdrawal screen with LiveData results: a two-step withdrawal that fetches a
 * signing key and then submits, a withdrawal-code check that reports a fixed success string, and
 * the remark amount for a coin. Each method creates a new holder, stores it in its field and
 * returns it before the request finishes. Requests run on the IO scheduler, and results are set on
 * the main thread. A failure at any step leaves that call's holder empty.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.api.WithdrawApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.mynetwork.http.bean.BaseResponse;

public class WithdrawViewModel extends AndroidViewModel {

    /**
     * The withdrawal API handles key fetching, submission and the code check. The wallet API
     * supplies the remark amount.
     */
    private WithdrawApi withdrawRepository = new WithdrawApi();
    private WalletApi assetsRepository = new WalletApi();
    /**
     * Each field points at the holder from the latest call of its method. A new call replaces it
     * without affecting callbacks already running.
     */
    private MutableLiveData<ResultBean> withdrawResult;
    private MutableLiveData<String> withdrawMsg;
    private MutableLiveData<WithdrawRemarkAmount> withdrawRemarkAmount;

    public WithdrawViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Two steps run in order: fetchSigningKey, then submitBankWithdraw with that key. The holder gets a
     * ResultBean only if both succeed.
     */
    public MutableLiveData<ResultBean> submitWithdraw(final String encryptIBTCKey, final String remark, final String assetsType
            , final String price, final String fee, final String withdrawAmount
            , final String withdrawAddress, final String saveAddressBook, final String addressBookName) {
        // The parameters are final because the nested observer reads them after this method has
        // returned.
        final MutableLiveData<ResultBean> resultHolder = withdrawResult = new MutableLiveData<>();

        // Fetch the key first, then submit the withdrawal with it.
        withdrawRepository.fetchSigningKey()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<IBTCKey> response = (BaseResponse<IBTCKey>) o;
                        // The bank submission is built only inside this callback, after the key
                        // arrives. If the key request fails, nothing is submitted.
                        super.onNext(response);
                        try {
                            // The fetched IBTCKey comes first, then all nine caller arguments in
                            // order. saveAddressBook and addressBookName are passed as plain
                            // strings.
                            withdrawRepository.submitBankWithdraw(response.data, encryptIBTCKey, remark, assetsType, price, fee, withdrawAmount, withdrawAddress, saveAddressBook, addressBookName)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseResponse<ResultBean> response = (BaseResponse<ResultBean>) o;
                                            super.onNext(response);
                                            try {
                                                // Publishing failures are routed to this inner
                                                // observer's onError.
                                                resultHolder.setValue(response.data);
                                            } catch (Exception e1) {
                                                onError(e1);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        } catch (Exception e) {
                            // Catches exceptions thrown while building or subscribing the
                            // submission, such as any from submitBankWithdraw. The holder stays
                            // empty.
                            e.printStackTrace();
                        }

                    }
                });
        // Returned immediately and empty. It receives a ResultBean only after both requests
        // succeed.
        return withdrawResult;
    }


    /**
     * Passes oldWithdrawCode and cardNo to sendWithdrawCode in that order.
     */
    public MutableLiveData<String> verifyWithdrawCode(String oldWithdrawCode, String cardNo) {
        final MutableLiveData<String> withdrawMsgHolder = withdrawMsg = new MutableLiveData<>();

        withdrawRepository.sendWithdrawCode(oldWithdrawCode, cardNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<String> response = (BaseResponse<String>) o;
                        super.onNext(response);
                        // The fixed string "success" is published whatever the response contains.
                        // A failure leaves the holder empty.
                        withdrawMsgHolder.setValue("success");
                    }
                });
        return withdrawMsg;
    }

    /**
     * Publishes the remark amount for coinSymbol exactly as the wallet API returns it.
     */
    public MutableLiveData<WithdrawRemarkAmount> loadWithdrawRemark(String coinSymbol) {
        final MutableLiveData<WithdrawRemarkAmount> remarkHolder = withdrawRemarkAmount = new MutableLiveData<>();

        try {
            assetsRepository.getWithdrawRemarkAmount(coinSymbol)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<WithdrawRemarkAmount> response = (BaseResponse<WithdrawRemarkAmount>) o;
                            super.onNext(response);
                            try {
                                remarkHolder.setValue(response.data);
                            } catch (Exception e) {
                                // A publishing failure takes the same onError path as a failed
                                // request.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            // This catch covers only chain assembly and subscription. Later request errors go to
            // onError.
            e.printStackTrace();
        }
        return withdrawRemarkAmount;
    }
}
