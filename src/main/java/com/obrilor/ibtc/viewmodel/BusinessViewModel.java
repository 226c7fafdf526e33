/*
 * Backs the trading screen: it cancels and lists entrusts, polls the currency list, and places
 * orders in two variants through BusinessApi. startPolling ticks every five seconds, starting
 * immediately. Each tick reloads entrusts when the application holds a key and requests currencies
 * every time, posting into the long-lived entrustsLiveData and currenciesLiveData. Order
 * submission chains two requests: fetchKey first, then placeOrder or placeOrderVariant with the
 * key from that response, and the server message is posted. All chains are bound to
 * BusinessActivity's lifecycle, with polling ending at ON_PAUSE and single requests ending at
 * ON_DESTROY.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BusinessViewModel extends AndroidViewModel {

    private BusinessApi businessApi = new BusinessApi();

    /**
     * Replaced on every cancelEntrust call and carries the server message for that cancellation.
     */
    public MutableLiveData<String> cancelMessageLiveData;

    /**
     * Created once, never replaced, and shared by every loadEntrusts call including polling ticks,
     * so one observer sees every refresh.
     */
    public MutableLiveData<List<Entrust>> entrustsLiveData = new MutableLiveData<>();

    /**
     * Created once and filled on each polling tick, and returned by startPolling.
     */
    public MutableLiveData<List<Currency>> currenciesLiveData = new MutableLiveData<>();

    /**
     * Kept apart from orderVariantMessageLiveData so that observers of one submit path never
     * receive the other path's message.
     */
    public MutableLiveData<String> orderMessageLiveData;
    public MutableLiveData<String> orderVariantMessageLiveData;

    public BusinessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts response.msg from a BaseObserver2. On error nothing is posted to the returned
     * LiveData.
     */
    public MutableLiveData<String> cancelEntrust(int id) {
        final MutableLiveData<String> cancelMessageLiveDataHolder = cancelMessageLiveData = new MutableLiveData<>();
        businessApi.cancelOrder(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * Posts into the shared holder rather than a new one, so it is safe to call repeatedly from
     * the polling loop.
     */
    public MutableLiveData<List<Entrust>> loadEntrusts() {
        businessApi.queryEntrusts()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * The ON_PAUSE binding ends the interval, so this must be called again after resume to restart
     * polling. Each call starts its own interval subscription.
     */
    public MutableLiveData<List<Currency>> startPolling() {
        // Poll every 5 seconds until the activity pauses
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        // Ticks are observed on the io scheduler, so this body runs off the main
                        // thread; the nested requests switch to the main thread themselves.
                        super.onNext(tick);
                        // The application is reached through whatever activity the manager reports
                        // as current at tick time.
                        final Activity activity = ActivityLifecycleManager.getInstance().getCurrentActivity();
                        final IBTCApplication app = (IBTCApplication) activity.getApplication();

                        // Entrusts are only loaded once a key is available
                        if (app.getKey() != null) {
                            // Each qualifying tick starts a separate entrusts request. With no
                            // key, ticks still refresh currencies but leave entrusts unchanged.
                            loadEntrusts();
                        }

                        // This nested request is bound to ON_DESTROY rather than ON_PAUSE, so one
                        // started just before a pause can still complete and post afterwards.
                        businessApi.queryCurrencies()
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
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
     * Submits an order in two steps: fetchKey is called first, and only its successful onNext
     * places the order. price and amount are passed through as strings unchanged.
     */
    public MutableLiveData<String> submitOrder(final int orderType, final int side, final String price, final String amount, final String currency) {
        final MutableLiveData<String> orderMessageLiveDataHolder = orderMessageLiveData = new MutableLiveData<>();
        businessApi.fetchKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new KeyObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        // response.data is the key from fetchKey, passed straight into placeOrder
                        // along with the captured order fields.
                        businessApi.placeOrder(response.data, orderType, side, price, amount, currency)
                                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver2<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        super.onNext(response);
                                        // Posts the server's msg text, not the data string, so
                                        // observers receive a message rather than an order result.
                                        orderMessageLiveDataHolder.postValue(response.msg);
                                    }
                                });
                    }
                });
        return orderMessageLiveData;
    }

    /**
     * Follows the same fetchKey-then-place sequence as submitOrder but calls placeOrderVariant,
     * posting into its own holder that is replaced per call.
     */
    public MutableLiveData<String> submitOrderVariant(final int orderType, final int side, final String price, final String amount, final String currency) {
        final MutableLiveData<String> orderVariantMessageLiveDataHolder = orderVariantMessageLiveData = new MutableLiveData<>();
        businessApi.fetchKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new KeyObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        businessApi.placeOrderVariant(response.data, orderType, side, price, amount, currency)
                                .compose(ActivityLifecycleManager.getInstance().forActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver2<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        super.onNext(response);
                                        // As with submitOrder, only msg is posted, and an error
                                        // posts nothing to the returned LiveData.
                                        orderVariantMessageLiveDataHolder.postValue(response.msg);
                                    }
                                });
                    }
                });
        return orderVariantMessageLiveData;
    }
}
