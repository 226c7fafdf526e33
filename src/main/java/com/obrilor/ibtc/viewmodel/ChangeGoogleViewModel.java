/*
 * Drives the flows for changing the Google authenticator binding. Each step is an RxJava request
 * that runs on the io scheduler, is observed on the main thread, and delivers its outcome into a
 * LiveData that the method returns. Fetching the authenticator key and sending the SMS code go
 * through the certification repository, while checking the code uses the verification repository.
 * Binding chains two requests, fetching a request key first. Every method creates a new LiveData
 * per call and stores it in its field, but its callbacks write to a captured local, so each caller
 * sees only the outcome of its own request.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.beam.GoogleKey;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.repository.CertificationRepository;
import com.obrilor.ibtc.repository.VerificationRepository;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeGoogleViewModel extends AndroidViewModel {

    private CertificationRepository repository;
    /**
     * Each LiveData field holds only the holder from the most recent call of its method and is
     * replaced on every call.
     */
    private MutableLiveData<GoogleKey> googleKey;
    private MutableLiveData<String> codeResult;
    private VerificationRepository verificationRepository;
    private MutableLiveData<String> smsResult;
    private MutableLiveData<String> bindResult;

    public ChangeGoogleViewModel(@NonNull Application application) {
        super(application);
        repository = new CertificationRepository();
        verificationRepository = new VerificationRepository();
    }

    public MutableLiveData<GoogleKey> getGoogleKey() {
        final MutableLiveData<GoogleKey> googleKeyHolder = googleKey = new MutableLiveData<>();
        repository.getGoogleKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GoogleKey>>() {
                    @Override
                    public void onNext(BaseResponse<GoogleKey> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<GoogleKey> t) {
                        super.onNext(t);
                        try {
                            // The GoogleKey from the response body is posted. An exception raised
                            // while posting is routed to this observer's onError.
                            googleKeyHolder.postValue(t.data);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        return googleKey;
    }


    public MutableLiveData<String> verifyCode(String phone, String code) {
        final MutableLiveData<String> smsResultHolder = smsResult = new MutableLiveData<>();
        verificationRepository.verifyCode(phone, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<String> baseResponse) {
                        super.onNext(baseResponse);
                        // The literal "success" is set whenever a response reaches onNext, and the
                        // response content is not read here. setValue is allowed because observeOn
                        // delivers this callback on the main thread.
                        smsResultHolder.setValue("success");
                    }
                });

        return smsResult;
    }

    public MutableLiveData<String> sendCode(String code) {
        final MutableLiveData<String> codeResultHolder = codeResult = new MutableLiveData<>();
        repository.sendCode(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<String> t) {
                        super.onNext(t);
                        // The raw server message is set as is, so the observing screen decides
                        // what it means. setValue updates synchronously because this callback
                        // already runs on the main thread.
                        codeResultHolder.setValue(t.msg);
                    }
                });
        return codeResult;

    }

    /**
     * accessKeyId, secretKey, authCode and vcode are passed to the repository unchanged, together
     * with the key fetched below.
     */
    public MutableLiveData<String> bindGoogle(long accessKeyId, String secretKey, int authCode, String vcode) {
        final MutableLiveData<String> bindResultHolder = bindResult = new MutableLiveData<>();
        // fetch the request key first, the bind request is sent with it
        repository.getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<IBTCKey> t) {
                        super.onNext(t);
                        try {
                            // If the key request fails, onNext never runs and no bind request is
                            // made, so the returned LiveData stays without a value.
                            repository.bindGoogle(accessKeyId, secretKey, authCode, vcode, t.data)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                                        @Override
                                        public void onNext(BaseResponse<String> response) {
                                            handleResponse(response);
                                        }

                                        public void handleResponse(BaseResponse<String> t) {
                                            super.onNext(t);
                                            // Setting on the main thread delivers the bind message
                                            // to active observers immediately.
                                            bindResultHolder.setValue(t.msg);
                                        }
                                    });
                        } catch (Exception e) {
                            // Exceptions from building or subscribing the bind request are
                            // printed and passed to this observer's onError.
                            e.printStackTrace();
                            onError(e);
                        }

                    }
                });
        return bindResult;
    }

}
