/*
 * Fetches one asset record by id on the io scheduler and delivers it on the main thread through
 * the LiveData returned to the caller.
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

public class AssetsRecordDetailViewModel extends AndroidViewModel {

    /**
     * Points at the holder from the latest loadRecordDetail call. An earlier call's callback still
     * posts to its own holder, not to this field.
     */
    private MutableLiveData<AssetsRecord> recordLiveData;
    private AssetsApi recordApi = new AssetsApi();

    public AssetsRecordDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Makes a new instance per call. The result is posted to the instance made by that same
     * call. On error nothing is posted, so observers only ever see no value.
     */
    public MutableLiveData<AssetsRecord> loadRecordDetail(String id) {
        final MutableLiveData<AssetsRecord> liveData = new MutableLiveData<>();
        // Assigned from the local variable so that the returned field and the instance captured by
        // onNext are the same object.
        recordLiveData = liveData;
        try {
            recordApi.requestRecordDetail(id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<AssetsRecord>>() {
                        @Override
                        public void onNext(BaseResponse<AssetsRecord> response) {
                            super.onNext(response);
                            liveData.postValue(response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error goes only to BaseObserver. The LiveData is left without a
                            // value.
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordLiveData;
    }
}
