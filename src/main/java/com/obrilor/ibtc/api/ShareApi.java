/*
 * Fetches the share data from the service, with no parameters and no signing.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.ShareBean;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

public class ShareApi extends ApiRequestHelper {

    public Observable<BaseResponse<ShareBean>> getShareInfo() {
        return IBTCApiClient.getInstance().getService().getShare();
    }
}
