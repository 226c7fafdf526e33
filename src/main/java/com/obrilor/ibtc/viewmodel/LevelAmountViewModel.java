/*
 * Fetches the level amount through the account API and exposes it as LiveData. Each call creates a
 * fresh holder, sends the request on the IO scheduler and sets the result on the main thread. A
 * ProgressObserver subscribes here, so its base handling wraps this request.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.AccountApi;
import com.obrilor.ibtc.beam.LevelAmount;
import com.obrilor.mynetwork.http.bean.BaseResponse;

public class LevelAmountViewModel extends AndroidViewModel {
    private MutableLiveData<LevelAmount> levelAmountLiveData;
    private AccountApi levelRepository=new AccountApi();
    public LevelAmountViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<LevelAmount> loadLevelAmount(){
        // The callback captures this holder, so replies from overlapping calls never cross, even
        // though each call overwrites levelAmountLiveData.
        final MutableLiveData<LevelAmount> holder=new MutableLiveData<>();
        levelAmountLiveData=holder;
        try {
            levelRepository.getLevelAmount()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<LevelAmount> response=(BaseResponse<LevelAmount>)o;
                            super.onNext(response);
                            // setValue must run on the main thread, which the observeOn above
                            // ensures. On an error, nothing is set.
                            holder.setValue(response.data);
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return levelAmountLiveData;
    }
}
