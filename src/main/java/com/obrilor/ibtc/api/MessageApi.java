/*
 * Requests one page of messages, sending the page string under page. The class does not extend
 * ApiRequestHelper and signs nothing.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageApi {

    public Observable<BaseResponse<List<MessageBean>>> listMessages(String page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        return IBTCApiClient.getInstance().getService().getMessages(params);
    }
}
