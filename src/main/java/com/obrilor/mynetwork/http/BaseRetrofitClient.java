package com.obrilor.mynetwork.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrilor.ibtc.tool.BaseResponseFilter;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit (OkHttp, Gson, RxJava2 Observables) and hands it to the subclass.
 *
 * Protocol decisions, kept in step with the stub server (stubs/stubserver/StubServer.java):
 * 1. Status codes (Code): SUCCESS 200, 104 no e-mail bound, TOKEN_ERROR 401, NOT_TOKEN 402,
 *    TOKEN_EXPIRED 403, ANOTHER_DEVICE_LOGIN 405, INPUT_GOOGLE 406. Business errors come with HTTP
 *    200 and one of these statuses (or 400 for a plain refusal) and a message.
 * 2. The access token saved at login in SharedPreferences "AccessSet" (keys access_token and
 *    token_type) goes with every request as the header "Authorization: {token_type} {access_token}"
 *    ("Bearer" when no type is saved); no header while no token is saved.
 * 3. RSA is PKCS#1 v1.5 both ways and every cipher text is Base64 without line breaks; a public
 *    key travels as PEM: header line, one Base64 line of the X.509 key, footer line.
 * 4. Encrypted replies (login, its Google-code retry, getbank, userbalance) carry sign = the
 *    16-char AES key RSA-encrypted to the request's "pub", data = Base64 AES-128-CBC cipher text:
 *    read with RsaUtil.decryptBytesPayload.
 * 5. IBTCKey's JSON field is "publicKey" (the server key PEM; pubKeyMd5 is the MD5 of that text).
 * 6. The Google-code login retry (GameAccountApi.bindGameAccount) is api/login sent again with
 *    "factory" (the 6-digit code) in the signed data.
 * 7. api/googlechange has no caller; the server treats it as api/google.
 * 8. Every BaseResponse reply passes BaseResponseFilter: a status other than SUCCESS is posted on
 *    RxBus and ends the stream with an error whose message is the status.
 */
public abstract class BaseRetrofitClient {

    private static final String SP_ACCESS_SET = "AccessSet";

    public BaseRetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new FilterCallAdapterFactory(RxJava2CallAdapterFactory.create()))
                .build();
        initService(retrofit);
    }

    protected abstract void initService(Retrofit retrofit);

    protected abstract Context getContext();

    protected abstract String getBaseUrl();

    /**
     * Reads the token on every request, so a login or logout takes effect on the next call.
     */
    private class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Context context = getContext();
            if (context == null) {
                return chain.proceed(request);
            }
            SharedPreferences sp = context.getSharedPreferences(SP_ACCESS_SET, Context.MODE_PRIVATE);
            String token = sp.getString("access_token", "");
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request);
            }
            String type = sp.getString("token_type", "");
            return chain.proceed(request.newBuilder()
                    .header("Authorization", (TextUtils.isEmpty(type) ? "Bearer" : type) + " " + token)
                    .build());
        }
    }

    /**
     * Wraps the RxJava2 adapter so that every Observable of a BaseResponse is filtered by
     * BaseResponseFilter.
     */
    private static class FilterCallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory delegate;

        FilterCallAdapterFactory(CallAdapter.Factory delegate) {
            this.delegate = delegate;
        }

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            if (adapter == null || getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)
                    || getRawType(getParameterUpperBound(0, (ParameterizedType) returnType)) != BaseResponse.class) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    return ((Observable<BaseResponse>) adapter.adapt(call)).filter(new BaseResponseFilter());
                }
            };
        }
    }
}
