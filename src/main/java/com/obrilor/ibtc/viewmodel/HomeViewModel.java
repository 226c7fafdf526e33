/*
 * Backs the home screen: each getter starts a network request on the IO scheduler, handles the
 * reply on the main thread and writes it into a LiveData field that it returns at once, so callers
 * observe the returned object rather than wait for a value. Every request is bound through
 * AppManager to the MainActivity lifecycle provider, ending at ON_DESTROY, or at ON_PAUSE for
 * currency polling, so MainActivity must be registered there before any method runs. Order
 * placement is a chain: fetch a signing key, then send the buy or sell order with it. Assets come
 * back through an RsaUtil instance that is created per call and also reads the reply.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.api.HomeApi;
import com.obrilor.ibtc.api.WalletApi;
import com.obrilor.ibtc.beam.Announcement;
import com.obrilor.ibtc.beam.AssetsBean;
import com.obrilor.ibtc.beam.Banner;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.RsaUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Source of the banner, announcement, user, entrust, currency, signing key and order requests
     * used below.
     */
    private HomeApi repository = new HomeApi();

    public androidx.lifecycle.MutableLiveData<String> statusMessage;

    /**
     * Holds the LiveData made by the most recent addKey call; each call replaces it.
     */
    public androidx.lifecycle.MutableLiveData<String> addKeyResult;

    /**
     * Holds the LiveData made by the most recent editKey call; each call replaces it.
     */
    public androidx.lifecycle.MutableLiveData<String> editKeyResult;

    /**
     * The fields from here down are created once and reused by every call of their getter, so
     * observers attached earlier keep getting later results.
     */
    public androidx.lifecycle.MutableLiveData<List<Entrust>> entrusts = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<RefreshBean<List<Banner>>> banners = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<Announcement> announcement = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<String> userMessage = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<List<Currency>> currencies = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<List<Currency>> allCurrencies = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<RefreshBean<AssetsBean>> assets = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Used only by getAssets.
     */
    private WalletApi assetsRepository = new WalletApi();

    /**
     * Set when the interval subscription starts; startCurrencyPolling checks it so a second call
     * cancels the first timer instead of running two.
     */
    Disposable pollingDisposable;

    /**
     * Overwritten on every polling tick with the subscription of that tick's full currency
     * request, so it only ever holds the latest one.
     */
    Disposable allCurrencyDisposable;

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Publishes a RefreshBean so observers can tell outcomes apart: success true with the list on
     * a reply, success false on an error. The bean is created per call, so a failure carries no
     * data from an earlier success.
     */
    public androidx.lifecycle.MutableLiveData<RefreshBean<List<Banner>>> getBanners() {
        final RefreshBean refreshBean = new RefreshBean();
        // Network work runs on IO; results are observed on the main thread because
        // LiveData.setValue must be called there.
        repository.listBanners().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Banner>>>() {

                    @Override
                    public void onNext(BaseResponse<List<Banner>> response) {
                        super.onNext(response);
                        refreshBean.setSuccess(true);
                        refreshBean.setData(response.data);
                        banners.setValue(refreshBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshBean.setSuccess(false);
                        banners.setValue(refreshBean);
                    }
                });
        // Returned before the request finishes; the value arrives later.
        return banners;
    }

    /**
     * Only replies are handled, so after an error announcement keeps its previous value and
     * observers are not notified.
     */
    public androidx.lifecycle.MutableLiveData<Announcement> getAnnouncement() {
        repository.getAnnouncement().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<Announcement>>() {

                    @Override
                    public void onNext(BaseResponse<Announcement> response) {
                        super.onNext(response);
                        announcement.setValue(response.data);
                    }
                });
        return announcement;
    }

    /**
     * On a reply the user is saved through UserDbUtil and set as the application's current user
     * before the message is published, so observers of userMessage can read the stored user when
     * notified.
     */
    public androidx.lifecycle.MutableLiveData<String> getUser() {
        repository.getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<UserBean>>() {

                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        super.onNext(response);
                        UserDbUtil.insertUser(response.data);
                        // The cast requires the Application to be an IBTCApplication; any other
                        // type throws ClassCastException here.
                        IBTCApplication application = (IBTCApplication) getApplication();
                        application.setCurrentUser(response.data);
                        // Observers receive the response message, not the user itself.
                        userMessage.setValue(response.msg);
                    }
                });
        return userMessage;
    }

    /**
     * Like getAnnouncement, an error leaves entrusts unchanged and unannounced.
     */
    public androidx.lifecycle.MutableLiveData<List<Entrust>> getEntrusts() {
        repository.listEntrusts().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Entrust>>>() {

                    @Override
                    public void onNext(BaseResponse<List<Entrust>> response) {
                        super.onNext(response);
                        entrusts.setValue(response.data);
                    }
                });
        return entrusts;
    }

    // Reloads both currency lists every 5 seconds until the activity pauses.
    public void startCurrencyPolling() {
        // Without this, every call would add another five-second timer and multiply the requests.
        if(pollingDisposable != null && !pollingDisposable.isDisposed()){
            pollingDisposable.dispose();
        }
        // interval(0, 5, SECONDS) emits at once and then every five seconds, so ticks land at 0 s,
        // 5 s, 10 s and so on. Ticks are observed on IO, so onNext runs off the main thread; the
        // inner requests switch to the main thread themselves.
        Observable.interval(0, 5, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(new BaseObserver<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next call of startCurrencyPolling can dispose this
                        // subscription.
                        pollingDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);

                        // Each tick fires two independent requests whose replies may arrive in
                        // either order. Both are also bound to ON_PAUSE, so requests still in
                        // flight are dropped when the activity pauses.
                        repository.listCurrencyTypes().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                                .subscribe(new BaseObserver<BaseResponse<List<Currency>>>() {

                                    @Override
                                    public void onNext(BaseResponse<List<Currency>> response) {
                                        super.onNext(response);
                                        currencies.setValue(response.data);

                                        Log.e("currencys_", "Currencys: 333onNext");
                                    }
                                });

                        repository.listCurrencies().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                                .subscribe(new BaseObserver<BaseResponse<List<Currency>>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        allCurrencyDisposable = d;
                                    }

                                    @Override
                                    public void onNext(BaseResponse<List<Currency>> response) {
                                        super.onNext(response);
                                        Log.e("currencys_", "Currencys: all onNext");
                                        allCurrencies.setValue(response.data);
                                    }
                                });
                    }
                });
    }

    /**
     * The same rsaUtil passed to fetchUserDetail is later given the reply's sign and data, so
     * request and reply must share one instance. The result is parsed as JSON into an AssetsBean
     * and published in a RefreshBean with a success flag.
     */
    public androidx.lifecycle.MutableLiveData<RefreshBean<AssetsBean>> getAssets(String userName) {
        final RefreshBean refreshBean = new RefreshBean();
        try {
            RsaUtil rsaUtil = new RsaUtil();
            assetsRepository.fetchUserDetail(userName, rsaUtil).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new BaseObserver<BaseResponse<String>>() {

                        @Override
                        public void onNext(BaseResponse<String> response) {
                            super.onNext(response);
                            try {
                                // Any exception while reading or parsing the reply falls to the
                                // catch below and is reported as a failure.
                                String content = rsaUtil.decryptBytesPayload(response.sign, response.data);
                                Log.e("Assets","data received");
                                AssetsBean data = JsonUtil.fromJson2(content, AssetsBean.class);
                                refreshBean.setSuccess(true);
                                refreshBean.setData(data);
                                assets.setValue(refreshBean);
                            } catch (Exception e) {
                                // Routes decode or parse failures through the same path as network
                                // errors, so observers see success false in both cases.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            refreshBean.setSuccess(false);
                            assets.setValue(refreshBean);
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while building the request is only printed; assets then keeps
            // its previous value.
            e.printStackTrace();
        }
        return assets;
    }

    /**
     * Creates a fresh LiveData per call, so each order gets its own result. The signing key from
     * the first request is passed with the order values to placeBuyOrder, and the order reply's
     * message is published. Only replies are handled, so an error in either step leaves result
     * without a value.
     */
    public androidx.lifecycle.MutableLiveData<String> addKey(int kLineIntervalType, int currencyId, String price, String volume, String code) {

        final androidx.lifecycle.MutableLiveData<String> result = new androidx.lifecycle.MutableLiveData<>();
        addKeyResult = result;

        repository.fetchSigningKey().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {

                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        // The inner request is bound to the same ON_DESTROY event, so leaving
                        // MainActivity cancels the order request if it is still pending.
                        repository.placeBuyOrder(response.data, kLineIntervalType, currencyId, price, volume, code)
                                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse<String>>() {

                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        super.onNext(response);
                                        result.setValue(response.msg);
                                    }
                                });
                    }
                });

        return result;
    }

    /**
     * Same two-step chain as addKey, but the key and values go to placeSellOrder and the LiveData
     * is kept in editKeyResult.
     */
    public androidx.lifecycle.MutableLiveData<String> editKey(int kLineIntervalType, int currencyId, String price, String volume, String code) {

        final androidx.lifecycle.MutableLiveData<String> result = new androidx.lifecycle.MutableLiveData<>();
        editKeyResult = result;

        repository.fetchSigningKey().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<IBTCKey>>() {

                    @Override
                    public void onNext(BaseResponse<IBTCKey> response) {
                        super.onNext(response);
                        repository.placeSellOrder(response.data, kLineIntervalType, currencyId, price, volume, code)
                                .compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse<String>>() {

                                    @Override
                                    public void onNext(BaseResponse<String> response) {
                                        super.onNext(response);
                                        result.setValue(response.msg);
                                    }
                                });
                    }
                });

        return result;
    }
}
