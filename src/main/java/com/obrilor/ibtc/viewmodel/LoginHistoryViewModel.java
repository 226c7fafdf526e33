/*
 * Loads the login history of an account and hands it to the screen as a LiveData. The request runs
 * on the io scheduler and delivers on the main thread; the returned LiveData stays empty until the
 * list arrives.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.beam.LoginHistory;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginHistoryViewModel extends AndroidViewModel {
    private MutableLiveData<List<LoginHistory>> historyLiveData;
    private AccountApi repository = new AccountApi();

    public LoginHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call replaces historyLiveData with a new LiveData and returns that new instance.
     */
    public MutableLiveData<List<LoginHistory>> getLoginHistory(String account){
        historyLiveData = new MutableLiveData<>();
        // target pins this call's LiveData for the callback, since historyLiveData may be replaced
        // by a later call before this reply arrives.
        final MutableLiveData<List<LoginHistory>> target = historyLiveData;
        // This outer try only covers building and subscribing the chain; a failure there is
        // printed, and an empty LiveData is still returned.
        try {
            repository.listLoginHistory(account)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<LoginHistory>>>() {

                        @Override
                        public void onNext(BaseResponse<List<LoginHistory>> response) {
                            super.onNext(response);
                            try {
                                // If posting throws, the exception is handed to onError, which
                                // only delegates to BaseObserver.
                                target.postValue(response.data);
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
            e.printStackTrace();
        }


        return historyLiveData;
    }

}
