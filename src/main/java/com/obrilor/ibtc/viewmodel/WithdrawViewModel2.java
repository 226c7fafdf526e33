/*
 * Backs a bank withdrawal flow with three calls: the bank list, the withdrawal submission and the
 * remaining withdrawal quota for a currency. The bank list needs two requests in order.
 * fetchSigningKey returns an IBTCKey; requestPayToken with that key, type 2 and the caller's token
 * returns an encrypted list. The key's decrypt helper turns that list into JSON for BankInfo
 * parsing. Every method creates a new holder, stores it in a field, fills it from its own callback
 * on the main thread and returns it before any reply.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.PaymentApi;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawViewModel2 extends AndroidViewModel {

    /**
     * Serves the key request, the bank list request and the withdrawal submission.
     */
    private PaymentApi walletRepo = new PaymentApi();
    /**
     * Used only for the quota lookup.
     */
    private WalletApi assetRepo = new WalletApi();
    /**
     * These holders are replaced on every call, and each callback fills the holder that its own
     * call returned, so a later call does not take over an earlier reply.
     */
    private MutableLiveData<List<BankInfo>> bankList;
    private MutableLiveData<ResultBean> resultLive;
    private MutableLiveData<WithdrawRemarkAmount> remarkLive;

    public WithdrawViewModel2(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取银行列表
     */
    public MutableLiveData<List<BankInfo>> loadBanks(String token) {
        // The nested callback writes to this local alias, not to the field, so a newer loadBanks
        // call keeps its own reply.
        final MutableLiveData<List<BankInfo>> banks = bankList = new MutableLiveData<>();
        // 先获取密钥，再用密钥解密返回的列表
        walletRepo.fetchSigningKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((BaseResponse) o);
                    }

                    // The key step uses ProgressObserver while the inner list request uses
                    // BaseObserver.
                    public void onSuccess(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        try {
                            // The key from the first reply is passed with type 2, and the same key
                            // later decrypts the reply to this request.
                            walletRepo.requestPayToken(response.data, 2, token)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            onSuccess((BaseResponse) o);
                                        }

                                        public void onSuccess(BaseResponse<String> response1) {
                                            super.onNext(response1);
                                            try {
                                                // The second reply's sign and data are decrypted
                                                // with the first reply's key helper, which gives a
                                                // JSON array string.
                                                String fPSInfoString = response.data.getDecryptHelper().decryptBytesPayload(response1.sign, response1.data);
                                                Log.e("ss_", "bank list received");
                                                // Each element of the decrypted array becomes one
                                                // BankInfo.
                                                List<BankInfo> infoList = JsonUtil.fromJsonArray(fPSInfoString, BankInfo.class);
                                                banks.setValue(infoList);
                                            } catch (Exception e) {
                                                // Decryption or parse failures go to onError and
                                                // leave banks without a value.
                                                onError(e);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        } catch (Exception e) {
                            // Errors while building the inner request are only printed, and the
                            // holder receives nothing.
                            e.printStackTrace();
                        }

                    }
                });
        return bankList;
    }

    /**
     * Sends the eight withdrawal fields to submitBankWithdrawal in the order received and posts
     * the ResultBean from the reply into the holder it returns.
     */
    public MutableLiveData<ResultBean> submitWithdraw(String currency,
                                        String amount,
                                        String type,
                                        String bankCode,
                                        String buyerBankCode,
                                        String buyerBankName,
                                        String cardNumber,
                                        String cardHolder) {
        // A new holder for this submission; the field only tracks the latest one.
        final MutableLiveData<ResultBean> result = resultLive = new MutableLiveData<>();
        try {
            walletRepo.submitBankWithdrawal(currency, amount, type, bankCode, buyerBankCode, buyerBankName, cardNumber, cardHolder)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<ResultBean> response) {
                            super.onNext(response);
                            Log.e("aa_", "onNext");

                            // There is no onError override here, so failures go only to
                            // BaseObserver and result keeps no value.
                            result.setValue(response.data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultLive;
    }

    /**
     * 查询提币的剩余额度
     */
    public MutableLiveData<WithdrawRemarkAmount> loadRemarkAmount(String currency) {
        // A fresh holder per quota request, captured by the callback below.
        final MutableLiveData<WithdrawRemarkAmount> remark = remarkLive = new MutableLiveData<>();
        try {
            assetRepo.getWithdrawRemarkAmount(currency)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<WithdrawRemarkAmount> response) {
                            super.onNext(response);
                            try {
                                // If setValue throws, the exception goes to onError instead of
                                // escaping the callback.
                                remark.setValue(response.data);
                            } catch (Exception e) {
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            // Reached only if building the request chain throws.
            e.printStackTrace();
        }
        // The same object as remark; it is returned empty and filled when the reply is handled.
        return remarkLive;
    }
}
