/*
 * Sends SMS codes, fetches SMS areas, and posts two signed password forms. One, to forgetPassword,
 * carries phone, captcha and a new password pair; the other, to changePassword, carries the old
 * password and a new pair. Both signed calls pass their maps through buildSignedParams with the
 * caller's key.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterApi extends ApiRequestHelper {
    
    
    public Observable<BaseResponse<String>> registerAccount(IBTCKey key,String areaId,String phone, String password,String captcha,String cfm_password) {
        // Five keys go out, with cfm_password under confirm_password; nothing here compares the
        // two passwords.
        Map<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("phone", phone);
        params.put("captcha", captcha);
        params.put("password", password);
        params.put("confirm_password", cfm_password);
        return IBTCApiClient.getInstance().getService().forgetPassword(buildSignedParams(key, params));
    }

    public Observable<BaseResponse<String>> sendRegisterCode(String areaId,String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("phone", phone);
        // reg is sent with an empty value. sendSignUpCode sends it as "200" and SmsApi.sendSmsCode
        // leaves it out, all to the same sendSms.
        params.put("reg", "");
        return IBTCApiClient.getInstance().getService().sendSms(params);
    }

    public Observable<BaseResponse<List<SMSArea>>> listRegisterSmsAreas() {
        return IBTCApiClient.getInstance().getService().getSmsAreas();
    }
    
    public Observable<BaseResponse<String>> changePassword(IBTCKey key,String old_password,String password,String cfm_password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("old_password", old_password);
        params.put("password", password);
        params.put("confirm_password", cfm_password);
        return IBTCApiClient.getInstance().getService().changePassword(buildSignedParams(key, params));
    }
}
