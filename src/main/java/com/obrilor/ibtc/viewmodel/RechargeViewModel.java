/*
 * Supplies the recharge screen with the selectable currencies and the asset balance.
 * loadCurrencySelect posts the currency list from one request. loadAssetsBalance requests the
 * assets with a new CryptoHelper, decrypts the reply's data with that helper and its sign, and
 * parses the text into an AssetsBean. Both methods build a new LiveData per call, store it in a
 * field and return it, and neither chain is bound to an activity lifecycle.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.api.AssetsApi;
import com.obrilor.ibtc.api.AssetsExtraApi;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.CurrencySelectBean;
import com.obrilor.mynetwork.common.util.CryptoHelper;
import com.obrilor.mynetwork.common.util.JsonParser;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargeViewModel extends AndroidViewModel {
    private MutableLiveData<List<CurrencySelectBean>> currencySelectList;
    private MutableLiveData<AssetsBean> assetsData;
    private AssetsExtraApi rechargeApi = new AssetsExtraApi();
    private AssetsApi assetsApi = new AssetsApi();


    public RechargeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<CurrencySelectBean>> loadCurrencySelect() {

        // The final local ties the reply to this call's LiveData even if the field is replaced by
        // a later call.
        final MutableLiveData<List<CurrencySelectBean>> currencySelectListHolder = currencySelectList = new MutableLiveData<>();

        try {
            rechargeApi.getCurrencySelectList().subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<CurrencySelectBean>>>() {
                        @Override
                        public void onNext(BaseResponse<List<CurrencySelectBean>> value) {
                            super.onNext(value);
                            try {
                                // The post is wrapped so that any exception it throws goes through
                                // onError to BaseObserver.
                                currencySelectListHolder.postValue(value.data);
                            } catch (Exception e) {
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currencySelectList;
    }

    /**
     * Follows the same decrypt-and-parse steps as MainActivityViewModel.loadAssets, but posts the
     * bean directly instead of wrapping it in a RefreshBean; a failure posts nothing.
     */
    public MutableLiveData<AssetsBean> loadAssetsBalance(String path) {
        final MutableLiveData<AssetsBean> assetsDataHolder = assetsData = new MutableLiveData<>();

        try {
            // One helper per call: it is given to getAssets and later decrypts that same call's
            // reply.
            CryptoHelper cryptoHelper = new CryptoHelper();

            assetsApi.getAssets(path, cryptoHelper)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onNext(BaseResponse<String> value) {
                            super.onNext(value);
                            try {

                                // decrypt takes the reply's sign together with its data, and the
                                // resulting text is the JSON that is parsed next.
                                String data = cryptoHelper.decrypt(value.sign, value.data);
                                AssetsBean bean = JsonParser.parseObject(data, AssetsBean.class);
                                assetsDataHolder.postValue(bean);
                            } catch (Exception e) {
                                // Decrypt or parse failures go to onError, which only hands them
                                // on to BaseObserver.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        } catch (Exception e) {
            // Only exceptions raised while the chain is set up arrive here; request errors reach
            // onError.
            e.printStackTrace();
        }

        return assetsData;
    }
}
