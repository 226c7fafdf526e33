/*
 * Backs an XPT screen: it loads the XPT account list and submits a withdrawal proof. The list uses
 * the same two-step chain as the other payment lists. A signing key is fetched, requestPayToken is
 * called with it, type 3 and the token, and the encrypted reply is decrypted with that key's
 * helper and parsed into XPTInfo items. Submission passes five values to submitWithdrawalProof and
 * posts the ResultBean. Each method gives the caller a new holder that only its own callback
 * fills.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.PaymentApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.XPTInfo;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XptViewModel extends AndroidViewModel {

    /**
     * Serves the key request, the list request and the proof submission.
     */
    private PaymentApi walletRepo = new PaymentApi();
    private MutableLiveData<List<XPTInfo>> xptList;
    private MutableLiveData<ResultBean> resultLive;

    public XptViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取xpt列表
     */
    public MutableLiveData<List<XPTInfo>> loadXptList(String token) {
        // The callbacks fill the holder created by this call; the field keeps the newest one.
        final MutableLiveData<List<XPTInfo>> holder = new MutableLiveData<>();
        xptList = holder;
        walletRepo.fetchSigningKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((BaseResponse) o);
                    }

                    public void onSuccess(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        try {
                            // The key from the first reply goes in with type 3, which selects this
                            // list among the three users of requestPayToken.
                            walletRepo.requestPayToken(response.data, 3, token)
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
                                                // The key captured from the outer response decrypts
                                                // this reply's sign and data into a JSON array
                                                // string.
                                                String fPSInfoString = response.data.getDecryptHelper().decryptBytesPayload(response1.sign, response1.data);
                                                Log.e("fps_", "fps list loaded");
                                                // Each element of the decrypted array is parsed into
                                                // one XPTInfo.
                                                List<XPTInfo> infoList = JsonUtil.fromJsonArray(fPSInfoString, XPTInfo.class);
                                                holder.setValue(infoList);
                                            } catch (Exception e) {
                                                // Decryption or parse failures go to onError, and
                                                // the holder keeps no value.
                                                onError(e);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        } catch (Exception e) {
                            // An error while building the inner request goes to the outer
                            // observer's onError; the FPS and bank lists only print it.
                            onError(e);
                        }
                    }
                });
        // Returns the local holder, the same object just stored in xptList.
        return holder;
    }

    /**
     * 提交xpt
     */
    public LiveData<ResultBean> submitXpt(String account,
                                          String depositType,
                                          String accountHolder,
                                          String amount,
                                          String paymentId){
        // A fresh holder for this submission, captured by the callback.
        final MutableLiveData<ResultBean> resultLiveHolder = resultLive = new MutableLiveData<>();
        try {
            // The five arguments are passed through unchanged, and the request is observed with
            // ProgressObserver.
            walletRepo.submitWithdrawalProof(account, depositType, accountHolder, amount, paymentId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver() {
                        @Override
                        public void onNext(Object o) {
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<ResultBean> response) {
                            super.onNext(response);
                            // The ResultBean from the reply goes into the holder this call
                            // returned.
                            resultLiveHolder.setValue(response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Logs after the base class has handled the error; the holder keeps no
                            // value.
                            Log.e("error_","e");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

        // Typed as LiveData in the signature, so callers can observe the result but cannot set it.
        return resultLive;
    }
}
