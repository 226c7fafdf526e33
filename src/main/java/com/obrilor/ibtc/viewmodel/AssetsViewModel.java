/*
 * Loads the user's wallet status, paged asset records with a money summary, and verification
 * status, each exposed through LiveData. loadAssets decrypts a signed reply into a RefreshBean
 * that flags success or failure. loadRecords reads an AssetsRecordBean and splits it between the
 * records list and the long-lived assets holder. loadVerify uses ProgressObserver, unlike the
 * other loads. The loads that return a holder create a new one per call and store it in the
 * matching public field.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.api.PaymentApi;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.AssetsRecordBean;
import com.obrilor.ibtc.beam.FPSInfo;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.beam.VerifyBean;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.RsaUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssetsViewModel extends AndroidViewModel {
    /**
     * assets is created once and never replaced, so an observer attached once receives every money
     * value that loadRecords sets.
     */
    public MutableLiveData<Assets> assets = new MutableLiveData<Assets>();
    public MutableLiveData<List<AssetsRecord>> records;
    private PaymentApi assetRepo = new PaymentApi();
    private WalletApi httpRepo = new WalletApi();
    public MutableLiveData<VerifyBean> verify;
    public MutableLiveData<RefreshBean<Assets>> assetsRefresh;
    private MutableLiveData<List<FPSInfo>> fpsInfos;

    /**
     * page holds the last page received, and the next request asks for page + 1; starting at 1, a
     * first plain load asks for "2".
     */
    private int page = 1;

    public AssetsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<RefreshBean<Assets>> loadAssets(String userID, String userToken) {
        final MutableLiveData<RefreshBean<Assets>> assetsRefreshHolder = assetsRefresh = new MutableLiveData<>();
        // The same RefreshBean serves both outcomes: data plus success true when decryption works,
        // success false otherwise.
        final RefreshBean<Assets> refreshBean=new RefreshBean<>();
        try {
            RsaUtil rsaUtil=new RsaUtil();
            httpRepo.fetchWalletStatus(userID,userToken,rsaUtil).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(){
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<String>)o);
                }

                public void handleResponse(BaseResponse<String> stringBaseResponse) {
                    super.onNext(stringBaseResponse);
                    try {
                        // the payload arrives encrypted and signed
                        String json=rsaUtil.decryptBytesPayload(stringBaseResponse.sign, stringBaseResponse.data);
                        Assets body=JsonUtil.fromJson2(json, Assets.class);
                        Log.e("assets_","data loaded");
                        refreshBean.setData(body);
                        refreshBean.setSuccess(true);
                        assetsRefreshHolder.setValue(refreshBean);
                    }catch (Exception e){
                        // Routing decryption or JSON failures to onError guarantees observers get
                        // an unsuccessful RefreshBean rather than no value.
                        onError(e);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshBean.setSuccess(false);
                    assetsRefreshHolder.setValue(refreshBean);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return assetsRefresh;
    }

    public MutableLiveData<List<AssetsRecord>> reloadRecords(String currencyID) {
        // Resetting to 0 makes loadRecords ask for page "1" (0 + 1); after the reply, page is 1.
        page=0;
        return loadRecords(currencyID);
    }

    public MutableLiveData<List<AssetsRecord>> loadRecords(String currencyID) {
        final MutableLiveData<List<AssetsRecord>> recordsHolder = records = new MutableLiveData<>();
        try {
            // getAssetsRecords takes the page as a string and the currency id, with no message or
            // type filter.
            httpRepo.getAssetsRecords(""+(page+1),currencyID).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(){
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<AssetsRecordBean>)o);
                }
                public void handleResponse(BaseResponse<AssetsRecordBean> s) {
                    super.onNext(s);
                    // s.data is dereferenced directly for both the list and the money summary, so
                    // this handler needs a non-null data object.
                    recordsHolder.setValue(s.data.getList());
                    // The money summary is refreshed on every page loaded, not only the first, and
                    // goes to the shared holder rather than a per-call one.
                    assets.setValue(s.data.getMoney());
                    // page advances only after a reply, so a failed request is retried with the
                    // same page number.
                    page++;
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return records;
    }
    public MutableLiveData<VerifyBean> loadVerify(String userID) {
        final MutableLiveData<VerifyBean> verifyHolder = verify = new MutableLiveData<>();
        try {
            // Uses ProgressObserver instead of BaseObserver; otherwise the scheduler chain matches
            // the other loads.
            httpRepo.getVerifyStatus(userID).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(){
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<VerifyBean>)o);
                }

                public void handleResponse(BaseResponse<VerifyBean> verifyBeanBaseResponse) {
                    super.onNext(verifyBeanBaseResponse);
                    // The verification bean from data is published as received, including null.
                    verifyHolder.setValue(verifyBeanBaseResponse.data);
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return verify;
    }


}
