package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.af;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.mynetwork.http.bean.BaseResponse;

/**
 * Loads the asset record for one coin.
 */
public class AssetsRecordViewModel extends AndroidViewModel {

    private WalletApi assetsRepository=new WalletApi();
    private p<AssetsRecord> assetsRecordResult;
    public AssetsRecordViewModel(@af Application application) {
        super(application);
    }

    public p<AssetsRecord> loadAssetsRecord(String coinSymbol){

        // A new holder on every call, so only the returned holder receives this call's result.
        assetsRecordResult=new p<>();

        // The catch covers only exceptions thrown while subscribing. Request errors arrive in
        // onError.
        try {
            assetsRepository.getAssetsRecord(coinSymbol)
                    .subscribeOn(io.reactivex.f.b.b())
                    .unsubscribeOn(io.reactivex.f.b.b())
                    .observeOn(io.reactivex.a.b.a_2.a())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse<AssetsRecord> response = (BaseResponse<AssetsRecord>) o;
                            super.onNext(response);
                            // Errors only reach the base observer, so the holder stays empty on
                            // failure.
                            assetsRecordResult.a(response.data);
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
