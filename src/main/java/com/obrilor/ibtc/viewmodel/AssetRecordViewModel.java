/*
 * Loads a single asset record by id and publishes it through LiveData. The request runs on the IO
 * scheduler, and its data field is set on the main thread as it arrives, with no decryption step.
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

public class AssetRecordViewModel extends AndroidViewModel {
    private WalletApi recordRepo = new WalletApi();
    private MutableLiveData<AssetsRecord> record;
    public AssetRecordViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<AssetsRecord> loadRecord(String recordId) {
        // A new holder per call, captured by the observer, keeps each request's result in the
        // holder that call returned.
        final MutableLiveData<AssetsRecord> result = record = new MutableLiveData<>();
        try {
            recordRepo.getAssetsRecord(recordId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(){
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<AssetsRecord>)o);
                }
                public void handleResponse(BaseResponse<AssetsRecord> AssetsRecordBaseResponse) {
                    super.onNext(AssetsRecordBaseResponse);
                    // data is passed through unchanged, so a reply with null data reaches
                    // observers as null.
                    result.setValue(AssetsRecordBaseResponse.data);
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns the field, which was just assigned the same new holder as result.
        return record;
    }
}
