package com.obrilor.ibtc.ViewModel;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.l;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.BaseObserver2;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.KeyObserver;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.api.BusinessApi;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mybasecommon.manager.ActivityLifecycleManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.a.b.a_2;
import io.reactivex.f.b;
import io.reactivex.z;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The entrusts and currencies instances are created once and reused, so repeated polling keeps
 * feeding the same ones. The message fields are replaced on every call.
 */
public class BusinessViewModel extends AndroidViewModel {

    private BusinessApi businessApi = new BusinessApi();

    public l<String> cancelMessageLiveData;

    public l<List<Entrust>> entrustsLiveData = new l<>();

    public l<List<Currency>> currenciesLiveData = new l<>();

    public l<String> orderMessageLiveData;
    public l<String> orderVariantMessageLiveData;

    public BusinessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the response message, not its data.
     */
    public l<String> cancelEntrust(int id) {
        final l<String> cancelMessageLiveDataHolder = cancelMessageLiveData = new l<>();
        businessApi.cancelOrder(id)
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .observeOn(a_2.a())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver2<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        cancelMessageLiveDataHolder.postValue(response.msg);
                    }
                });
        return cancelMessageLiveData;
    }

    /**
     * Posts into the long-lived entrustsLiveData, so the calls made by polling all update one
     * instance.
     */
    public l<List<Entrust>> loadEntrusts() {
        businessApi.queryEntrusts()
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .observeOn(a_2.a())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Entrust>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Entrust>> response) {
                        super.onNext(response);
                        entrustsLiveData.postValue(response.data);
                    }
                });
        return entrustsLiveData;
    }

    /**
     * Every call starts its own interval, so two calls before a pause poll twice per period. The
     * initial delay of 0 makes the first tick fire at once.
     */
    public l<List<Currency>> startPolling() {
        // Poll every 5 seconds until the activity pauses
        z.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .observeOn(b.b())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        super.onNext(tick);
                        // The key check reads the application of whichever activity is current at
                        // each tick.
                        final Activity activity = ActivityLifecycleManager.getInstance().getCurrentActivity();
                        final IBTCApplication app = (IBTCApplication) activity.getApplication();

                        // Entrusts are only loaded once a key is available
                        if (app.getKey() != null) {
                            loadEntrusts();
                        }

                        // This is bound to ON_DESTROY, not ON_PAUSE, so a request already started
                        // when polling stops can still post its result.
                        businessApi.queryCurrencies()
                                .subscribeOn(b.b())
                                .unsubscribeOn(b.b())
                                .observeOn(a_2.a())
                                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribe(new BaseObserver<BaseResponse<List<Currency>>>() {
                                    @Override
                                    public void onNext(BaseResponse<List<Currency>> response) {
                                        super.onNext(response);
                                        currenciesLiveData.postValue(response.data);
                                    }
                                });
                    }
                });
        return currenciesLiveData;
    }

    /**
     * The steps run in order: a key is fetched first, and the order is placed only with the key
     * from that response, so every submission fetches its own key. If fetching the key fails,
     * nothing is posted to orderMessageLiveData.
     */
    public l<String> submitOrder(final int orderType, final int side, final String price, final String amount, final String currency) {
        final l<String> orderMessageLiveDataHolder = orderMessageLiveData = new l<>();
        businessApi.fetchKey()
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .observeOn(a_2.a())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new KeyObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        businessApi.placeOrder(response.data, orderType, side, price, amount, currency)
                                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(b.b())
                                .unsubscribeOn(b.b())
                                .observeOn(a_2.a())
                                .subscribe(new BaseObserver2<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        super.onNext(response);
                                        orderMessageLiveDataHolder.postValue(response.msg);
                                    }
                                });
                    }
                });
        return orderMessageLiveData;
    }

    /**
     * Uses the same key-then-place flow through placeOrderVariant. It posts to its own field, so
     * results of the two order kinds never overwrite each other.
     */
    public l<String> submitOrderVariant(final int orderType, final int side, final String price, final String amount, final String currency) {
        final l<String> orderVariantMessageLiveDataHolder = orderVariantMessageLiveData = new l<>();
        businessApi.fetchKey()
                .subscribeOn(b.b())
                .unsubscribeOn(b.b())
                .observeOn(a_2.a())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new KeyObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        businessApi.placeOrderVariant(response.data, orderType, side, price, amount, currency)
                                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(b.b())
                                .unsubscribeOn(b.b())
                                .observeOn(a_2.a())
                                .subscribe(new BaseObserver2<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        super.onNext(response);
                                        orderVariantMessageLiveDataHolder.postValue(response.msg);
                                    }
                                });
                    }
                });
        return orderVariantMessageLiveData;
    }
}
