/*
 * Pages three order lists and a message query through OrderApi for MainActivity, with one page
 * counter per list. Tab index 0 loads queryPage, 1 loads queryDate, and 2 loads queryType; any
 * other index falls back to tab 0. selectTab resets the matching counter to 1 before loading,
 * while showTab loads with the current counter. Each successful response increments that counter,
 * so repeated showTab calls walk forward one page at a time. Every request is bound to
 * MainActivity's lifecycle and disposed at ON_DESTROY.
 */
package com.obrilor.ibtc.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.api.OrderApi;
import com.obrilor.ibtc.beam.Order;
import com.obrilor.mybasecommon.manager.ActivityLifecycleManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BusinessRecordViewModel extends AndroidViewModel {

    private OrderApi orderApi = new OrderApi();

    private MutableLiveData<List<Order>> ordersByPage;
    /**
     * Passed to queryPage as is, with no + 1. Trace: selectTab(0) requests page 1 and success sets
     * 2; showTab(0) then requests page 2.
     */
    private int firstTabPage = 1;
    public MutableLiveData<String> messageLiveData;

    private MutableLiveData<List<Order>> ordersByType;
    /**
     * Counter for queryDate, used by loadThirdTab, which selectTab and showTab reach with index 1.
     */
    private int thirdTabPage = 1;

    private MutableLiveData<List<Order>> ordersByDate;
    /**
     * Counter for queryType, used by loadSecondTab, which selectTab and showTab reach with index
     * 2.
     */
    private int secondTabPage = 1;

    public BusinessRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<Order>> restartFirstTab() {
        firstTabPage = 1;
        return loadFirstTab();
    }

    public MutableLiveData<List<Order>> restartThirdTab() {
        thirdTabPage = 1;
        return loadThirdTab();
    }

    public MutableLiveData<List<Order>> restartSecondTab() {
        secondTabPage = 1;
        return loadSecondTab();
    }


    /**
     * Starts a tab from page 1. Index 1 goes to the queryDate list and index 2 to the queryType
     * list; any index outside 0 to 2 behaves like 0.
     */
    public MutableLiveData<List<Order>> selectTab(int tab) {
        switch (tab) {
            case 0:
                return restartFirstTab();
            case 1:
                return restartThirdTab();
            case 2:
                return restartSecondTab();
            default:
                return restartFirstTab();
        }
    }

    /**
     * Loads the next page of a tab without resetting its counter, using the same index mapping and
     * fallback as selectTab.
     */
    public MutableLiveData<List<Order>> showTab(int tab) {
        switch (tab) {
            case 0:
                return loadFirstTab();
            case 1:
                return loadThirdTab();
            case 2:
                return loadSecondTab();
            default:
                return loadFirstTab();
        }
    }

    public MutableLiveData<List<Order>> loadFirstTab() {
        final MutableLiveData<List<Order>> ordersByPageHolder = ordersByPage = new MutableLiveData<>();
        // The MainActivity lifecycle provider is looked up on every call, so the request is tied
        // to whichever instance the manager holds at that moment.
        orderApi.queryPage(firstTabPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance().forActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Order>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Order>> response) {
                        super.onNext(response);
                        ordersByPageHolder.postValue(response.data);
                        // There is no onError override, so a failed page posts nothing and leaves
                        // the counter where it was for a retry.
                        firstTabPage++;
                    }

                });
        return ordersByPage;
    }

    public MutableLiveData<List<Order>> loadSecondTab() {
        final MutableLiveData<List<Order>> ordersByTypeHolder = ordersByType = new MutableLiveData<>();
        orderApi.queryType(secondTabPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance().forActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Order>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Order>> response) {
                        super.onNext(response);
                        ordersByTypeHolder.postValue(response.data);
                        // Only advances after a successful queryType response, mirroring the first
                        // tab.
                        secondTabPage++;
                    }

                });
        return ordersByType;
    }

    public MutableLiveData<List<Order>> loadThirdTab() {
        final MutableLiveData<List<Order>> ordersByDateHolder = ordersByDate = new MutableLiveData<>();
        orderApi.queryDate(thirdTabPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance().forActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<List<Order>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Order>> response) {
                        super.onNext(response);
                        ordersByDateHolder.postValue(response.data);
                        // Only advances after a successful queryDate response.
                        thirdTabPage++;
                    }
                });
        return ordersByDate;
    }

    /**
     * Uses the page given by the caller and touches no tab counter. It posts the response's msg
     * field and not its data.
     */
    public MutableLiveData<String> loadMessage(int page) {
        final MutableLiveData<String> messageLiveDataHolder = messageLiveData = new MutableLiveData<>();
        orderApi.queryMessage(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ActivityLifecycleManager.getInstance().forActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        messageLiveDataHolder.postValue(response.msg);
                    }
                });
        return messageLiveData;
    }

}
