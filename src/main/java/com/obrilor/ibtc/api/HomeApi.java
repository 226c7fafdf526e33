/*
 * Fetches home screen data (banners, the notice, user info, currency lists and entrusts) and
 * places buy or sell orders. Each method builds an optional parameter map and returns the
 * service's Observable as it is. Only the two order methods sign their maps, through
 * buildSignedParams with the caller's IBTCKey.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.Announcement;
import com.obrilor.ibtc.beam.Banner;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeApi extends ApiRequestHelper {

    /**
     * @summary 获取首页横幅
     */
    public Observable<BaseResponse<List<Banner>>> listBanners() {
        return IBTCApiClient.getInstance().getService().getBanners();
    }

    public Observable<BaseResponse<Announcement>> getAnnouncement() {
        return IBTCApiClient.getInstance().getService().getNotice();
    }
    
    public Observable<BaseResponse<UserBean>> getUserInfo() {
        return IBTCApiClient.getInstance().getService().updateInfo();
    }
    
    public Observable<BaseResponse<List<Currency>>> listCurrencyTypes() {
        Map<String, String> params = new HashMap<String, String>();
        // type "1" is the only filter sent to searchDigitalCurrencies.
        params.put("type", "1");
        return IBTCApiClient.getInstance().getService().searchDigitalCurrencies(params);
    }

    
    public Observable<BaseResponse<List<Currency>>> listCurrencies() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        return IBTCApiClient.getInstance().getService().getDigitalCurrencies();
    }


    public Observable<BaseResponse<List<Entrust>>> listEntrusts() {
        return IBTCApiClient.getInstance().getService().getFiveCurrent();
    }

    
    public Observable<BaseResponse<String>> placeBuyOrder(IBTCKey key,int wallet, int type, String price, String number, String trade) {
        Map<String, String> params = new HashMap<String, String>();
        // wallet and type are sent as decimal text, so wallet 3 gives "3". price and number stay
        // the strings the caller passed and are not parsed or rounded here.
        params.put("wallet", wallet+"");
        params.put("type", type+"");
        params.put("price", price);
        params.put("number", number);
        params.put("trade", trade);
        return IBTCApiClient.getInstance().getService().webBuy(buildSignedParams(key, params));
    }

    
    /**
     * Same five keys and conversions as placeBuyOrder; only the endpoint differs, webSell instead
     * of webBuy.
     */
    public Observable<BaseResponse<String>> placeSellOrder(IBTCKey key, int wallet, int type, String price, String number, String trade) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("wallet", wallet+"");
        params.put("type", type+"");
        params.put("price", price);
        params.put("number", number);
        params.put("trade", trade);

        return IBTCApiClient.getInstance().getService().webSell(buildSignedParams(key, params));
    }



}
