/*
 * Uploads a verification image with encrypted fields to certifyGoogle, sends a plain SMS code
 * request, and fetches SMS areas. The upload builds the same four encrypted parts as
 * AccountApi.submitIdentityVerification, then adds a single file part.
 */
package com.obrilor.ibtc.api;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.SMSArea;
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

public class SmsApi extends ApiRequestHelper {

    public Observable<BaseResponse<String>> uploadVerifyImage(String areaId,String phone, String captcha, String filePath, IBTCKey key) throws Exception {
        // phone goes out as mobile here, while sendSmsCode below names it phone.
        Map<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("mobile", phone);
        params.put("captcha", captcha);
        File file = new File(FilePathUtil.resolvePath(filePath));
        // Parts are added in written order, so encryptSessionKey runs before
        // encryptWithSessionKey. data carries only area_id, mobile and captcha, in no fixed key
        // order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sign", key.getDecryptHelper().encryptSessionKey(key.getPublicKey()))
                .addFormDataPart("pubKeyMd5", Md5Util.md5(key.getPublicKey()))
                .addFormDataPart("data", key.getDecryptHelper().encryptWithSessionKey(JsonUtil.toJson2(params)))
                .addFormDataPart("pub", key.getDecryptHelper().getPublicKeyPem());
        // The file is labelled image/jpeg and sent under the part name UploadFile. OkHttp reads it
        // only when the body is written, so a bad path fails at send time.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("UploadFile", file.getName(), fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        return IBTCApiClient.getInstance().getService().certifyGoogle(parts);
    }

   
    public Observable<BaseResponse<String>> sendSmsCode(String areaId,String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("phone", phone);
        // No reg key is sent, unlike the register and sign-up code requests.
        return IBTCApiClient.getInstance().getService().sendSms(params);
    }

    public Observable<BaseResponse<List<SMSArea>>> listSmsAreas() {
        return IBTCApiClient.getInstance().getService().getSmsAreas();
    }
}
