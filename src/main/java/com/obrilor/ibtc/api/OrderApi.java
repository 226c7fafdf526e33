/*
 * Queries open, history and completed orders by id and cancels one order, passing the id straight
 * to the service. Unlike most sibling classes it does not extend ApiRequestHelper, and none of its
 * calls is signed.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.Order;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {


    public Observable<BaseResponse<List<Order>>> getOpenOrders(int id) {
        return IBTCApiClient.getInstance().getService().getCurrentOrders(id);
    }

    public Observable<BaseResponse<List<Order>>> getHistoryOrders(int id) {
        return IBTCApiClient.getInstance().getService().getHistoryOrders(id);
    }

    public Observable<BaseResponse<List<Order>>> getCompletedOrders(int id) {
        return IBTCApiClient.getInstance().getService().getOrderDetail(id);
    }

    public Observable<BaseResponse<Object>> cancelOrder(int id) {
        // An Integer map keeps id numeric for revokeOrder, so 7 stays 7 rather than "7".
        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("id", id);
        return IBTCApiClient.getInstance().getService().revokeOrder(params);
    }

}
