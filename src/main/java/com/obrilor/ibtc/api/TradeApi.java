/*
 * Places buy and sell orders, cancels an order, and lists currencies and entrusts. The order
 * methods build the same five keys as HomeApi's and pass them through buildSignedParams; they
 * differ only in hitting webBuy or webSell. cancelTrade matches OrderApi.cancelOrder.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeApi extends ApiRequestHelper {

    
    public Observable<BaseResponse<String>> placeBuyOrder(IBTCKey key,int wallet, int type, String price, String number, String trade) {
        Map<String, String> params = new HashMap<String, String>();
        // wallet and type are turned into decimal text, so type 2 becomes "2". price and number
        // are sent as the caller formatted them.
        params.put("wallet", wallet+"");
        params.put("type", type+"");
        params.put("price", price);
        params.put("number", number);
        params.put("trade", trade);

        return IBTCApiClient.getInstance().getService().webBuy(buildSignedParams(key, params));
    }

    public Observable<BaseResponse<String>> placeSellOrder(IBTCKey key,int wallet, int type, String price, String number, String trade) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("wallet", wallet+"");
        params.put("type", type+"");
        params.put("price", price);
        params.put("number", number);
        params.put("trade", trade);
        return IBTCApiClient.getInstance().getService().webSell(buildSignedParams(key, params));
    }

    public Observable<BaseResponse<Object>> cancelTrade(int id) {
        // Integer values keep id numeric for revokeOrder.
        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("id", id);
        return IBTCApiClient.getInstance().getService().revokeOrder(params);
    }

    /**
     * No parameters are sent; the service's currency list comes back unchanged.
     */
    public Observable<BaseResponse<List<Currency>>> listCurrencies() {
        return IBTCApiClient.getInstance().getService().getDigitalCurrencies();
    }

    /**
     * Takes no filter and returns the service's entrust list as it is.
     */
    public Observable<BaseResponse<List<Entrust>>> listEntrusts() {
        return IBTCApiClient.getInstance().getService().getFiveCurrent();
    }
}
