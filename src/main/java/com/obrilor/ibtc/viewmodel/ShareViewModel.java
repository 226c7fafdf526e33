/*
 * Fetches share information from ShareApi and exposes it as LiveData. loadShareInfo runs the
 * request on the io scheduler, observes it on the main thread and binds it to
 * RecommendCodeActivity's lifecycle, so it is dropped at ON_DESTROY. The response data goes into
 * the holder that the call returned.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.View.RecommendCodeActivity;
import com.obrilor.ibtc.api.ShareApi;
import com.obrilor.ibtc.beam.ShareBean;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareViewModel extends AndroidViewModel {

    /**
     * Created once per view model and used for every share request.
     */
    private ShareApi shareRepo = new ShareApi();
    private MutableLiveData<ShareBean> shareLive;

    public ShareViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取分享信息
     */
    public MutableLiveData<ShareBean> loadShareInfo() {

        // A fresh holder per call; the callback writes only to this one.
        final MutableLiveData<ShareBean> shareLiveHolder = shareLive = new MutableLiveData<>();
        // AppManager must find RecommendCodeActivity here, because its lifecycleProvider ends the
        // request at ON_DESTROY.
        shareRepo.getShareInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(RecommendCodeActivity.class).lifecycleProvider.bindUntilEvent(
                        Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The untyped item is cast to BaseResponse and passed to the typed
                        // handler.
                        onSuccess((BaseResponse) o);
                    }

                    public void onSuccess(BaseResponse<ShareBean> response) {
                        super.onNext(response);
                        // No onError override exists here, so failures are handled only by
                        // BaseObserver and the holder stays empty.
                        shareLiveHolder.setValue(response.data);
                    }
                });
        return shareLive;
    }
}
