/*
 * Builds request parameters for account and security calls and hands each to the service from
 * IBTCApiClient, returning that service's Observable unchanged. Most calls pass a plain string map
 * or nothing. bindGoogleAuth first runs its map through buildSignedParams, inherited from
 * ApiRequestHelper. submitIdentityVerification instead encrypts its text fields into a multipart
 * form and sends them beside three image files. No method keeps state between calls, so they can
 * be called in any order.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.GoogleKey;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.LevelAmount;
import com.obrilor.ibtc.beam.LoginHistory;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.tool.FilePathUtil;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.Md5Util;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountApi extends ApiRequestHelper {

    
    public Observable<BaseResponse<List<LoginHistory>>> listLoginHistory(String page) {
        return IBTCApiClient.getInstance().getService().getLoginHistory();
    }
    
    
    public Observable<BaseResponse<String>> submitIdentityVerification(String lastName,String firstName,String cardNumber,int gender,
           String imagePath1,String imagePath2,String imagePath3,IBTCKey key) throws Exception {

        // Only these four fields go inside the encrypted data part; the images travel as plain
        // file parts. gender becomes decimal text, so 1 is sent as "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("last_name", lastName);
        params.put("first_name", firstName);
        params.put("sex", ""+gender);
        params.put("id_car", cardNumber);

        File file = new File(FilePathUtil.resolvePath(imagePath1));
        File file2 = new File(FilePathUtil.resolvePath(imagePath2));
        File file3 = new File(FilePathUtil.resolvePath(imagePath3));
        // The chain runs in written order, so encryptSessionKey is called before
        // encryptWithSessionKey. data is the JSON of params, and HashMap does not fix the order of
        // its keys. A null from any of these calls makes OkHttp throw while the part is added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sign", key.getDecryptHelper().encryptSessionKey(key.getPublicKey()))
                .addFormDataPart("pubKeyMd5", Md5Util.md5(key.getPublicKey()))
                .addFormDataPart("data", key.getDecryptHelper().encryptWithSessionKey(JsonUtil.toJson2(params)))
                .addFormDataPart("pub", key.getDecryptHelper().getPublicKeyPem());

        // Each image is labelled image/jpeg whatever its real format. OkHttp reads a File body
        // only when the request is written, so a bad path fails at send time, not here.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        RequestBody fileBody2 = RequestBody.create(MediaType.parse("image/jpeg"), file2);
        RequestBody fileBody3 = RequestBody.create(MediaType.parse("image/jpeg"), file3);
        // imagePath1 to imagePath3 go out, in that order, as passport, passport_back and address,
        // each under its own file name.
        builder.addFormDataPart("passport", file.getName(), fileBody);
        builder.addFormDataPart("passport_back", file2.getName(), fileBody2);
        builder.addFormDataPart("address", file3.getName(), fileBody3);
        // Only the parts of the built body are passed on to submitRealName.
        List<MultipartBody.Part> parts = builder.build().parts();
        return IBTCApiClient.getInstance().getService().submitRealName(parts);
    }
    
    public Observable<BaseResponse<GoogleKey>> getGoogleKey() {
        return IBTCApiClient.getInstance().getService().getGoogleKey();
    }
    
    public Observable<BaseResponse<String>> verifyCaptcha(String captcha){
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("captcha", captcha);
        return IBTCApiClient.getInstance().getService().checkSms(objectMap);
    }

    /**
     * vcode goes out as type and uid as id, both as decimal text, so uid 42 becomes "42". The map
     * then goes through buildSignedParams with iBTCKey.
     */
    public Observable<BaseResponse<String>> bindGoogleAuth(long uid,String google,int vcode,String key,IBTCKey iBTCKey){
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("type", ""+vcode);
        objectMap.put("google_key", key);
        objectMap.put("google", google);
        objectMap.put("id", uid+"");
        return IBTCApiClient.getInstance().getService().bindGoogle(buildSignedParams(iBTCKey, objectMap));
    }
    
    public Observable<BaseResponse<String>> getSecurityStatus(){
        return IBTCApiClient.getInstance().getService().logout();
    }
    
    public Observable<BaseResponse<String>> sendEmailVerification(String email){
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("email", email);
        return IBTCApiClient.getInstance().getService().sendEmailCode(objectMap);
    }
    
    public Observable<BaseResponse<String>> verifyEmailCode(String email,String code){
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("email", email);
        objectMap.put("code", code);
        return IBTCApiClient.getInstance().getService().bindEmail(objectMap);
    }
 
    public Observable<BaseResponse<String>> updateAccountStatus(String code,int type){
        // Object values let status stay an int when it is handed on; code goes out under type.
        Map<String, Object> objectMap = new HashMap<String, Object>();
        objectMap.put("type", code);
        objectMap.put("status", type);
        return IBTCApiClient.getInstance().getService().setUserNoticeSetting(objectMap);
    }

    public Observable<BaseResponse<UserBean>> getAccountInfo(){
        return IBTCApiClient.getInstance().getService().updateInfo();
    }
    
    public Observable<BaseResponse<LevelAmount>> getLevelAmount(){
        return IBTCApiClient.getInstance().getService().getLevelAmountInfo();
    }
}
