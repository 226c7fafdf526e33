/*
 * Sends the e-mail verification code and submits the e-mail change. Each method starts one request
 * on the io scheduler, then on the main thread posts the reply's message into a new LiveData that
 * it also stores in emailMessage and returns. Neither chain is bound to an activity lifecycle
 * event.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.api.CertificationRepository;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyEmailViewModel extends AndroidViewModel {

    private AccountApi accountApi = new AccountApi();

    private MutableLiveData<String> emailMessage;
    /**
     * Both requests in this class go through this instance.
     */
    private CertificationRepository emailApi = new CertificationRepository();

    public ModifyEmailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the new address together with its code and posts the reply's message. This chain uses
     * BaseObserver2, while sendEmailCode uses BaseObserver.
     */
    public MutableLiveData<String> changeEmail(String email, String code) {

        // The final local keeps the reply tied to the LiveData returned by this call, even if
        // emailMessage is replaced by another call first.
        final MutableLiveData<String> emailMessageHolder = emailMessage = new MutableLiveData<>();

        try {
            emailApi.changeEmail(email, code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver2<BaseResponse<String>>() {
                        @Override
                        public void onNext(BaseResponse<String> value) {
                            super.onNext(value);
                            try {
                                emailMessageHolder.postValue(value.msg);
                            } catch (Exception e) {
                                // An exception thrown while posting is passed to onError, which
                                // only hands it on to the base observer.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions raised while the chain is set up arrive here; request errors reach
            // onError.
            e.printStackTrace();
        }

        return emailMessage;
    }

    /**
     * Replaces the same emailMessage used by changeEmail. Each reply goes to the LiveData of its
     * own call.
     */
    public MutableLiveData<String> sendEmailCode(String email) {

        final MutableLiveData<String> emailMessageHolder = emailMessage = new MutableLiveData<>();

        try {
            emailApi.sendEmailCode(email)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onNext(BaseResponse<String> value) {
                            super.onNext(value);
                            try {
                                emailMessageHolder.postValue(value.msg);
                            } catch (Exception e) {
                                // Same routing as in changeEmail: posting failures go through
                                // onError to BaseObserver.
                                onError(e);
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
        return emailMessage;
    }
}
