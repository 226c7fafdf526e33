/*
 * Backs the main screen. Each load method starts a request on the io scheduler, handles the reply
 * on the main thread, and posts the payload into a LiveData that the same method returns, so
 * callers can observe it at once and get the value later. Every chain is bound through
 * ActivityLifecycleManager to the registered MainActivity, so that activity must be registered
 * before any method runs. The chains end at ON_DESTROY, except the currency polling, which ends at
 * ON_PAUSE. placeOrder and cancelOrder first fetch a key and only then send their request with it.
 * loadUserInfo also stores the user outside this class.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.data.UserStore;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.api.AssetsApi;
import com.obrilor.ibtc.api.MainApi;
import com.obrilor.ibtc.beam.Announcement;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.Banner;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.manager.ActivityLifecycleManager;
import com.obrilor.mynetwork.common.util.CryptoHelper;
import com.obrilor.mynetwork.common.util.JsonParser;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivityViewModel extends AndroidViewModel {

    /**
     * Client for every request here except the assets request; its getKey result feeds both
     * placeOrder and cancelOrder.
     */
    private MainApi repository = new MainApi();

    public MutableLiveData<String> toastMessage;
    /**
     * placeOrder replaces this on every call. The response callback fills the LiveData of its own
     * call.
     */
    public MutableLiveData<String> orderMessage;
    /**
     * Replaced on each cancelOrder call, in the same way as orderMessage, so observers must use
     * the object returned by the call they care about.
     */
    public MutableLiveData<String> cancelMessage;
    /**
     * Unlike the order and cancel messages, this LiveData and the ones below are created once.
     * Repeated load calls therefore return the same object, and a later reply replaces the earlier
     * value.
     */
    public MutableLiveData<List<Entrust>> entrustList = new MutableLiveData<>();
    public MutableLiveData<List<Banner>> bannerList = new MutableLiveData<>();
    public MutableLiveData<Announcement> announcementData = new MutableLiveData<>();
    public MutableLiveData<String> userMessage =new MutableLiveData<>();
    public MutableLiveData<List<Currency>> currencyList =new MutableLiveData<>();
    public MutableLiveData<List<Currency>> allCurrencyList =new MutableLiveData<>();

    /**
     * Handles of the running polling timer and of the latest all-currencies request; startPolling
     * checks intervalDisposable to stop an earlier timer before it starts another.
     */
    Disposable intervalDisposable, currencyDisposable;

    /**
     * Filled only by loadAssets with a RefreshBean whose success flag is set to true before each
     * post.
     */
    public MutableLiveData<RefreshBean<AssetsBean>> assetsData = new MutableLiveData<>();
    /**
     * Separate client for the assets request, which is sent together with a CryptoHelper.
     */
    private AssetsApi assetsApi = new AssetsApi();

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Asks for the banners and posts the reply's data unchanged. A second call sends a new request
     * but returns the same bannerList object as the first.
     */
    public MutableLiveData<List<Banner>> loadBanners() {

        // The chain needs the MainActivity instance registered with ActivityLifecycleManager;
        // binding to its ON_DESTROY stops the reply from reaching this LiveData after that
        // activity is gone.
        repository.getBanners()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance()
                        .getActivity(MainActivity.class).lifecycleProvider
                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Banner>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Banner>> value) {
                        super.onNext(value);
                        // postValue hands the value to the main thread; if several values are
                        // posted before it runs, observers see only the last one.
                        bannerList.postValue(value.data);
                    }
                });
        return bannerList;
    }

    /**
     * Same pattern as loadBanners, for the single announcement object; the returned LiveData is
     * always announcementData.
     */
    public MutableLiveData<Announcement> loadAnnouncement() {

        repository.getAnnouncement()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance()
                        .getActivity(MainActivity.class).lifecycleProvider
                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<Announcement>>() {
                    @Override
                    public void onNext(BaseResponse<Announcement> value) {
                        super.onNext(value);
                        announcementData.postValue(value.data);
                    }
                });
        return announcementData;
    }

    /**
     * The user from the reply is saved in two places, UserStore and the IBTCApplication instance,
     * before anything is posted. The returned LiveData carries only the reply's message, not the
     * user.
     */
    public MutableLiveData<String> loadUserInfo() {

        repository.getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance()
                        .getActivity(MainActivity.class).lifecycleProvider
                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<UserBean>>() {
                    @Override
                    public void onNext(BaseResponse<UserBean> value) {
                        super.onNext(value);
                        // Saving before posting means an observer reacting to userMessage can
                        // already read the new user from either place.
                        UserStore.saveUser(value.data);
                        ((IBTCApplication)getApplication()).setUser(value.data);
                        userMessage.postValue(value.msg);
                    }
                });
        return userMessage;
    }

    /**
     * Loads the entrust list into entrustList; repeated calls overwrite the previous list when
     * their replies arrive.
     */
    public MutableLiveData<List<Entrust>> loadEntrusts() {

        repository.getEntrusts()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance()
                        .getActivity(MainActivity.class).lifecycleProvider
                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Entrust>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Entrust>> value) {
                        super.onNext(value);
                        entrustList.postValue(value.data);
                    }
                });
        return entrustList;
    }

    // Refreshes both currency lists every 5 seconds until the activity pauses.
    public void startPolling() {
        // A second call would otherwise add a second timer, so any live one is disposed first; a
        // handle that is already disposed is left alone.
        if (intervalDisposable != null && !intervalDisposable.isDisposed())
            intervalDisposable.dispose();
        // interval(0, 5, SECONDS) emits tick 0 at once, then tick 1 at 5 s, tick 2 at 10 s, and so
        // on. Observing on io keeps the tick handler off the main thread, since it only starts
        // requests.
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ActivityLifecycleManager.getInstance()
                        .getActivity(MainActivity.class).lifecycleProvider
                        .bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping this handle is what lets the next startPolling call stop this
                        // timer.
                        intervalDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Long i) {
                        super.onNext(i);
                        // Each tick starts two independent requests whose replies are not ordered
                        // against each other or against earlier ticks, so a slow reply from an
                        // earlier tick may be posted after a newer one. Both requests are also
                        // bound to ON_PAUSE, so requests still in flight end with the timer.
                        repository.getCurrencies()
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(ActivityLifecycleManager.getInstance()
                                        .getActivity(MainActivity.class).lifecycleProvider
                                        .bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                                .subscribe(new BaseObserver<BaseResponse<List<Currency>>>() {
                                    @Override
                                    public void onNext(BaseResponse<List<Currency>> value) {
                                        super.onNext(value);
                                        // Fills currencyList, while the second request fills
                                        // allCurrencyList; observers of one list get no signal
                                        // about the other.
                                        currencyList.postValue(value.data);
                                        Log.e("currencys_","Currencys: 333onNext");
                                    }
                                });

                        repository.getAllCurrencies()
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(ActivityLifecycleManager.getInstance()
                                        .getActivity(MainActivity.class).lifecycleProvider
                                        .bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                                .subscribe(new BaseObserver<BaseResponse<List<Currency>>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        // Overwritten on every tick, so only the most recent
                                        // all-currencies subscription is held.
                                        currencyDisposable = d;
                                    }

                                    @Override
                                    public void onNext(BaseResponse<List<Currency>> value) {
                                        super.onNext(value);
                                        Log.e("currencys_","Currencys: all onNext");
                                        allCurrencyList.postValue(value.data);
                                    }
                                });
                    }

                });
    }

    /**
     * Sends the assets request with a new CryptoHelper. The same helper then decrypts the reply's
     * data using its sign, and the resulting JSON text is parsed into an AssetsBean. The
     * RefreshBean is created once per call and posted with success set to true; if decrypting or
     * parsing fails, nothing is posted.
     */
    public MutableLiveData<RefreshBean<AssetsBean>> loadAssets(String path) {

        RefreshBean result = new RefreshBean();

        try {
            // The same instance is given to getAssets and later used for decrypt, so both steps
            // share one helper per call.
            CryptoHelper cryptoHelper = new CryptoHelper();

            assetsApi.getAssets(path, cryptoHelper)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ActivityLifecycleManager.getInstance()
                            .getActivity(MainActivity.class).lifecycleProvider
                            .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onNext(BaseResponse<String> value) {
                            super.onNext(value);
                            try {
                                String data = cryptoHelper.decrypt(value.sign, value.data);
                                Log.e("assets_","data loaded");
                                AssetsBean bean = JsonParser.parseObject(data, AssetsBean.class);
                                result.setSuccess(true);
                                result.setData(bean);
                                assetsData.postValue(result);
                            } catch (Exception e) {
                                // Decrypt and parse failures go through this observer's onError,
                                // which only passes them on to BaseObserver.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions raised while the chain is set up land here; errors of the request
            // itself reach onError instead.
            e.printStackTrace();
        }

        return assetsData;
    }

    /**
     * Two steps: getKey returns an IBTCKey, and only after it arrives is placeOrder sent with that
     * key's data and the caller's arguments. If the key request fails, no order request is sent
     * and this call's LiveData gets no value.
     */
    public MutableLiveData<String> placeOrder(int buyOrSell, int orderType, String number, String price, String tradeToken) {
        final MutableLiveData<String> orderMessageHolder = orderMessage = new MutableLiveData<>();

        repository.getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance()
                        .getActivity(MainActivity.class).lifecycleProvider
                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> value) {
                        super.onNext(value);
                        // compose comes before subscribeOn here, but the chain is still bound to
                        // ON_DESTROY and still runs on io, with results on the main thread.
                        repository.placeOrder(value.data, buyOrSell, orderType, number, price, tradeToken)
                                .compose(ActivityLifecycleManager.getInstance()
                                        .getActivity(MainActivity.class).lifecycleProvider
                                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> value) {
                                        super.onNext(value);
                                        orderMessageHolder.postValue(value.msg);
                                    }
                                });
                    }
                });
        return orderMessage;
    }

    /**
     * Same key-then-request sequence as placeOrder, sending the cancel with the fetched key and
     * entrustId, entrustType, pair, currency and tradeToken. Each call gets a new LiveData, held
     * in cancelMessageHolder, so a reply is posted to the object returned by its own call.
     */
    public MutableLiveData<String> cancelOrder(int entrustId, int entrustType, String pair, String currency, String tradeToken) {
        final MutableLiveData<String> cancelMessageHolder = cancelMessage = new MutableLiveData<>();

        repository.getKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance()
                        .getActivity(MainActivity.class).lifecycleProvider
                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {
                    @Override
                    public void onNext(BaseResponse<IBTCKey> value) {
                        super.onNext(value);
                        repository.cancelOrder(value.data, entrustId, entrustType, pair, currency, tradeToken)
                                .compose(ActivityLifecycleManager.getInstance()
                                        .getActivity(MainActivity.class).lifecycleProvider
                                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse<String>>() {
                                    @Override
                                    public void onNext(BaseResponse<String> value) {
                                        super.onNext(value);
                                        cancelMessageHolder.postValue(value.msg);
                                    }
                                });
                    }
                });

        return cancelMessage;
    }
}
