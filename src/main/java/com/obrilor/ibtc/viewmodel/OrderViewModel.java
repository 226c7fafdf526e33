/*
 * Loads three paged order lists (open, completed and history) for type numbers 0, 1 and 2, and
 * cancels orders. loadOrders and reloadOrders dispatch by type and fall back to type 0 for any
 * other number. Each request is bound to MainActivity's lifecycle until ON_DESTROY, looked up
 * through AppManager when the call starts, so that activity must exist at that moment. Page
 * counters start at 1, are passed directly to the API, and are incremented after each reply; each
 * load publishes into a new holder stored in the matching field.
 */
package com.obrilor.ibtc.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.obrilor.IBTCBase.BaseObserver;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.api.OrderApi;
import com.obrilor.ibtc.beam.Order;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderViewModel extends AndroidViewModel {
    private MutableLiveData<List<Order>> ordersType0;
    private MutableLiveData<List<Order>> ordersType1;
    private MutableLiveData<List<Order>> ordersType2;
    public MutableLiveData<String> message;
    private OrderApi orderRepo = new OrderApi();
    /**
     * Each counter holds the next page to request; a reply advances it and a reload sets it back
     * to 1.
     */
    private int pageType0 = 1, pageType1 = 1, pageType2 = 1;

    public OrderViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<Order>> reloadOrdersType0() {
        // The counter is passed as-is, unlike the asset view models' counter + 1, so 1 requests
        // page 1 and a reply moves it to 2.
        pageType0 = 1;
        return loadOrdersType0();
    }

    public MutableLiveData<List<Order>> reloadOrdersType1() {
        pageType1 = 1;
        return loadOrdersType1();
    }

    public MutableLiveData<List<Order>> reloadOrdersType2() {
        pageType2 = 1;
        return loadOrdersType2();
    }

    public MutableLiveData<List<Order>> reloadOrders(int type) {
        switch (type) {
            case 0:
                return reloadOrdersType0();
            case 1:
                return reloadOrdersType1();
            case 2:
                return reloadOrdersType2();
            default:
                // Any type outside 0 to 2, negative numbers included, reloads the open-order list.
                return reloadOrdersType0();
        }
    }

    public MutableLiveData<List<Order>> loadOrders(int type) {
        switch (type) {
            case 0:
                return loadOrdersType0();
            case 1:
                return loadOrdersType1();
            case 2:
                return loadOrdersType2();
            default:
                // Unknown types load the next open-order page, matching reloadOrders' fallback.
                return loadOrdersType0();
        }

    }

    public MutableLiveData<List<Order>> loadOrdersType0() {
        final MutableLiveData<List<Order>> ordersType0Holder = ordersType0 = new MutableLiveData<>();
        // findActivity runs when the load starts; bindUntilEvent(ON_DESTROY) ends the stream when
        // MainActivity is destroyed, so a reply arriving after that is dropped.
        orderRepo.getOpenOrders(pageType0).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver() {
            // Only onNext is overridden, so failures are left entirely to BaseObserver and no
            // value is set.
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<Order>>) o);
            }

            public void handleResponse(BaseResponse<List<Order>> s) {
                super.onNext(s);
                ordersType0Holder.setValue(s.data);
                // Advancing only after a reply means a failed request is retried with the same
                // page next time.
                pageType0++;
            }
        });
        return ordersType0;
    }

    /**
     * Type 2 maps to getHistoryOrders, although this method sits before loadOrdersType1.
     */
    public MutableLiveData<List<Order>> loadOrdersType2() {
        final MutableLiveData<List<Order>> ordersType2Holder = ordersType2 = new MutableLiveData<>();
        orderRepo.getHistoryOrders(pageType2).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<Order>>) o);
            }

            public void handleResponse(BaseResponse<List<Order>> s) {
                super.onNext(s);
                ordersType2Holder.setValue(s.data);
                pageType2++;
            }
        });
        return ordersType2;
    }

    /**
     * Type 1 maps to getCompletedOrders.
     */
    public MutableLiveData<List<Order>> loadOrdersType1() {
        final MutableLiveData<List<Order>> ordersType1Holder = ordersType1 = new MutableLiveData<>();
        orderRepo.getCompletedOrders(pageType1).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<Order>>) o);
            }

            public void handleResponse(BaseResponse<List<Order>> s) {
                super.onNext(s);
                ordersType1Holder.setValue(s.data);
                pageType1++;
            }
        });
        return ordersType1;
    }

    public MutableLiveData<String> cancelOrder(int orderID) {
        // Each cancel replaces message with a new holder, so the caller must observe the returned
        // one to see this call's result.
        final MutableLiveData<String> messageHolder = message = new MutableLiveData<>();
        orderRepo.cancelOrder(orderID).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppManager.getInstance().findActivity(MainActivity.class).lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<Object>) o);
            }

            public void handleResponse(BaseResponse<Object> s) {
                super.onNext(s);
                // Observers receive the reply's msg text; the response data is not used.
                messageHolder.setValue(s.msg);
            }
        });

        return message;
    }
}
