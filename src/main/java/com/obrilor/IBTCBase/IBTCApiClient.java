/*
 * Process-wide Retrofit client that exposes ApiService. initService stores the service created
 * from the Retrofit instance it is given, and getService returns null until that has happened.
 */
package com.obrilor.IBTCBase;

import android.content.Context;

import com.obrilor.api.ApiService;
import com.obrilor.mynetwork.http.BaseRetrofitClient;

import retrofit2.Retrofit;

public class IBTCApiClient extends BaseRetrofitClient {
    private ApiService service;

    private IBTCApiClient() {
        super();
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * builds exactly one instance.
     */
    private static class InstanceHolder {
        private static IBTCApiClient instance = new IBTCApiClient();
    }

    public static IBTCApiClient getInstance() {
        return InstanceHolder.instance;
    }


    @Override
    protected void initService(Retrofit retrofit) {
        service = retrofit.create(ApiService.class);
    }


    public ApiService getService() {
        return service;
    }

    @Override
    protected Context getContext() {
        return IBTCApplication.getAppContext();
    }

    @Override
    protected String getBaseUrl() {
        // The system property ibtc.base_url, when set, replaces the default base address.
        return System.getProperty("ibtc.base_url", "https://trade.exchange.example");
    }
}
