/*
 * Loads two things for an assets screen: the payment channel list, read as currencies, and the
 * user's account detail. Each load method creates a fresh MutableLiveData and stores it in its
 * field. It starts an RxJava request on the io scheduler, observed on the main thread, and returns
 * the holder before the reply comes. The account detail arrives encrypted. The RsaUtil made for
 * that call is passed to the request and reused in the callback to decrypt the reply before JSON
 * parsing.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.PaymentApi;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.CurrencySelectBean;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.RsaUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssetsViewModel2 extends AndroidViewModel {

    /**
     * Supplies the channel list read by loadCurrencies.
     */
    private PaymentApi walletRepo = new PaymentApi();
    /**
     * Supplies the encrypted user detail read by loadAssets.
     */
    private WalletApi accountRepo = new WalletApi();
    private MutableLiveData<List<CurrencySelectBean>> currencyListLive;
    private MutableLiveData<AssetsBean> assetsLive;

    public AssetsViewModel2(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取币种列表
     */
    public MutableLiveData<List<CurrencySelectBean>> loadCurrencies() {
        // The callback writes into this local holder, so a later call that replaces the field does
        // not receive this call's reply.
        final MutableLiveData<List<CurrencySelectBean>> currencyListLiveHolder = currencyListLive = new MutableLiveData<>();
        try{
            walletRepo
                    .listPaymentChannels()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The untyped item is cast to BaseResponse and handed to the typed
                            // handler below.
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<List<CurrencySelectBean>> bean) {
                            super.onNext(bean);
                            try{
                                // The list in the response is posted as it is. If setValue throws,
                                // the error goes through onError like a failed request.
                                currencyListLiveHolder.setValue(bean.data);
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
            // Reached only when building the chain throws, not when the request fails.
            e.printStackTrace();
        }
        return currencyListLive;
    }



    /**
     * 获取用户账户信息
     */
    public MutableLiveData<AssetsBean> loadAssets(String userId) {
        final MutableLiveData<AssetsBean> holder = new MutableLiveData<>();
        assetsLive = holder;
        try{
            // One RsaUtil per call: the same instance goes to fetchUserDetail and then decrypts
            // the reply, so the reply is read with the instance the request was made with.
            RsaUtil rsaUtil = new RsaUtil();
            accountRepo
                    .fetchUserDetail(userId, rsaUtil)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<String> bean) {
                            super.onNext(bean);
                            try{
                                // The response's sign and data fields go to decryptBytesPayload,
                                // which yields a JSON string; that string is then parsed into an
                                // AssetsBean.
                                String result = rsaUtil.decryptBytesPayload(bean.sign,bean.data);
                                AssetsBean data = JsonUtil.fromJson2(result, AssetsBean.class);
                                holder.setValue(data);
                            }catch (Exception e){
                                // A failed decryption or parse is reported through onError, and
                                // the holder is left without a value.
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

        // The same object as holder; observers get the parsed bean once the reply is handled.
        return assetsLive;
    }
}
