package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.af;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.mynetwork.http.bean.BaseResponse;

/**
 * Loads the security info as a string.
 */
public class SecurityViewModel extends AndroidViewModel {

private AccountApi securityRepository=new AccountApi();
    private p<String> securityResult;
    public SecurityViewModel(@af Application application) {
        super(application);
    }

    public p<String> loadSecurityInfo(){
        securityResult=new p<>();

        try{
            // This catch only covers exceptions thrown while subscribing. Request errors go to
            // onError.
            securityRepository.getSecurityInfo()
                    .subscribeOn(io.reactivex.f.b.b())
                    .unsubscribeOn(io.reactivex.f.b.b())
                    .observeOn(io.reactivex.a.b.a_2.a())
                    .subscribe(new BaseObserver(){
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<String> response=(BaseResponse<String>)o;
                            super.onNext(response);
                            // A failure while publishing the data is routed through onError, the
                            // same path as a failed request.
                            try {
                                securityResult.a(response.data);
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
            e.printStackTrace();
        }
        return securityResult;
    }
}
