/*
 * Backs wallet screens with LiveData results for payment currencies, an encrypted balance,
 * withdrawal remark amounts, a setting-code change and a two-step crypto withdrawal. Every method
 * creates a fresh holder, stores it in its field and returns it before any reply arrives. Requests
 * run on the IO scheduler, and values are set on the main thread. Reading the balance depends on
 * one RsaUtil object that both builds the request and decrypts the reply. The withdrawal starts
 * its second request from inside the first request's callback.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.LoadingObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.PaymentApi;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.api.WithdrawApi;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.CurrencySelectBean;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.RsaUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

public class WalletViewModel extends AndroidViewModel {
    /**
     * These API objects are created with the view model and last as long as it does. Every request
     * method here goes through one of them.
     */
    private PaymentApi currencyRepository=new PaymentApi();
    private WalletApi assetsRepository=new WalletApi();
    /**
     * Each LiveData field points at the holder from the latest call of its method. A new call
     * replaces the field, but earlier callbacks still write to their own holders.
     */
    private MutableLiveData<List<CurrencySelectBean>> currencyList;
    private MutableLiveData<AssetsBean> balanceResult;
    private MutableLiveData<String> settingResult;
    private WithdrawApi withdrawRepository=new WithdrawApi();
    private MutableLiveData<ResultBean> withdrawResult;
    private MutableLiveData<WithdrawRemarkAmount> withdrawRemarkResult;
    public WalletViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<List<CurrencySelectBean>> loadCurrencies(){
        final MutableLiveData<List<CurrencySelectBean>> currencyListHolder = currencyList = new MutableLiveData<>();
        try {
            currencyRepository.listPaymentChannels()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<List<CurrencySelectBean>> response=(BaseResponse<List<CurrencySelectBean>>)o;
                            super.onNext(response);
                            // An exception thrown while publishing is sent to onError, so it is
                            // handled like a failed request.
                            try {
                                currencyListHolder.setValue(response.data);
                            }catch (Exception e){
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }catch (Exception e){
            // This catch covers only exceptions thrown while the chain is built and subscribed.
            // Network failures arrive through onError.
            e.printStackTrace();
        }
        return currencyList;
    }
    public MutableLiveData<AssetsBean> loadBalance(String coinSymbol){
        final MutableLiveData<AssetsBean> balanceResultHolder = balanceResult = new MutableLiveData<>();
        try {
            // Created per call and captured by the observer, so the reply is decrypted by the same
            // object that was passed into fetchUserDetail. Overlapping calls each use their own
            // instance.
            final RsaUtil rsaUtil=new RsaUtil();
            assetsRepository.fetchUserDetail(coinSymbol,rsaUtil)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(){
                        @Override
                        public void onNext(Object o) {
                            // data is typed as String because it is not yet readable. Both
                            // response.sign and response.data are needed by the decryption below.
                            BaseResponse<String> response=(BaseResponse<String>)o;
                            super.onNext(response);
                            try {
                                // The balance arrives encrypted; decrypt it before parsing.
                                String data=rsaUtil.decryptBytesPayload(response.sign, response.data);
                                Log.e("user_","balance data received");
                                // Parsing runs only after decryption succeeds. A failure in either
                                // step goes to onError and leaves the holder empty.
                                AssetsBean bean=JsonUtil.fromJson2(data,AssetsBean.class);
                                balanceResultHolder.setValue(bean);
                            }catch (Exception e){
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return balanceResult;
    }
    /**
     * Passes the remark amount from getWithdrawRemarkAmount through unchanged. Observers get
     * nothing if the request fails.
     */
    public MutableLiveData<WithdrawRemarkAmount> loadWithdrawRemark(String coinSymbol){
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
                                // A failure while publishing is routed to onError rather than
                                // thrown out of the callback.
                                withdrawRemarkResultHolder.setValue(response.data);
                            }catch (Exception e1) {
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

    /**
     * Calls sendWithdrawCode with the old code and the update code. On success it publishes the
     * fixed string "success"; on failure it publishes nothing.
     */
    public MutableLiveData<String> updateSetting(String oldSettingCode,String updateCode){
        final MutableLiveData<String> settingResultHolder = settingResult = new MutableLiveData<>();

        // oldSettingCode and updateCode fill sendWithdrawCode's two arguments in that order.
        withdrawRepository.sendWithdrawCode(oldSettingCode,updateCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The typed response is handed to the base observer but is not read
                        // afterwards.
                        BaseResponse<String> response=(BaseResponse<String>)o;
                        super.onNext(response);
                        settingResultHolder.setValue("success");
                    }
                });
        return settingResult;
    }

    /**
     * Two steps run in order: fetchSigningKey, then submitCryptoWithdraw with that key. The result is published
     * only if both succeed.
     */
    public MutableLiveData<ResultBean> submitWithdraw(String encryptIBTCKey, String remark, String assetsType
            , String price, String fee, String withdrawAmount
            , String withdrawAddress){
        // The parameters are not declared final, but they must stay unassigned: the nested
        // observer captures them, and Java allows that only for effectively final locals.
        final MutableLiveData<ResultBean> withdrawResultHolder = withdrawResult = new MutableLiveData<>();

        // Fetch the key first, then submit the withdrawal with it.
        withdrawRepository.fetchSigningKey()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<IBTCKey> response=(BaseResponse<IBTCKey>)o;
                        // The submission is built only here, after the key arrives. If the key
                        // request fails, no withdrawal request is sent at all.
                        super.onNext(response);
                        try {
                            // The fetched IBTCKey goes first, followed by the caller's seven
                            // arguments in their original order.
                            withdrawRepository.submitCryptoWithdraw(response.data, encryptIBTCKey, remark, assetsType, price, fee, withdrawAmount, withdrawAddress)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new ProgressObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseResponse<ResultBean> response=(BaseResponse<ResultBean>)o;
                                            super.onNext(response);
                                            try {
                                                // A publishing failure is routed to this inner
                                                // observer's onError.
                                                withdrawResultHolder.setValue(response.data);
                                            }catch (Exception e1) {
                                                onError(e1);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        }catch (Exception e){
                            // Catches exceptions thrown while building or subscribing the
                            // submission, including any from submitCryptoWithdraw itself. The
                            // holder then stays empty.
                            e.printStackTrace();
                        }

                    }
                });
        // Returned at once and still empty. The caller must observe it to learn the outcome.
        return withdrawResult;
    }
}
