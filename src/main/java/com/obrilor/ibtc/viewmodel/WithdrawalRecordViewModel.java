/*
 * Fetches an AssetsRecord for the given cmd through AssetsApi on the io scheduler and hands it to
 * the screen through a LiveData created for each getRecords call. The response data is posted as
 * received, without decryption, and nothing is posted when the request fails.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.data.AssetsApi;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalRecordViewModel extends AndroidViewModel {
    private MutableLiveData<AssetsRecord> recordLiveData;
    private AssetsApi assetsApi = new AssetsApi();

    public WithdrawalRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AssetsRecord> getRecords(String cmd){
        // The new LiveData is kept in a final local for the callback and mirrored into the field,
        // which a later call overwrites.
        final MutableLiveData<AssetsRecord> liveData = new MutableLiveData<>();
        recordLiveData = liveData;
        try {
            assetsApi
                    .getRecords(cmd)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<AssetsRecord> response) {
                            // The inherited onNext sees the response before its data is posted.
                            super.onNext(response);

                            // postValue queues the record for observers, and a null data field
                            // would be posted as null.
                            liveData.postValue(response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                    }
            });
        } catch (Exception ex) {
            // Errors raised while wiring the request are only printed, and the returned LiveData
            // then stays empty.
            ex.printStackTrace();
        }
        return recordLiveData;
    }
}
