/*
 * Handles email verification: sendCode asks for a code to be sent to an email address, and
 * verifyCode submits that email with the code entered. Each call creates a new LiveData, stores it
 * in the message field and publishes the reply's message there. Errors only go to the observer
 * superclass, so no value reaches the LiveData on failure. Neither request is bound to a
 * lifecycle.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.api.RegisterApi;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerificationViewModel extends AndroidViewModel {

    /**
     * Both methods replace this field, so it always points to the LiveData of the latest call.
     */
    private androidx.lifecycle.MutableLiveData<String> message;

    private RegisterApi userRepository;

    private AccountApi accountRepository;

    public VerificationViewModel(@NonNull Application application) {
        super(application);
        userRepository = new RegisterApi();
        accountRepository = new AccountApi();
    }

    public androidx.lifecycle.MutableLiveData<String> verifyCode(String email, String code) {

        message = new androidx.lifecycle.MutableLiveData<>();
        // The callbacks capture this final local rather than the field, so a later call that
        // replaces message does not receive this reply.
        final androidx.lifecycle.MutableLiveData<String> result = message;

        try {
            accountRepository.verifyEmailCode(email, code)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<BaseResponse<String>>() {

                        @Override
                        public void onNext(BaseResponse<String> response) {
                            super.onNext(response);
                            try {
                                result.setValue(response.msg);
                            } catch (Exception e) {
                                // A failing setValue is passed to onError, which only calls the
                                // superclass, so observers get nothing.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            // If building the request throws, the exception is only printed and the returned
            // LiveData stays empty.
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Same flow as verifyCode but uses BaseObserver instead of ProgressObserver.
     */
    public androidx.lifecycle.MutableLiveData<String> sendCode(String email) {

        message = new androidx.lifecycle.MutableLiveData<>();
        final androidx.lifecycle.MutableLiveData<String> result = message;

        try {
            accountRepository.sendEmailVerification(email)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<String>>() {

                        @Override
                        public void onNext(BaseResponse<String> response) {
                            super.onNext(response);
                            try {
                                result.setValue(response.msg);
                            } catch (Exception e) {
                                // As in verifyCode, the error goes only to the superclass handler
                                // and no value is published.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            // If building the request throws, the exception is only printed and no value is
            // published.
            e.printStackTrace();
        }
        return message;
    }
}
