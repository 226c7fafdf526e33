/*
 * Loads the asset record for one coin symbol through the wallet API and hands it to the UI as
 * LiveData. Each call creates a new LiveData, keeps it in a field and returns it at once. The
 * request runs on the IO scheduler, and the response is delivered on the main thread.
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

public class AssetsRecordViewModel extends AndroidViewModel {

    private WalletApi assetsRepository=new WalletApi();
    private MutableLiveData<AssetsRecord> assetsRecordResult;
    public AssetsRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AssetsRecord> loadAssetsRecord(String coinSymbol){

        // The callback writes to this local holder, not to the field, so a reply always lands in
        // the instance this call returned, even if a later call has replaced the field.
        final MutableLiveData<AssetsRecord> assetsRecordResultHolder = assetsRecordResult = new MutableLiveData<>();

        try {
            assetsRepository.getAssetsRecord(coinSymbol)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<AssetsRecord> response = (BaseResponse<AssetsRecord>) o;
                            super.onNext(response);
                            // Only response.data is published. A failed request goes to onError,
                            // and the holder stays empty.
                            assetsRecordResultHolder.setValue(response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return assetsRecordResult;
    }

}
