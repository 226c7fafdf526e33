package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.af;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p;

import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.beam.LevelAmount;
import com.obrilor.mynetwork.http.bean.BaseResponse;

/**
 * Loads the level amount. Each call to loadLevelAmount replaces the field with a new holder.
 */
public class LevelAmountViewModel extends AndroidViewModel {
    private p<LevelAmount> levelAmountLiveData;
    private AccountApi levelRepository=new AccountApi();
    public LevelAmountViewModel(@af Application application) {
        super(application);
    }

    public p<LevelAmount> loadLevelAmount(){
        // This is a new holder for each call, so an observer of an earlier return gets no later
        // result.
        levelAmountLiveData=new p<>();
        // This catch only sees exceptions thrown while building and subscribing. Request errors
        // arrive in onError instead.
        try {
            levelRepository.getLevelAmount()
                    .subscribeOn(io.reactivex.f.b.b())
                    .unsubscribeOn(io.reactivex.f.b.b())
                    .observeOn(io.reactivex.a.b.a_2.a())
                    .subscribe(new ProgressObserver() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<LevelAmount> response=(BaseResponse<LevelAmount>)o;
                            super.onNext(response);
                            levelAmountLiveData.a(response.data);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Errors go only to the base observer, so the holder gets no value
                            // when the request fails.
                            super.onError(e);

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return levelAmountLiveData;
    }
}
