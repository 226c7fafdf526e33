/*
 * Loads a user's wallet status and three paged lists of wallet records, each list with its own
 * page counter and LiveData. loadAssets decrypts the signed wallet-status reply and wraps it in a
 * RefreshBean whose success flag tells observers whether the load worked. Each record loader
 * requests page counter + 1, passing the current message value and a type string ("", "1" or "2"),
 * and advances its counter only after a reply arrives. The reload variants zero the counter first.
 * Every load creates a new LiveData and stores it in the public field, so observers must attach to
 * the returned holder.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.RsaUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssetRecordsViewModel extends AndroidViewModel {
    /**
     * records stays null until loadRecords or reloadRecords first runs; recordsType1 and
     * recordsType2 start as empty holders from the constructor.
     */
    public MutableLiveData<List<AssetsRecord>> records;
    /**
     * All three record loaders read message as a request argument and send its current value,
     * possibly null, unchanged.
     */
    public MutableLiveData<String> message = new MutableLiveData<String>();
    public MutableLiveData<List<AssetsRecord>> recordsType1;
    public MutableLiveData<List<AssetsRecord>> recordsType2;
    public MutableLiveData<RefreshBean<Assets>> assetsRefresh;

    private WalletApi httpRepo = new WalletApi();
    /**
     * Each counter holds the last page received, and the next request asks for counter + 1.
     * Starting at 1 means a plain load before any reload asks for page "2".
     */
    private int recordsPage = 1;
    private int recordsType1Page = 1;
    private int recordsType2Page = 1;

    public AssetRecordsViewModel(@NonNull Application application) {
        super(application);
        recordsType1 = new MutableLiveData<>();
        recordsType2 = new MutableLiveData<>();
    }

    public MutableLiveData<RefreshBean<Assets>> loadAssets(String userID, String userToken) {
        final MutableLiveData<RefreshBean<Assets>> assetsRefreshHolder = assetsRefresh = new MutableLiveData<>();
        // One RefreshBean is shared by the success and error paths: on success it carries the data
        // with success true, on failure only success false.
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
                        String json=rsaUtil.decryptBytesPayload(stringBaseResponse.sign, stringBaseResponse.data);
                        Assets body=JsonUtil.fromJson2(json, Assets.class);
                        Log.e("assets_","data loaded");
                        refreshBean.setData(body);
                        refreshBean.setSuccess(true);
                        assetsRefreshHolder.setValue(refreshBean);
                    }catch (Exception e){
                        // Sending decryption or parsing failures to onError means observers still
                        // receive a RefreshBean, marked unsuccessful.
                        onError(e);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshBean.setSuccess(false);
                    // Setting a value on failure too lets the screen end a refresh state instead
                    // of waiting for data that will not come.
                    assetsRefreshHolder.setValue(refreshBean);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return assetsRefresh;
    }
    public MutableLiveData<List<AssetsRecord>> reloadRecords(String currencyID) {
        // Zeroing makes loadRecords request page "1" (0 + 1); once that reply arrives the counter
        // is 1, so the next plain load asks for "2".
        recordsPage = 0;
        return loadRecords(currencyID);
    }

    public MutableLiveData<List<AssetsRecord>> loadRecords(String currencyID) {
        final MutableLiveData<List<AssetsRecord>> recordsHolder = records = new MutableLiveData<>();
        try {
            // The empty last argument requests records of no particular type; the type loaders
            // pass "1" and "2".
            httpRepo.listWalletRecords("" + (recordsPage + 1), currencyID, message.getValue(), "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<List<AssetsRecord>>) o);
                }

                public void handleResponse(BaseResponse<List<AssetsRecord>> s) {
                    super.onNext(s);
                    recordsHolder.setValue(s.data);
                    // The counter advances only on a reply, so a failed request leaves it
                    // unchanged and the next load asks for the same page again.
                    recordsPage++;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    public MutableLiveData<List<AssetsRecord>> loadRecordsType1(String currencyID) {
        // Reassigns the holder made in the constructor, so an observer attached to the earlier
        // holder does not see this result.
        final MutableLiveData<List<AssetsRecord>> recordsType1Holder = recordsType1 = new MutableLiveData<>();
        try {
            httpRepo.listWalletRecords("" + (recordsType1Page + 1), currencyID, message.getValue(), "1").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<List<AssetsRecord>>) o);
                }

                public void handleResponse(BaseResponse<List<AssetsRecord>> s) {
                    super.onNext(s);
                    recordsType1Holder.setValue(s.data);
                    // Same paging rule as the untyped list: advance only after data arrives.
                    recordsType1Page++;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordsType1;
    }

    public LiveData<List<AssetsRecord>> reloadRecordsType1(String currencyID) {
        // As with reloadRecords, 0 + 1 makes the request ask for page "1".
        recordsType1Page = 0;
        return loadRecordsType1(currencyID);
    }

    public MutableLiveData<List<AssetsRecord>> loadRecordsType2(String currencyID) {
        final MutableLiveData<List<AssetsRecord>> recordsType2Holder = recordsType2 = new MutableLiveData<>();
        try {
            // The "2" argument selects the second record type; paging otherwise matches
            // loadRecordsType1.
            httpRepo.listWalletRecords("" + (recordsType2Page + 1), currencyID, message.getValue(), "2").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<List<AssetsRecord>>) o);
                }

                public void handleResponse(BaseResponse<List<AssetsRecord>> s) {
                    super.onNext(s);
                    recordsType2Holder.setValue(s.data);
                    recordsType2Page++;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordsType2;
    }

    public LiveData<List<AssetsRecord>> reloadRecordsType2(String currencyID) {
        // Resets only the type-2 counter; the other two lists keep their positions.
        recordsType2Page = 0;
        return loadRecordsType2(currencyID);
    }

}
