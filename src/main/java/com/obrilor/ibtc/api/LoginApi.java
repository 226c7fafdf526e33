/*
 * Sends a signed login request and fetches the SMS area list. Before the service sees the login
 * map, it goes through buildSignedParams with the caller's key.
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

public class LoginApi extends ApiRequestHelper {

    public Observable<BaseResponse<String>> loginAccount(IBTCKey key, String areaId,String playerId, String userName, String password) {
        // Four keys go out: user_name, password, player_id and area_id. A null argument is put
        // into the map as it is, since HashMap accepts null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", userName);
        params.put("password", password);
        params.put("player_id", playerId);
        params.put("area_id", areaId);
        return IBTCApiClient.getInstance().getService().login(buildSignedParams(key, params));
    }

    public Observable<BaseResponse<List<SMSArea>>> listLoginSmsAreas() {
        return IBTCApiClient.getInstance().getService().getSmsAreas();
    }
}
