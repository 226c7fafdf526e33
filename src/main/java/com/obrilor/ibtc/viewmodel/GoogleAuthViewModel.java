/*
 * Backs the Google authenticator binding flow: it fetches the key to display, sends an SMS code,
 * checks a captcha, and finally binds the authenticator. Two repositories split the work:
 * AccountApi handles the key, the captcha and the bind, while WithdrawApi sends the SMS. Every
 * method returns a fresh LiveData that its callback fills on the main thread, and none of these
 * chains is tied to an activity lifecycle. The bind runs in two steps: it fetches a signing key,
 * then sends the bind request with that key.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.api.WithdrawApi;
import com.obrilor.ibtc.beam.GoogleKey;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoogleAuthViewModel extends AndroidViewModel {

    private MutableLiveData<GoogleKey> googleKeyResult;
    /**
     * One field per method; each call overwrites its own field, and the callbacks keep the
     * instance that call returned.
     */
    private MutableLiveData<String> sendResult, codeResult, smsResult;

    /**
     * keyRepository serves every call here except sendSms, which goes through smsRepository.
     */
    private AccountApi keyRepository = new AccountApi();
    private WithdrawApi smsRepository = new WithdrawApi();

    public GoogleAuthViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<GoogleKey> fetchGoogleKey(){
        // Callbacks fill the LiveData of their own call, even when a later call has replaced the
        // field.
        final MutableLiveData<GoogleKey> googleKeyResultHolder = googleKeyResult = new MutableLiveData<>();
        keyRepository.getGoogleKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GoogleKey>>() {

                    @Override
                    public void onNext(BaseResponse<GoogleKey> response) {
                        super.onNext(response);
                        // An exception raised while posting is passed to this observer's onError
                        // instead of escaping onNext.
                        try {
                            googleKeyResultHolder.postValue(response.data);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }

                    // This override only delegates, so error handling is whatever
                    // BaseObserver.onError does.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
        return googleKeyResult;
    }

    /**
     * Sends the SMS code through sendWithdrawCode, passing func and auth through unchanged.
     */
    public MutableLiveData<String> sendSms(String func,String auth){
        final MutableLiveData<String> sendResultHolder = sendResult = new MutableLiveData<>();
        smsRepository.sendWithdrawCode(func,auth)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>() {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        // Posts the fixed text "success" whenever onNext runs, whatever the reply
                        // carries. setValue is allowed here only because observeOn(mainThread)
                        // puts this callback on the main thread, where LiveData requires it.
                        sendResultHolder.setValue("success");
                    }
                });
        return sendResult;
    }


    /**
     * Checks the captcha with the server and returns a LiveData that receives the reply's message.
     */
    public MutableLiveData<String> fetchCode(String captcha){
        final MutableLiveData<String> codeResultHolder = codeResult = new MutableLiveData<>();
        keyRepository.verifyCaptcha(captcha)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseResponse<String>>() {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        // setValue delivers the value immediately on this main-thread callback,
                        // unlike the postValue calls elsewhere.
                        codeResultHolder.setValue(response.msg);
                    }
                });
        return codeResult;
    }

    /**
     * Binds the authenticator for userId. The result goes into the smsResult field, and its reply
     * message is set into the returned LiveData once the second request answers.
     */
    public MutableLiveData<String> bindGoogle(long userId, String func, int captcha, String code) {
        final MutableLiveData<String> result = smsResult = new MutableLiveData<>();
        keyRepository.fetchSigningKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseResponse<IBTCKey>>() {

                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        try {
                            // response.data is the signing key from the first request and is
                            // passed as the last argument of bindGoogleAuth.
                            keyRepository.bindGoogleAuth(userId, func, captcha, code, response.data)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                                        @Override
                                        public void onNext(BaseResponse<String> response) {
                                            super.onNext(response);
                                            result.setValue(response.msg);
                                        }
                                    });
                        } catch (Exception e) {
                            // Only exceptions thrown while setting up the bind request land here;
                            // they are printed, and the returned LiveData then never receives a
                            // value.
                            e.printStackTrace();
                        }
                    }
                });

        return smsResult;
    }


}
