/*
 * Loads a list of XPTInfo entries through two chained network requests and submits an XPT
 * recharge, exposing each result as LiveData for a screen to observe. getXptInfoList first fetches
 * an IBTCKey. It then uses that key and the caller's token to request the recharge info, decrypts
 * the signed payload with the key's decrypt helper and parses the JSON into the list. recharge
 * sends one request and posts the ResultBean it gets back. Each call builds a fresh LiveData,
 * stores it in a field and returns it, so observers must attach to the instance returned by the
 * call they made.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.XPTInfo;
import com.obrilor.ibtc.data.AssetsExtraApi;
import com.obrilor.mynetwork.common.util.JsonParser;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargeXPTViewModel extends AndroidViewModel {
    private AssetsExtraApi assetsExtraApi = new AssetsExtraApi();
    private MutableLiveData<List<XPTInfo>> xptInfoListLiveData;
    private MutableLiveData<ResultBean> resultLiveData;

    public RechargeXPTViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<XPTInfo>> getXptInfoList(final String token) {
        // The callbacks capture this final local, not the field. If getXptInfoList is called
        // again, the field is reassigned, but this request still posts into the LiveData it
        // returned. If either request fails, nothing is posted and the value stays unset.
        final MutableLiveData<List<XPTInfo>> xptInfoListLiveDataHolder = xptInfoListLiveData = new MutableLiveData<>();
        // The key from the first request is used to fetch and decrypt the info list.
        assetsExtraApi
                .getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so the emission is cast to the raw
                        // BaseResponse. The type argument on handleResponse is not checked at
                        // runtime, so a payload of the wrong type fails only where response.data
                        // is used.
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(final BaseResponse<IBTCKey> response) {
                        // The inherited onNext receives the key response first, before the
                        // follow-up request is built.
                        super.onNext(response);
                        try {
                            // The second request also runs on the io scheduler and delivers on the
                            // main thread. The literal 3 is passed as given; the ZSK recharge view
                            // model passes 1 in the same position.
                            assetsExtraApi
                                    .getRechargeInfo(response.data, 3, token)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            handleResponse((BaseResponse) o);
                                        }

                                        public void handleResponse(BaseResponse<String> response1) {
                                            super.onNext(response1);
                                            try {
                                                // The helper comes from the key response captured by
                                                // the outer handler and is applied to this
                                                // response's sign and data. A failure here or in
                                                // JSON parsing goes to onError instead of escaping
                                                // the callback.
                                                String fps = response.data.getDecryptHelper().decrypt(response1.sign, response1.data);
                                                Log.e("fps_", "fps list loaded");
                                                List<XPTInfo> fpsInfoList = JsonParser.parseList(fps, XPTInfo.class);
                                                // The parsed list is handed over through postValue,
                                                // which queues it for the observers of this call's
                                                // LiveData.
                                                xptInfoListLiveDataHolder.postValue(fpsInfoList);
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
                            // An exception while building or subscribing to the second request is
                            // only printed, and the LiveData then keeps no value.
                            e.printStackTrace();
                        }
                    }
                });
        // The field still holds the instance created above, because it was assigned synchronously
        // before the requests started.
        return xptInfoListLiveData;
    }

    /**
     * Sends the five caller values in one request. The return type is the read-only LiveData, so
     * callers get no setter for the result.
     */
    public LiveData<ResultBean> recharge(String signature, String source, String value, String processId, String cmd) {
        // Uses the same capture pattern as the list request, so a repeated recharge call never
        // redirects this result.
        final MutableLiveData<ResultBean> resultLiveDataHolder = resultLiveData = new MutableLiveData<>();
        try {
            assetsExtraApi
                    .rechargeXpt(signature, source, value, processId, cmd)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver2() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<ResultBean> response) {
                            super.onNext(response);
                            // The ResultBean is posted exactly as received, with no decryption
                            // step, unlike the info list.
                            resultLiveDataHolder.postValue(response.data);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // On failure nothing is posted, so observers of this call's LiveData
                            // receive no value.
                            super.onError(e);
                            Log.e("error_","e");
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultLiveData;
    }
}
