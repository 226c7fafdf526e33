/*
 * Submits an identity verification form. submit first fetches a signing key, then sends the name,
 * number, front and back images, identity type, auth and area together with that key. The server's
 * reply message is posted to the LiveData returned by that call. Neither request is bound to an
 * activity lifecycle.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SecurityKeyViewModel extends AndroidViewModel {
    private MutableLiveData<String> resultLiveData;

    private AccountApi repository = new AccountApi();
    public SecurityKeyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The LiveData is returned at once and stays empty if the key fetch, the submission or the
     * setup of the second request fails.
     */
    public MutableLiveData<String> submit(String name, String number, String front, int identityType, String back, String auth, String area){
        // The callbacks below read a local, not the field, so each reply is posted to the
        // LiveData returned by the submit call that sent it.
        final MutableLiveData<String> liveData = new MutableLiveData<>();
        resultLiveData = liveData;
        // The signing key is fetched first and then used to send the verification request
        repository.fetchSigningKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseResponse<IBTCKey>>() {

                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        try {
                            // response.data, the signing key, is passed as the last argument so
                            // that the form is sent with it.
                            repository.submitIdentityVerification(name,number,front,identityType,back,auth,area,response.data)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ProgressObserver<BaseResponse<String>>() {
                                        @Override
                                        public void onNext(BaseResponse<String> result) {
                                            super.onNext(result);
                                            // A failure while posting is turned into this
                                            // observer's onError, which only delegates to
                                            // ProgressObserver.
                                            try {
                                                liveData.postValue(result.msg);
                                            } catch (Exception e) {
                                                onError(e);
                                            }

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            super.onError(throwable);
                                        }
                                    });
                        } catch (Exception e) {
                            // Only exceptions thrown while setting up the second request reach
                            // this catch; they are printed, and the caller's LiveData never gets a
                            // value.
                            e.printStackTrace();
                        }
                    }
                });


        return resultLiveData;
    }

}
