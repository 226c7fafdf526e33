/*
 * Declares the Retrofit calls to the exchange backend: each method pairs an HTTP verb with an
 * ApiPaths constant and returns an RxJava Observable of BaseResponse around the parsed payload.
 * Form POSTs take a FieldMap, multipart POSTs take ready MultipartBody.Part lists or a RequestBody
 * PartMap, and GETs take a page number or a QueryMap. With Retrofit's RxJava adapter no request is
 * sent until subscription, and each new subscription sends another request. Some endpoints have
 * more than one method: getUserBalance and getUserBalanceSummary are identical, as are withdraw
 * and requestWithdraw.
 */
package com.obrilor.api;

import com.obrilor.ibtc.beam.Announcement;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.AssetsRecordBean;
import com.obrilor.ibtc.beam.Banner;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.CurrencySelectBean;
import com.obrilor.ibtc.beam.Entrust;
import com.obrilor.ibtc.beam.GoogleKey;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.LevelAmount;
import com.obrilor.ibtc.beam.LoginHistory;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.ibtc.beam.Order;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.ibtc.beam.ShareBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.VerifyBean;
import com.obrilor.ibtc.beam.VersionBean;
import com.obrilor.ibtc.beam.WithdrawRemarkAmount;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Each map entry becomes one name=value form field; Retrofit throws IllegalArgumentException
     * for a null key or value instead of sending it.
     */
    @POST(ApiPaths.MESSAGE_PATH)
    @FormUrlEncoded
    Observable<BaseResponse<List<MessageBean>>> getMessages(@FieldMap Map<String, String> map);

    /**
     * Retrofit converts the Object values to strings before encoding, by default through
     * toString(), so a Boolean true is sent as "true".
     */
    @POST(ApiPaths.USER_NOTICE_SETTING_PATH)
    @FormUrlEncoded
    Observable<BaseResponse<String>> setUserNoticeSetting(@FieldMap Map<String, Object> params);

    // Withdraw Remark Amount Methods
    @POST(ApiPaths.WITHDRAW_REMARK_AMOUNT_PATH)
    @FormUrlEncoded
    Observable<BaseResponse<WithdrawRemarkAmount>> getWithdrawRemarkAmount(@FieldMap Map<String, String> params);

    // Public Key Methods
    @POST(ApiPaths.GETPUBLICKEY_PATH)
    Observable<BaseResponse<IBTCKey>> getPublicKey();

    // Current Orders Methods
    @GET(ApiPaths.CURRENT_PATH)
    Observable<BaseResponse<List<Order>>> getCurrentOrders(@Query("page") int page);

    @Multipart
    @POST(ApiPaths.GOOGLECERTIFICATION_PATH)
    Observable<BaseResponse<String>> certifyGoogle(@Part List<MultipartBody.Part> map);

    // Authentication Methods
    @FormUrlEncoded
    @POST(ApiPaths.LOGIN_PATH)
    Observable<BaseResponse<String>> login(@FieldMap Map<String, String> map);

    // User Info Methods
    @POST(ApiPaths.UPDATEINFO_PATH)
    Observable<BaseResponse<UserBean>> updateInfo();

    // History Orders Methods
    @GET(ApiPaths.HISTORY_PATH)
    Observable<BaseResponse<List<Order>>> getHistoryOrders(@Query("page") int page);


    // Deposit Methods
    @Multipart
    @POST(ApiPaths.DEPOSIT_PATH)
    Observable<BaseResponse<ResultBean>> deposit(@Part List<MultipartBody.Part> map);

    /**
     * Posts to GOOGLE_PATH; BINDGOOGLE_PATH belongs to getGoogleKey.
     */
    @FormUrlEncoded
    @POST(ApiPaths.GOOGLE_PATH)
    Observable<BaseResponse<String>> bindGoogle(@FieldMap Map<String, String> map);

    /**
     * With no parameters, Retrofit sends this POST with an empty body; getNotice, getBanners,
     * getDigitalCurrencies, getCurrencies and getShare work the same way.
     */
    @POST(ApiPaths.SMSAREA_PATH)
    Observable<BaseResponse<List<SMSArea>>> getSmsAreas();

    /**
     * The page number is appended as a query parameter, so page 2 requests api/detail?page=2;
     * getCurrentOrders and getHistoryOrders page the same way.
     */
    @GET(ApiPaths.DETAIL_PATH)
    Observable<BaseResponse<List<Order>>> getOrderDetail(@Query("page") int page);

    /**
     * Multipart like certifyGoogle, returning only a String payload.
     */
    @Multipart
    @POST(ApiPaths.REALNAME_PATH)
    Observable<BaseResponse<String>> submitRealName(@Part List<MultipartBody.Part> map);

    /**
     * sendSmsVerification posts the same form to the same path, so both build identical requests.
     */
    @FormUrlEncoded
    @POST(ApiPaths.SENDSMS_PATH)
    Observable<BaseResponse<String>> sendSms(@FieldMap Map<String, String> map);

    /**
     * Returns one Announcement, not a list.
     */
    @POST(ApiPaths.NOTICE_PATH)
    Observable<BaseResponse<Announcement>> getNotice();

    /**
     * Same multipart shape and ResultBean payload as deposit, but on XPTDEPOSIT_PATH; xptWithdraw
     * posts a form map instead.
     */
    @Multipart
    @POST(ApiPaths.XPTDEPOSIT_PATH)
    Observable<BaseResponse<ResultBean>> xptDeposit(@Part List<MultipartBody.Part> map);

    @FormUrlEncoded
    @POST(ApiPaths.REGISTER_PATH)
    Observable<BaseResponse<String>> register(@FieldMap Map<String, String> map);

    @POST(ApiPaths.BANNER_PATH)
    Observable<BaseResponse<List<Banner>>> getBanners();

    @FormUrlEncoded
    @POST(ApiPaths.FORGET_PATH)
    Observable<BaseResponse<String>> forgetPassword(@FieldMap Map<String, String> map);

    @POST(ApiPaths.DIGITAL_PATH)
    Observable<BaseResponse<List<Currency>>> getDigitalCurrencies();

    @FormUrlEncoded
    @POST(ApiPaths.GETBANK_PATH)
    Observable<BaseResponse<String>> getBank(@FieldMap Map<String, String> map);

    @POST(ApiPaths.CURRENCY_PATH)
    Observable<BaseResponse<List<CurrencySelectBean>>> getCurrencies();

    // Withdraw Methods
    @FormUrlEncoded
    @POST(ApiPaths.WITHDRAW_PATH)
    Observable<BaseResponse<ResultBean>> withdraw(@FieldMap Map<String, String> map);

    // Five Current Methods
    @POST(ApiPaths.FIVECURRENT_PATH)
    Observable<BaseResponse<List<Entrust>>> getFiveCurrent();

    // SMS Methods
    @FormUrlEncoded
    @POST(ApiPaths.SENDSMS_PATH)
    Observable<BaseResponse<String>> sendSmsVerification(@FieldMap Map<String, String> map);

    /**
     * Posts to SIGIN_PATH and expects a list of LoginHistory.
     */
    @POST(ApiPaths.SIGIN_PATH)
    Observable<BaseResponse<List<LoginHistory>>> getLoginHistory();

    // User Balance Methods
    @FormUrlEncoded
    @POST(ApiPaths.USERBALANCE_PATH)
    Observable<BaseResponse<String>> getUserBalance(@FieldMap Map<String, String> map);

    @POST(ApiPaths.BINDGOOGLE_PATH)
    Observable<BaseResponse<GoogleKey>> getGoogleKey();

    // User Balance Methods
    @FormUrlEncoded
    @POST(ApiPaths.USERBALANCE_PATH)
    Observable<BaseResponse<String>> getUserBalanceSummary(@FieldMap Map<String, String> map);

    // Authentication Methods
    @POST(ApiPaths.LOGOUT_PATH)
    Observable<BaseResponse<String>> logout();

    /**
     * Integer values are form-encoded as decimal text, so 42 is sent as "42". The payload type is
     * Object, so the reply is not bound to a bean.
     */
    @FormUrlEncoded
    @POST(ApiPaths.REVOKE_PATH)
    Observable<BaseResponse<Object>> revokeOrder(@FieldMap Map<String, Integer> map);

    @POST(ApiPaths.SHARE_PATH)
    Observable<BaseResponse<ShareBean>> getShare();

    /**
     * Each entry becomes a query parameter on the GET, and a null key or value throws as it does
     * with FieldMap. getAssetsRecordDetail instead posts form fields to CURRENCYDETAILS_PATH.
     */
    @GET(ApiPaths.CURRENCYLIST_PATH)
    Observable<BaseResponse<AssetsRecordBean>> getAssetsRecords(@QueryMap Map<String, String> map);

    // Level Amount Methods
    @GET(ApiPaths.LEVEL_AMOUNT_INFO_PATH)
    Observable<BaseResponse<LevelAmount>> getLevelAmountInfo();

    // Digital Currencies Methods
    @FormUrlEncoded
    @POST(ApiPaths.DIGITAL_PATH)
    Observable<BaseResponse<List<Currency>>> searchDigitalCurrencies(@FieldMap Map<String, String> map);

    // Currency Details Methods
    @FormUrlEncoded
    @POST(ApiPaths.CURRENCYDETAILS_PATH)
    Observable<BaseResponse<AssetsRecord>> getAssetsRecordDetail(@FieldMap Map<String, String> map);

    /**
     * webBuy and webSell take the same form map shape and differ only in path.
     */
    @FormUrlEncoded
    @POST(ApiPaths.WEBUY_PATH)
    Observable<BaseResponse<String>> webBuy(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(ApiPaths.WESELL_PATH)
    Observable<BaseResponse<String>> webSell(@FieldMap Map<String, String> map);

    // Withdraw Methods
    @FormUrlEncoded
    @POST(ApiPaths.WITHDRAW_PATH)
    Observable<BaseResponse<ResultBean>> requestWithdraw(@FieldMap Map<String, String> map);

    /**
     * The reply is parsed into a VerifyBean rather than a String.
     */
    @FormUrlEncoded
    @POST(ApiPaths.ISALLOW_PATH)
    Observable<BaseResponse<VerifyBean>> checkAllowed(@FieldMap Map<String, String> map);


    /**
     * GET with a QueryMap like getAssetsRecords, but this one expects a list of AssetsRecord.
     */
    @GET(ApiPaths.RECORD_PATH)
    Observable<BaseResponse<List<AssetsRecord>>> getRecords(@QueryMap Map<String, String> map);

    /**
     * Uses CHECKSMS_PATH; CHECKSMS_PATH_ALT holds the same string.
     */
    @FormUrlEncoded
    @POST(ApiPaths.CHECKSMS_PATH)
    Observable<BaseResponse<String>> checkSms(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(ApiPaths.GOOGLECHANGE_PATH)
    Observable<BaseResponse<String>> changeGoogle(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(ApiPaths.CHANGEPASSWORD_PATH)
    Observable<BaseResponse<String>> changePassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(ApiPaths.EMAILCODE_PATH)
    Observable<BaseResponse<String>> sendEmailCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(ApiPaths.BINDEMAIL_PATH)
    Observable<BaseResponse<String>> bindEmail(@FieldMap Map<String, String> map);

    // Withdraw Methods
    @FormUrlEncoded
    @POST(ApiPaths.XPTWITHDRAW_PATH)
    Observable<BaseResponse<ResultBean>> xptWithdraw(@FieldMap Map<String, String> map);


    /**
     * Each map key becomes a part name, and each RequestBody supplies that part's content and
     * type. Unlike the other multipart calls, which take ready parts, Retrofit builds the parts
     * here from the map.
     */
    @Multipart
    @POST(ApiPaths.VERSION_PATH)
    Observable<BaseResponse<VersionBean>> checkVersion(
            @PartMap Map<String, RequestBody> map
    );
}
