/*
 * Loads the bank accounts available for a recharge and submits a recharge request. loadBankList
 * makes two requests in order: getKey returns an IBTCKey, whose data is passed to getBankList. The
 * encrypted reply is then decrypted with that key's decrypt helper and parsed as a list of
 * BankInfo. submitRecharge sends the form values in one request and posts the ResultBean from the
 * reply. Each call creates and returns a new LiveData, which is also stored in a field.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.api.AssetsExtraApi;
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.mynetwork.common.util.JsonParser;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargeBankViewModel extends AndroidViewModel {
    private MutableLiveData<List<BankInfo>> bankList;
    private AssetsExtraApi rechargeApi = new AssetsExtraApi();
    private MutableLiveData<ResultBean> resultData;

    public RechargeBankViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * If the key request fails, getBankList is never sent and the returned LiveData gets no value;
     * a decrypt or parse failure likewise posts nothing.
     */
    public MutableLiveData<List<BankInfo>> loadBankList(String currency) {
        MutableLiveData<List<BankInfo>> result = new MutableLiveData<>();
        // result, not the field, is captured by the callbacks, so each reply lands in the object
        // this call returned.
        bankList = result;

        rechargeApi.getKey().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> value) {
                        super.onNext(value);
                        try {
                            rechargeApi.getBankList(value.data, 2, currency)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                                        @Override
                                        public void onNext(BaseResponse<String> value2) {
                                            super.onNext(value2);
                                            try {
                                                // value is still the outer key reply, so decryption
                                                // uses the helper of the key the list was requested
                                                // with; value2.sign goes with value2.data from the
                                                // same reply.
                                                String fPSInfoString = value.data.getDecryptHelper().decrypt(value2.sign, value2.data);
                                                Log.e("ss_","bank list received");
                                                // JsonParser.parseList turns the decrypted JSON text
                                                // into BankInfo objects before the post.
                                                List<BankInfo> fPSBeans = JsonParser.parseList(fPSInfoString, BankInfo.class);
                                                result.postValue(fPSBeans);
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
                            // Catches only exceptions raised while the inner chain is set up;
                            // failures of the request itself reach the inner onError.
                            e.printStackTrace();
                        }
                    }
                });

        return bankList;
    }

    /**
     * Passes the form values to the API in the order received and posts the reply's data. There is
     * no onError override, so failures are handled by BaseObserver alone and nothing is posted.
     */
    public MutableLiveData<ResultBean> submitRecharge(String currency,
                                        String mon,
                                        String account,
                                        String realName,
                                        String bankName,
                                        String bankNumber,
                                        String bankAddress,
                                        String mark) {

        // Each submission gets its own LiveData, captured in resultDataHolder, so its reply goes
        // to the object returned by this call.
        final MutableLiveData<ResultBean> resultDataHolder = resultData = new MutableLiveData<>();

        try {
            rechargeApi.submitRecharge(currency, mon, account, realName, bankName, bankNumber, bankAddress, mark)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<ResultBean>>() {
                        @Override
                        public void onNext(BaseResponse<ResultBean> value) {
                            super.onNext(value);
                            Log.e("aa_","onNext");
                            resultDataHolder.postValue(value.data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultData;
    }

}
