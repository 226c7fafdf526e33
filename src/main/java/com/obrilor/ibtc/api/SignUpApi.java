/*
 * Signs up a phone account through a signed register call and sends the sign-up SMS code. The area
 * list fetch takes no parameters.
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

public class SignUpApi extends ApiRequestHelper {

    public Observable<BaseResponse<String>> signUp(IBTCKey key, String areaId, String phone, String password, String code, String recommender, String confirmPwd) {
        // Seven keys go out. terms is fixed at "200" and confirmPwd goes under con_password.
        // recommender is put even when null, since HashMap accepts null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("phone", phone);
        params.put("code", code);
        params.put("recommender", recommender);
        params.put("password", password);
        params.put("con_password", confirmPwd);
        params.put("terms", "200");
        return IBTCApiClient.getInstance().getService().register(buildSignedParams(key, params));
    }

    public Observable<BaseResponse<String>> sendSignUpCode(String areaId,String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("phone", phone);
        // reg is fixed at "200" here, which sets this request apart from the other sendSms
        // callers.
        params.put("reg", "200");
        return IBTCApiClient.getInstance().getService().sendSms(params);
    }

    public Observable<BaseResponse<List<SMSArea>>> listSignUpSmsAreas() {
        return IBTCApiClient.getInstance().getService().getSmsAreas();
    }
}
