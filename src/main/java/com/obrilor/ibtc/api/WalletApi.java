/*
 * Queries balances, wallet state, asset records, verification status and withdrawal remarks by
 * uid, wid, page or order id. The two balance calls pass their maps through addPubKeyParams with
 * an RsaUtil rather than buildSignedParams. All other calls send plain string maps.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.AssetsRecordBean;
import com.obrilor.ibtc.beam.VerifyBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.mynetwork.crypto.RsaUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletApi extends ApiRequestHelper {

    
    public Observable<BaseResponse<String>> fetchUserDetail(String uid, RsaUtil rsaUtil){
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("uid", uid);
        // Only uid is put here; addPubKeyParams with rsaUtil builds the map the service actually
        // receives.
        return IBTCApiClient.getInstance().getService().getUserBalance(addPubKeyParams(rsaUtil, objectMap));
    }
    
    public Observable<BaseResponse<String>> fetchWalletStatus(String uid, String wid, RsaUtil rsaUtil){
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("uid", uid);
        objectMap.put("wid", wid);
        // Same as fetchUserDetail plus wid, sent to the summary endpoint.
        return IBTCApiClient.getInstance().getService().getUserBalanceSummary(addPubKeyParams(rsaUtil, objectMap));
    }
    
    public Observable<BaseResponse<AssetsRecordBean>> getAssetsRecords(String page, String key){
        Map<String, String> params = new HashMap<String, String>();
        params.put("page",page);
        // The argument named key goes out under wid.
        params.put("wid", key);
        return IBTCApiClient.getInstance().getService().getAssetsRecords(params);
    }
    
    public Observable<BaseResponse<AssetsRecord>> getAssetsRecord(String orderId){
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id",orderId);
        return IBTCApiClient.getInstance().getService().getAssetsRecordDetail(params);
    }
    
    public Observable<BaseResponse<VerifyBean>> getVerifyStatus(String uid){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid",uid);
        return IBTCApiClient.getInstance().getService().checkAllowed(params);
    }

    public Observable<BaseResponse<List<AssetsRecord>>> listWalletRecords(String page,String id,String wid,String type){
        // All four filters go out as given; a null one is still put into the map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page",page);
        params.put("id",id);
        params.put("wid",wid);
        params.put("type",type);
        return IBTCApiClient.getInstance().getService().getRecords(params);
    }
    
    public Observable<BaseResponse<WithdrawRemarkAmount>> getWithdrawRemarkAmount(String wid){
        Map<String, String> params = new HashMap<String, String>();
        // The argument wid is sent under the key type.
        params.put("type",wid);
        return IBTCApiClient.getInstance().getService().getWithdrawRemarkAmount(params);
    }
}
