/*
 * Fetches one user's asset details and exposes them as LiveData. loadAssetDetail creates a new
 * holder and starts an RxJava request on the IO scheduler with a fresh RsaUtil. On the main thread
 * it decrypts the reply's data with its sign field, parses the JSON into an AssetsBean and sets it
 * on the holder. Each call replaces the bean field, so a caller should observe the holder it gets
 * back.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.RsaUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssetDetailViewModel extends AndroidViewModel {
    private WalletApi assetRepo = new WalletApi();
    private MutableLiveData<AssetsBean> bean;

    public AssetDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AssetsBean> loadAssetDetail(String userID) {
        // result is captured by the observer, so a later call that reassigns bean cannot redirect
        // this request's value.
        MutableLiveData<AssetsBean> result=bean=new MutableLiveData<>();
        try {
            // One RsaUtil instance goes to the request and is then used to decrypt its reply, so
            // both steps use the same object.
            RsaUtil rsaUtil=new RsaUtil();
            assetRepo.fetchUserDetail(userID,rsaUtil).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(){
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<String>)o);
                }

                public void handleResponse(BaseResponse<String> stringBaseResponse) {
                    super.onNext(stringBaseResponse);
                    try {
                        String data = rsaUtil.decryptBytesPayload(stringBaseResponse.sign, stringBaseResponse.data);
                        AssetsBean assetsBean= JsonUtil.fromJson2(data,AssetsBean.class);
                        Log.e("assets_","data loaded");
                        result.setValue(assetsBean);
                    }catch (Exception e){
                        // A decryption or parsing failure goes to onError, so no value is set and
                        // observers receive nothing for this call.
                        onError(e);
                    }

                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while building or subscribing the request land here; failures
            // after subscription reach the observer's onError.
            e.printStackTrace();
        }
        return result;
    }
}
