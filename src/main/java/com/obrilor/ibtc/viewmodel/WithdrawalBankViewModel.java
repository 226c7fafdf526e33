/*
 * Drives a bank withdrawal that needs a freshly fetched IBTCKey, and sends a phone verification
 * code, reporting each outcome through LiveData. withdraw requests the key first and only then
 * calls withdrawToBank with the key plus the caller's nine values, posting the ResultBean that
 * comes back. submit sends the phone code and code and sets a fixed "success" string once a
 * response arrives. The two methods share only the repository, and neither checks whether the
 * other has run.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.data.VerificationRepository;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalBankViewModel extends AndroidViewModel {
    private VerificationRepository verificationRepository = new VerificationRepository();
    private MutableLiveData<ResultBean> resultLiveData;
    private MutableLiveData<String> stringLiveData;

    public WithdrawalBankViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * All nine caller values pass through unchanged to withdrawToBank. The returned LiveData is
     * filled only after both the key request and the withdrawal request succeed.
     */
    public MutableLiveData<ResultBean> withdraw(final String signature, final String userBankId, final String amount, final String processId, final String cmd, final String phoneCode, final String code,final String secondPwd, final String useable){
        // The nested callback captures this final local, so a second withdraw call that reassigns
        // the field does not redirect this call's result.
        final MutableLiveData<ResultBean> liveData = resultLiveData = new MutableLiveData<>();

        // The key from the first request is passed on to the withdrawal request.
        verificationRepository
                .getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2() {
                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to the raw BaseResponse, and the IBTCKey type
                        // argument of handleResponse is not checked at runtime.
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(final BaseResponse<IBTCKey> response1) {
                        // The inherited onNext receives the key response before the withdrawal
                        // request is built.
                        super.onNext(response1);
                        try {
                            // The key object itself is the first argument, followed by the
                            // caller's values in the order received. The request runs on the io
                            // scheduler and its result is delivered on the main thread.
                            verificationRepository
                                    .withdrawToBank(response1.data, signature, userBankId, amount, processId,cmd,phoneCode,code,secondPwd, useable)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            handleResponse((BaseResponse) o);
                                        }

                                        public void handleResponse(BaseResponse<ResultBean> response) {
                                            super.onNext(response);
                                            try {
                                                // The ResultBean is posted as received, and a
                                                // failure while posting is routed to onError.
                                                liveData.postValue(response.data);
                                            } catch (Exception e) {
                                                onError(e);
                                            }
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        } catch (Exception ex) {
                            // An exception while building the withdrawal request is only printed,
                            // and the LiveData then stays unset.
                            ex.printStackTrace();
                        }
                    }
                });
        return resultLiveData;
    }
    /**
     * Sends the two codes and returns a LiveData that will hold the constant "success" after a
     * response arrives. The response data itself is never read.
     */
    public MutableLiveData<String> submit(String phoneCode, String code) {
        // Only onNext is overridden, so failures fall to the inherited onError and the LiveData
        // stays unset.
        final MutableLiveData<String> stringLiveDataHolder = stringLiveData = new MutableLiveData<>();
        verificationRepository.submitCode(phoneCode, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        super.onNext(response);
                        // setValue is allowed here because
                        // observeOn(AndroidSchedulers.mainThread()) delivers this callback on the
                        // main thread; LiveData rejects setValue from any other thread.
                        stringLiveDataHolder.setValue("success");
                    }
                });
        return stringLiveData;
    }
}
