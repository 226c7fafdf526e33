/*
 * Loads the account security status as a string and exposes it as LiveData. Each call creates a
 * new holder, runs the request on the IO scheduler and sets response.data on the main thread.
 * Failures from the request, and from publishing the value, both end in the base observer's
 * onError.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.mynetwork.http.bean.BaseResponse;

public class SecurityViewModel extends AndroidViewModel {

private AccountApi securityRepository=new AccountApi();
    private MutableLiveData<String> securityResult;
    public SecurityViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> loadSecurityInfo(){
        // The observer captures this per-call holder, so each caller sees only the reply to its
        // own request.
        final MutableLiveData<String> securityResultHolder = securityResult = new MutableLiveData<>();

        try{
            securityRepository.getSecurityStatus()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(){
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<String> response=(BaseResponse<String>)o;
                            super.onNext(response);
                            // An exception while publishing goes to this observer's onError, the
                            // same path as a failed request, instead of escaping the callback.
                            try {
                                securityResultHolder.setValue(response.data);
                            }catch (Exception e){
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }catch (Exception e){
            // This catch sees only exceptions thrown while the chain is assembled and subscribed.
            // Request failures arrive later through onError.
            e.printStackTrace();
        }
        return securityResult;
    }
}
