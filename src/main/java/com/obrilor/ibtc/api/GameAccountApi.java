package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GameAccountApi extends ApiRequestHelper {

    
    /**
     * playId goes out as "player_id". The whole map, password included, passes through
     * buildSignedParams with the given key. This is the login sent again with the Google code
     * (factory), so it posts to api/login and its reply is the encrypted user, as for login.
     */
    public Observable<BaseResponse<String>> bindGameAccount(IBTCKey key, String areaId,String playId, String userName, String password,String factory) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("player_id", playId);
        params.put("user_name", userName);
        params.put("password", password);
        params.put("factory", factory);
        return IBTCApiClient.getInstance().getService().login(buildSignedParams(key, params));
    }
}
