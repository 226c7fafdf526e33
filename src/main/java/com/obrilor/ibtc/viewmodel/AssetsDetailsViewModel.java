/*
 * Loads asset data for one currency through AssetsApi and hands each result to the UI as LiveData.
 * It produces three kinds of result: a decrypted asset summary wrapped in a RefreshBean with a
 * success flag, pages of asset records, and a verification bean. Every request subscribes on the
 * io scheduler and delivers on the main thread. The record loader also posts the balance from each
 * page into assetsLiveData, which lives as long as the view model. Record paging depends on the
 * shared page counter: refreshRecords zeroes it, each request asks for page + 1, and each
 * successful response increments it.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.ibtc.api.AssetsApi;
import com.obrilor.ibtc.api.AssetsExtraApi;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.AssetsRecordBean;
import com.obrilor.ibtc.beam.FPSInfo;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.beam.VerifyBean;
import com.obrilor.mynetwork.common.util.CryptoHelper;
import com.obrilor.mynetwork.common.util.JsonParser;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Each load method makes a new instance per call, and its callbacks fill that instance even when
 * another call has replaced the field by then.
 */
public class AssetsDetailsViewModel extends AndroidViewModel {

    /**
     * Created once with the view model and never replaced. loadRecords posts each page's money
     * value here, so an observer attached once keeps receiving balances across refreshes and later
     * pages.
     */
    public MutableLiveData<Assets> assetsLiveData = new MutableLiveData<>();
    /**
     * Replaced by every loadRecords call. A caller should observe the instance returned by that
     * call rather than re-read this field later.
     */
    public MutableLiveData<List<AssetsRecord>> recordsLiveData;
    private MutableLiveData<List<FPSInfo>> fpsLiveData;
    public MutableLiveData<VerifyBean> verifyLiveData;


    /**
     * Replaced by every fetchAssets call, in the same way recordsLiveData is replaced per records
     * call.
     */
    public MutableLiveData<RefreshBean<Assets>> assetsRefreshLiveData;

    /**
     * The last page loaded, not the next one. Trace: refreshRecords sets 0, which requests "1",
     * and success sets 1; the next loadRecords requests "2" and success sets 2. Before any refresh
     * it starts at 1, so the first plain loadRecords requests "2".
     */
    private int page = 1;
    private AssetsExtraApi assetsExtraApi = new AssetsExtraApi();
    private AssetsApi assetsApi = new AssetsApi();

    public AssetsDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts one RefreshBean per call. On success it carries the parsed Assets with success true.
     * If the request fails, or the decrypt or parse fails, it carries success false and no data is
     * set.
     */
    public MutableLiveData<RefreshBean<Assets>> fetchAssets(String currency, String key) {
        final MutableLiveData<RefreshBean<Assets>> assetsRefreshLiveDataHolder = assetsRefreshLiveData = new MutableLiveData<>();

        final RefreshBean<Assets> refreshBean = new RefreshBean<>();

        try {
            // Declared final so the anonymous observer can capture it. The same instance goes into
            // requestAssets and is used to decrypt that request's response.
            final CryptoHelper cryptoHelper = new CryptoHelper();
            assetsApi
                    .requestAssets(currency, key, cryptoHelper)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onNext(BaseResponse<String> response) {
                            super.onNext(response);
                            try {
                                // The payload arrives encrypted and is decrypted with the request's helper
                                final String data = cryptoHelper.decrypt(response.sign, response.data);
                                final Assets assets = JsonParser.parse(data, Assets.class);
                                Log.e("assets_", "data loaded");
                                refreshBean.setData(assets);
                                refreshBean.setSuccess(true);
                                assetsRefreshLiveDataHolder.postValue(refreshBean);
                            } catch (Exception e) {
                                // Sends decrypt and parse failures through the same path as
                                // network errors, so observers get a failed bean instead of no
                                // value at all.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            refreshBean.setSuccess(false);
                            assetsRefreshLiveDataHolder.postValue(refreshBean);
                        }
                    });
        } catch (Exception e) {
            // Only catches exceptions thrown while building or subscribing the chain. In that case
            // the returned LiveData never receives a value.
            e.printStackTrace();
        }

        // This is the instance assigned at the start of this call, the same one the callbacks post
        // to.
        return assetsRefreshLiveData;
    }

    public MutableLiveData<List<AssetsRecord>> refreshRecords(String currency) {
        // Zeroed rather than set to 1 because loadRecords requests page + 1, so this call fetches
        // page 1.
        page = 0;
        return loadRecords(currency);
    }

    public MutableLiveData<List<AssetsRecord>> loadRecords(String currency) {
        final MutableLiveData<List<AssetsRecord>> recordsLiveDataHolder = recordsLiveData = new MutableLiveData<>();
        try {
            // page advances only in onNext, so a failed request leaves it unchanged and the next
            // call asks for the same page again.
            assetsApi.requestRecords("" + (page + 1), currency)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<AssetsRecordBean>>() {
                        @Override
                        public void onNext(BaseResponse<AssetsRecordBean> response) {
                            super.onNext(response);
                            // The list goes to this call's own holder, while the balance goes to
                            // the long-lived assetsLiveData.
                            recordsLiveDataHolder.postValue(response.data.getList());
                            assetsLiveData.postValue(response.data.getMoney());
                            page++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Nothing is posted here and page is unchanged, so observers of this
                            // call's LiveData see no value.
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


        return recordsLiveData;
    }

    /**
     * Posts response.data from a BaseObserver2. On error nothing is posted to the returned
     * LiveData.
     */
    public MutableLiveData<VerifyBean> loadVerify(String currency) {
        final MutableLiveData<VerifyBean> verifyLiveDataHolder = verifyLiveData = new MutableLiveData<>();
        try {
            assetsApi.requestVerify(currency)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver2<BaseResponse<VerifyBean>>() {
                        @Override
                        public void onNext(BaseResponse<VerifyBean> response) {
                            super.onNext(response);
                            verifyLiveDataHolder.postValue(response.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return verifyLiveData;
    }
}
