/*
 * Submits bank, crypto and confirm withdrawals as signed maps, and sends the withdrawal SMS code
 * as a plain map. Each signed call passes its map through buildSignedParams with the caller's
 * IBTCKey. Each goes to its own endpoint: withdraw, requestWithdraw or xptWithdraw.
 */
package com.obrilor.ibtc.api;

import android.text.TextUtils;
import android.util.Log;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawApi extends ApiRequestHelper {

    
    public Observable<BaseResponse<ResultBean>> submitBankWithdraw(IBTCKey key,String uid, String google, String code, String wid, String amount,
            String bankName,String swift,String cardNumber,String cardName) throws Exception {

        Map<String, String> params = new HashMap<String, String>();
        // Nine keys go out. swift is sent as bank_code, cardNumber as account_number and cardName
        // as account_name.
        params.put("uid", uid);
        params.put("google_code", google);
        params.put("code", code);
        params.put("wid", wid);
        params.put("amount", amount);
        params.put("bank", bankName);
        params.put("bank_code", swift);
        params.put("account_number", cardNumber);
        params.put("account_name", cardName);
        return IBTCApiClient.getInstance().getService().withdraw(buildSignedParams(key, params));
    }

    public Observable<BaseResponse<String>> sendWithdrawCode(String phone,String areaId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("area_id", areaId);
        return IBTCApiClient.getInstance().getService().sendSmsVerification(params);
    }
    
    public Observable<BaseResponse<ResultBean>> submitCryptoWithdraw(IBTCKey key,String uid, String google, String code, String wid, String amount,
            String address,String destTag) {

        // Same uid, google_code, code, wid and amount keys as the bank form, with address in place
        // of the bank fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("google_code", google);
        params.put("code", code);
        params.put("wid", wid);
        params.put("amount", amount);
        params.put("address", address);
        // TextUtils.isEmpty is true for null and for "", so dest_tag is left out in both cases,
        // while "123" would be sent.
        if(!TextUtils.isEmpty(destTag)) {
            params.put("dest_tag", destTag);
        }
        Log.e("withdrawal_","uid:"+uid+"-amount："+amount+"-address："+address+"-dest_tag："+destTag+"-wid："+wid);
        return IBTCApiClient.getInstance().getService().requestWithdraw(buildSignedParams(key, params));
    }
    
    public Observable<BaseResponse<ResultBean>> confirmWithdraw(IBTCKey key, String google, String code, String wid, String amount, String address) {
        
        // No uid is sent here. The address argument goes out as account_number, the key the bank
        // form uses for its card number.
        Map<String, String> params = new HashMap<String, String>();
        params.put("wid", wid);
        params.put("amount", amount);
        params.put("google_code", google);
        params.put("account_number", address);
        params.put("code", code);
        return IBTCApiClient.getInstance().getService().xptWithdraw(buildSignedParams(key, params));
    }
}
