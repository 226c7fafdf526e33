package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.af;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.api.WithdrawApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.mynetwork.http.bean.BaseResponse;

/**
 * Withdraw code check, withdrawal and remark amount requests for the remark screen.
 */
public class WithdrawRemarkViewModel extends AndroidViewModel {

    private WithdrawApi withdrawRepository = new WithdrawApi();

    private WalletApi assetsRepository = new WalletApi();
    private p<String> settingResult;
    private p<ResultBean> withdrawResult;
    private p<WithdrawRemarkAmount> withdrawRemarkResult;

    public WithdrawRemarkViewModel(@af Application application) {
        super(application);
    }

    /**
     * Passes oldSettingCode and redundancy to verifyWithdrawCode. On success it publishes the
     * fixed string "success" rather than anything from the response.
     */
    public p<String> updatePassword(String oldSettingCode, String redundancy) {
        settingResult = new p<>();

        withdrawRepository.verifyWithdrawCode(oldSettingCode, redundancy)
                .subscribeOn(io.reactivex.f.b.b())
                .unsubscribeOn(io.reactivex.f.b.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<String> response = (BaseResponse<String>) o;
                        super.onNext(response);
                        settingResult.b("success");
                    }
                });
        return settingResult;
    }

    /**
     * Two steps run in order: getIBTCKey, then withdraw with that key. The holder gets a
     * ResultBean only if both succeed.
     */
    public p<ResultBean> submitWithdraw(String encryptIBTCKey, String oldWithdrawCode, String redundancy
            , String coinType, String price) {
        withdrawResult = new p<>();

        // Fetch the key first, then submit the withdrawal with it.
        withdrawRepository.getIBTCKey()
                .subscribeOn(io.reactivex.f.b.b())
                .unsubscribeOn(io.reactivex.f.b.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .subscribe(new ProgressObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<IBTCKey> response = (BaseResponse<IBTCKey>) o;
                        super.onNext(response);
                        // Only exceptions thrown while building the second request land here. They
                        // are printed, and the holder stays empty.
                        try {
                            // The fetched key goes first, then the caller's arguments in the order
                            // they were received.
                            withdrawRepository.withdraw(response.data, encryptIBTCKey, oldWithdrawCode, redundancy, coinType, price)
                                    .subscribeOn(io.reactivex.f.b.b())
                                    .unsubscribeOn(io.reactivex.f.b.b())
                                    .observeOn(io.reactivex.a.b.a_2.a())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseResponse<ResultBean> response = (BaseResponse<ResultBean>) o;
                                            super.onNext(response);
                                            // A failure while publishing the result is routed
                                            // through onError.
                                            try {
                                                withdrawResult.a(response.data);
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
                            e.printStackTrace();
                        }

                    }
                });
        return withdrawResult;
    }

    /**
     * Same request and handling as loadWithdrawRemark in WithdrawViewModel and WalletViewModel.
     */
    public p<WithdrawRemarkAmount> loadWithdrawRemark(String coinSymbol) {
        withdrawRemarkResult = new p<>();

        try {
            assetsRepository.getWithdrawRemarkAmount(coinSymbol)
                    .subscribeOn(io.reactivex.f.b.b())
                    .unsubscribeOn(io.reactivex.f.b.b())
                    .observeOn(io.reactivex.a.b.a_2.a())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<WithdrawRemarkAmount> response = (BaseResponse<WithdrawRemarkAmount>) o;
                            super.onNext(response);
                            try {
                                withdrawRemarkResult.a(response.data);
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
            e.printStackTrace();
        }
        return withdrawRemarkResult;
    }
}
