/*
 * Fetches the recharge records for one currency. loadRecords sends a single request on the io
 * scheduler and, on the main thread, posts the reply's AssetsRecord into a LiveData created for
 * that call, stored in recordData and returned.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.AssetsApi;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargeRecordViewModel extends AndroidViewModel {

    private AssetsApi recordApi = new AssetsApi();
    private MutableLiveData<AssetsRecord> recordData;

    public RechargeRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call gets its own LiveData, captured as callData, so a slow earlier reply is posted to
     * the object the earlier call returned, not to a newer one.
     */
    public MutableLiveData<AssetsRecord> loadRecords(String currency) {

        final MutableLiveData<AssetsRecord> callData = recordData = new MutableLiveData<>();

        try {
            recordApi.getRecords(currency)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AssetsRecord>>() {
                    @Override
                    public void onNext(BaseResponse<AssetsRecord> value) {
                        super.onNext(value);
                        callData.postValue(value.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are left to BaseObserver and post no value, so observers see
                        // nothing in that case.
                        super.onError(e);
                    }
                });
        } catch (Exception e) {
            // Only exceptions raised while the chain is set up arrive here.
            e.printStackTrace();
        }

        return recordData;

    }
}
