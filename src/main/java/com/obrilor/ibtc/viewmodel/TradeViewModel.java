/*
 * Drives a trading screen: it polls currencies and the user's open entrusts, cancels entrusts, and
 * places buy and sell orders. Every request is bound to BusinessActivity's lifecycle through
 * AppManager, so that activity must be present when a call starts. loadCurrencies runs a timer
 * whose ticks reload entrusts when a user is logged in and always reload the currency list. buy
 * and sell first fetch a signing key and only then send the order with it. currencies and entrusts
 * keep one holder each, while cancel, buy and sell results get a new holder per call.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.LoadingObserver;
import com.obrilor.IBTCBase.ProgressObserver;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.api.TradeApi;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TradeViewModel extends AndroidViewModel {

    private TradeApi tradeRepo = new TradeApi();
    /**
     * Created once, so repeated polling keeps pushing fresh lists into the holders the screen
     * observed at the start.
     */
    public MutableLiveData<List<Entrust>> entrusts = new MutableLiveData<>();
    public MutableLiveData<String> cancelResult;
    public MutableLiveData<List<Currency>> currencies = new MutableLiveData<>();
    public MutableLiveData<String> buyResult;
    public MutableLiveData<String> sellResult;

    public TradeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> cancelEntrust(int orderID) {
        // A new holder per cancel keeps each result apart; the captured local survives a later
        // call reassigning cancelResult.
        final MutableLiveData<String> thisCancelResult = cancelResult = new MutableLiveData<>();

        tradeRepo.cancelTrade(orderID).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new ProgressObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<Object>) o);
            }

            public void handleResponse(BaseResponse<Object> s) {
                super.onNext(s);
                // The reply's msg is what the caller sees; the response data is ignored.
                thisCancelResult.setValue(s.msg);
            }
        });
        return cancelResult;
    }

    public MutableLiveData<List<Entrust>> loadEntrusts() {
        // Called directly and from every polling tick; each call subscribes a separate request
        // that writes into the same entrusts holder.
        tradeRepo.listEntrusts().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<Entrust>>) o);
            }

            public void handleResponse(BaseResponse<List<Entrust>> s) {
                super.onNext(s);
                entrusts.setValue(s.data);
            }
        });
        return entrusts;
    }

    public MutableLiveData<List<Currency>> loadCurrencies() {
        // polls every 5 seconds until the activity pauses
        Observable.interval(0, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_PAUSE)).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Long) o);
            }

            public void handleResponse(Long i) {
                super.onNext(i);
                // The login check reads the application from whichever activity is current, not
                // BusinessActivity. With no user, a tick refreshes only currencies.
                if (((IBTCApplication) AppManager.getInstance().currentActivity().getApplication()).getCurrentUser() != null) {
                    loadEntrusts();
                }
                // This request is bound to ON_DESTROY rather than ON_PAUSE, so one already in
                // flight when the timer stops still delivers its list.
                tradeRepo.listCurrencies().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<Currency>>) o);
                    }

                    public void handleResponse(BaseResponse<List<Currency>> s) {
                        super.onNext(s);
                        currencies.setValue(s.data);
                    }
                });
            }
        });
        return currencies;
    }

    public MutableLiveData<String> buy(int currencyID, int type, String price, String amount, String userID) {
        // A fresh holder per order lets each call's observer see only the message for that order.
        final MutableLiveData<String> thisBuyResult = buyResult = new MutableLiveData<>();

        // The order request needs the key, so it starts only inside the key reply handler; if
        // fetching the key fails, no order is sent.
        tradeRepo.fetchSigningKey().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new LoadingObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<IBTCKey>) o);
            }

            public void handleResponse(BaseResponse<IBTCKey> s) {
                super.onNext(s);
                // The key from s.data is passed straight into placeBuyOrder; this second step uses
                // ProgressObserver while the key fetch uses LoadingObserver.
                tradeRepo.placeBuyOrder(s.data, currencyID, type, price, amount, userID).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<String>) o);
                    }

                    public void handleResponse(BaseResponse<String> s) {
                        super.onNext(s);
                        // The order reply's msg is published; its data is not used.
                        thisBuyResult.setValue(s.msg);
                    }
                });
            }

        });
        return buyResult;
    }

    public MutableLiveData<String> sell(int currencyID, int type, String price, String amount, String userID) {
        // Mirrors buy step for step, differing only in the holder field and in calling
        // placeSellOrder.
        final MutableLiveData<String> thisSellResult = sellResult = new MutableLiveData<>();
        tradeRepo.fetchSigningKey().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new LoadingObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<IBTCKey>) o);
            }

            public void handleResponse(BaseResponse<IBTCKey> s) {
            super.onNext(s);
            tradeRepo.placeSellOrder(s.data,currencyID, type, price, amount, userID).compose(AppManager.getInstance().findActivity(BusinessActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver() {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse<String>) o);
                }

                public void handleResponse(BaseResponse<String> s) {
                    super.onNext(s);

                    // As with buy, the caller receives the reply's msg text.
                    thisSellResult.setValue(s.msg);
                }
            });
            }
        });
        return sellResult;
    }
}
