/*
 * Builds the form fields for a version check, with type fixed at "1" and the current
 * language-and-region value, each as a multipart/form-data RequestBody. It hands them to the
 * shared API client's checkVersion call and returns that Observable for the caller to schedule and
 * subscribe.
 */
package com.obrilor.ibtc.tool;

import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.VersionBean;
import com.obrilor.mybasecommon.bus.LocaleSettings;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VersionApi {

    public Observable<BaseResponse<VersionBean>> fetchVersion() throws Exception {
        Map<String, RequestBody> mupload=new HashMap<>();
        mupload.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), "1"));
        mupload.put("lang", RequestBody.create(MediaType.parse("multipart/form-data"), LocaleSettings.getLanguageWithRegion()));
        return IBTCApiClient.getInstance().getService().checkVersion(mupload);
    }

}
