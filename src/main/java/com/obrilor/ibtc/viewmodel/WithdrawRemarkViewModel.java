/*
 * Serves the withdrawal remark screen with three LiveData results. One sends a setting code and
 * reports a fixed success string, one submits a withdrawal confirmation signed with a freshly
 * fetched key, and one loads the remark amount for a coin. Each method creates a holder, stores it
 * in its field and returns it immediately. The network call runs on the IO scheduler, and the
 * value is set on the main thread. The confirmation starts its second request only from within the
 * first request's callback.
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

public class WithdrawRemarkViewModel extends AndroidViewModel {

    /**
     * The withdrawal API handles the setting code and the two-step confirmation. The wallet API
     * below supplies the remark amount.
     */
    private WithdrawApi withdrawRepository = new WithdrawApi();

    private WalletApi assetsRepository = new WalletApi();
    /**
     * Each field tracks the holder from the latest call of its method. Earlier callbacks keep
     * their own holders, so a repeated call does not redirect them.
     */
    private MutableLiveData<String> settingResult;
    private MutableLiveData<ResultBean> withdrawResult;
    private MutableLiveData<WithdrawRemarkAmount> withdrawRemarkResult;

    public WithdrawRemarkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes oldSettingCode and redundancy to sendWithdrawCode. On success it publishes the
     * fixed string "success" rather than anything from the response.
     */
    public MutableLiveData<String> updatePassword(String oldSettingCode, String redundancy) {
        // This local holder is captured by the callback, so the reply reaches the holder returned
        // by this call.
        final MutableLiveData<String> settingResultHolder = settingResult = new MutableLiveData<>();

        // redundancy fills sendWithdrawCode's second argument. WalletViewModel.updateSetting fills
        // the same slot with updateCode, and WithdrawViewModel.verifyWithdrawCode fills it with
        // cardNo.
        withdrawRepository.sendWithdrawCode(oldSettingCode, redundancy)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<String> response = (BaseResponse<String>) o;
                        // The typed response goes to the base observer but is not read here.
                        super.onNext(response);
                        settingResultHolder.setValue("success");
                    }
                });
        return settingResult;
    }

    /**
     * Two steps run in order: fetchSigningKey, then confirmWithdraw with that key. The holder gets a
     * ResultBean only if both succeed.
     */
    public MutableLiveData<ResultBean> submitWithdraw(String encryptIBTCKey, String oldWithdrawCode, String redundancy
            , String coinType, String price) {
        // The parameters are captured by the nested observer, so they must stay effectively final
        // even though they are not declared final.
        final MutableLiveData<ResultBean> withdrawResultHolder = withdrawResult = new MutableLiveData<>();

        // Fetch the key first, then submit the withdrawal with it.
        withdrawRepository.fetchSigningKey()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<IBTCKey> response = (BaseResponse<IBTCKey>) o;
                        // Only once the key has arrived is the confirmation request built. A
                        // failed key request means confirmWithdraw is never called.
                        super.onNext(response);
                        try {
                            // The fetched IBTCKey comes first, then the caller's five arguments in
                            // their original order.
                            withdrawRepository.confirmWithdraw(response.data, encryptIBTCKey, oldWithdrawCode, redundancy, coinType, price)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseResponse<ResultBean> response = (BaseResponse<ResultBean>) o;
                                            super.onNext(response);
                                            try {
                                                // If publishing throws, the exception goes to this
                                                // inner observer's onError.
                                                withdrawResultHolder.setValue(response.data);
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
                            // confirmation, such as any from confirmWithdraw. The holder stays
                            // empty in that case.
                            e.printStackTrace();
                        }

                    }
                });
        // Returned before either request completes, so callers must observe it rather than read
        // it.
        return withdrawResult;
    }

    /**
     * Publishes the remark amount from getWithdrawRemarkAmount unchanged on the main thread.
     */
    public MutableLiveData<WithdrawRemarkAmount> loadWithdrawRemark(String coinSymbol) {
        final MutableLiveData<WithdrawRemarkAmount> withdrawRemarkResultHolder = withdrawRemarkResult = new MutableLiveData<>();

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
                                // A publishing failure is routed to onError instead of escaping
                                // the callback.
                                withdrawRemarkResultHolder.setValue(response.data);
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
            // This catch only sees failures while the chain is assembled. Request errors arrive
            // through onError.
            e.printStackTrace();
        }
        return withdrawRemarkResult;
    }
}
