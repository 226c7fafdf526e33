/*
 * Fetches the record for one asset id through WalletApi and hands it to the UI as LiveData.
 * loadAssetsRecord runs the request on the io scheduler and moves delivery to the main thread. It
 * then posts the response data into a holder made for that call, which it returns right away. The
 * field only keeps the newest holder.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssetsRecordViewModel2 extends AndroidViewModel {

    /**
     * Created with the view model and shared by every load; each getAssetsRecord call gives a
     * stream that is subscribed to at once.
     */
    private WalletApi assetRepo = new WalletApi();
    private MutableLiveData<AssetsRecord> assetsRecordLive;

    public AssetsRecordViewModel2(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取资产记录
     */
    public MutableLiveData<AssetsRecord> loadAssetsRecord(String assetId) {
        // Each call makes a new holder, and the callback fills the holder of its own call.
        assetsRecordLive = new MutableLiveData<>();
        final MutableLiveData<AssetsRecord> recordLive = assetsRecordLive;
        try {
            assetRepo.getAssetsRecord(assetId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // BaseObserver's onNext takes a plain Object, so the reply is cast to
                            // BaseResponse and routed to the typed handler.
                            onSuccess((BaseResponse) o);
                        }

                        public void onSuccess(BaseResponse<AssetsRecord> response) {
                            // The base observer handles the response first, then only its data
                            // part is posted. setValue is allowed here because observeOn moved
                            // delivery to the main thread.
                            super.onNext(response);
                            recordLive.setValue(response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the subscription land here; a failed request
            // reaches onError instead.
            e.printStackTrace();
        }
        // Returned before the reply arrives, so observers receive the value later.
        return assetsRecordLive;
    }
}
