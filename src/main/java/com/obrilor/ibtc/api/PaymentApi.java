/*
 * Builds payment requests: two signed map calls to getBank, two multipart forms with one image
 * each to deposit, one form to xptDeposit, and a plain fetch of the channel list. The multipart
 * methods send their fields as plain form parts, not through buildSignedParams. Each attaches the
 * image, resolved through FilePathUtil, under the part name file.
 */
package com.obrilor.ibtc.api;

import android.util.Log;

import com.obrilor.IBTCBase.ApiRequestHelper;
import com.obrilor.IBTCBase.IBTCApiClient;
import com.obrilor.ibtc.beam.CurrencySelectBean;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.beam.ResultBean;
import com.obrilor.ibtc.tool.FilePathUtil;
import com.obrilor.mynetwork.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PaymentApi extends ApiRequestHelper {

    
    public Observable<BaseResponse<String>> requestPayToken(IBTCKey key,int amount,String uid) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // amount goes out as decimal text under type, so 100 becomes "100". The map is then passed
        // through buildSignedParams with key.
        params.put("type", "" + amount);
        params.put("uid", uid);
        return IBTCApiClient.getInstance().getService().getBank(buildSignedParams(key, params));
    }

    public Observable<BaseResponse<ResultBean>> submitPayeeTransfer(String uid,String amount,String name,String payeeCode,String cardId,String filePath) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        Log.e("fps_","accountName:"+name);
        File file = new File(FilePathUtil.resolvePath(filePath));
        // Every value added here must be non-null, since OkHttp throws on a null form value.
        // pay_type is fixed at "1".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("amount", amount)
                .addFormDataPart("pay_type", "1")
                .addFormDataPart("payee_code", payeeCode)
                .addFormDataPart("uid", uid)
                .addFormDataPart("account_name", name)
                .addFormDataPart("card_number", cardId);

        // The image is labelled image/jpeg whatever its format. OkHttp reads the File only when
        // the request body is written, so a bad path fails at send time.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        // Only the parts of the built body are handed to deposit.
        List<MultipartBody.Part> parts = builder.build().parts();
        return IBTCApiClient.getInstance().getService().deposit(parts);
    }
    
    /**
     * Same keys, same signing and same getBank endpoint as requestPayToken above.
     */
    public Observable<BaseResponse<String>> requestPayCode(IBTCKey key,int amount,String uid) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "" + amount);
        params.put("uid", uid);
        return IBTCApiClient.getInstance().getService().getBank(buildSignedParams(key, params));
    }
    
    /**
     * Built like submitPayeeTransfer, with bank fields added. Both go to deposit, and
     * pay_type is the only fixed field that differs between them.
     */
    public Observable<BaseResponse<ResultBean>> submitBankWithdrawal(String uid,String amount,String bankName,String bankCode,String cardNumber,String accountName,String payeeCode,String filePath) throws Exception {

        File file = new File(FilePathUtil.resolvePath(filePath));
        // bankCode goes out as bank_code and cardNumber as card_number. A null in any of these
        // arguments makes OkHttp throw here.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("amount", amount)
                .addFormDataPart("pay_type", "2")
                .addFormDataPart("payee_code", payeeCode)
                .addFormDataPart("uid", uid)
                .addFormDataPart("bank_name", bankName)
                .addFormDataPart("bank_code", bankCode)
                .addFormDataPart("card_number", cardNumber)
                .addFormDataPart("account_name", accountName);

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        return IBTCApiClient.getInstance().getService().deposit(parts);
    }

    public Observable<BaseResponse<List<CurrencySelectBean>>> listPaymentChannels() {
        return IBTCApiClient.getInstance().getService().getCurrencies();
    }
    
    /**
     * Unlike the other upload methods, this one declares no checked exception. It sends wid,
     * account and reference instead of uid and payee fields.
     */
    public Observable<BaseResponse<ResultBean>> submitWithdrawalProof(String amount,String account,String reference,String filePath,String wid) {
        File file = new File(FilePathUtil.resolvePath(filePath));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("amount", amount)
                .addFormDataPart("account", account)
                .addFormDataPart("reference", reference)
                .addFormDataPart("wid", wid);
      
       
        // The single image goes under file, as in the deposit forms, but the parts go to
        // xptDeposit.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        return IBTCApiClient.getInstance().getService().xptDeposit(parts);
    }
}
