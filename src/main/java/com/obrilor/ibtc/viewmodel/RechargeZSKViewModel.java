/*
 * Fetches the FPSInfo list for the ZSK recharge screen and submits a ZSK recharge with a chosen
 * bank id, delivering each result through LiveData. The list path chains a key request and a
 * recharge-info request. The key's decrypt helper turns the signed second response into JSON,
 * which is then parsed into the list. Only the key request is tied to the lifecycle of the
 * RechargeZSKActivity held by ActivityLifecycleManager. recharge is a single request whose
 * ResultBean is posted unchanged. Each call replaces the stored LiveData with a new one and
 * returns it.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.View.RechargeZSKActivity;
import com.obrilor.ibtc.beam.FPSInfo;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.data.AssetsExtraApi;
import com.obrilor.mybasecommon.manager.ActivityLifecycleManager;
import com.obrilor.mynetwork.common.util.JsonParser;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargeZSKViewModel extends AndroidViewModel {
    private AssetsExtraApi assetsExtraApi = new AssetsExtraApi();
    private MutableLiveData<List<FPSInfo>> fpsListLiveData;
    private MutableLiveData<ResultBean> resultLiveData;

    public RechargeZSKViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes the token for the info request and returns, at once, a LiveData that is filled only
     * after both requests succeed.
     */
    public MutableLiveData<List<FPSInfo>> getFpsList(final String token) {
        // The callbacks post into this final local, so a later call that overwrites the field does
        // not redirect this result. The activity lookup for bindUntilEvent runs synchronously when
        // the chain is built. The key request is disposed on that activity's ON_DESTROY, while the
        // nested info request has no such binding.
        final MutableLiveData<List<FPSInfo>> fpsListLiveDataHolder = fpsListLiveData = new MutableLiveData<>();
        // The key from the first request is used to fetch and decrypt the info list.
        assetsExtraApi
                .getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance().getActivity(RechargeZSKActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to the raw BaseResponse, so the IBTCKey type
                        // argument below is not checked at runtime.
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(final BaseResponse<IBTCKey> response) {
                        // The inherited onNext sees the key response before the dependent request
                        // is started.
                        super.onNext(response);
                        try {
                            // The literal 1 is passed as given, in the position where the XPT
                            // recharge passes 3. The nested request runs on the io scheduler and
                            // delivers on the main thread.
                            assetsExtraApi
                                    .getRechargeInfo(response.data, 1, token)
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
                                                // The decrypt helper belongs to the key response
                                                // captured from the outer handler. It is applied to
                                                // the sign and data of this second response.
                                                String fps = response.data.getDecryptHelper().decrypt(response1.sign, response1.data);
                                                Log.e("fps_", "fps list loaded");
                                                // The decrypted text is parsed as a JSON array of
                                                // FPSInfo. A decryption or parsing failure throws
                                                // and is sent to onError below.
                                                List<FPSInfo> fpsInfoList = JsonParser.parseList(fps, FPSInfo.class);
                                                // postValue hands the list to the observers of the
                                                // LiveData returned for this call only.
                                                fpsListLiveDataHolder.postValue(fpsInfoList);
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
                            // Passed to onError, and the returned LiveData stays empty.
                            onError(e);
                        }
                    }
                });
        // The field was assigned synchronously above, so it still refers to the instance the
        // callbacks will post into.
        return fpsListLiveData;
    }

    /**
     * Adds payBankId to the fields the XPT recharge sends, and returns the mutable type instead of
     * plain LiveData.
     */
    public MutableLiveData<ResultBean> recharge(String signature, String source, String value, String processId, String cmd, String payBankId) {
        // The callback captures the final local, so a repeated recharge call leaves this result
        // where it was.
        final MutableLiveData<ResultBean> resultLiveDataHolder = resultLiveData = new MutableLiveData<>();
        try {
            assetsExtraApi
                    .rechargeZsk(signature, source, value, processId, cmd, payBankId)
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
                            // The ResultBean is posted exactly as the server returned it; no
                            // decryption happens on this path.
                            resultLiveDataHolder.postValue(response.data);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // When the request fails, nothing is posted, and the LiveData returned
                            // for this call stays without a value.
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
