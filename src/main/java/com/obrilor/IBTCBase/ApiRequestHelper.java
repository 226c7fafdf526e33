/*
 * Prepares key material and parameters for signed API calls. fetchSigningKey asks the shared
 * IBTCApiClient service for the public key and attaches a fresh RsaUtil to the returned key.
 * buildSignedParams later uses that attached helper to encrypt a session key and to encrypt the
 * JSON form of the parameters. addPubKeyParams only adds the helper's PEM public key to a map.
 */
package com.obrilor.IBTCBase;

import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.mynetwork.http.bean.BaseResponse;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.obrilor.mynetwork.crypto.Md5Util;
import com.obrilor.mynetwork.crypto.RsaUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestHelper {

    public Observable<BaseResponse<IBTCKey>> fetchSigningKey() {
        return IBTCApiClient.getInstance().getService().getPublicKey()
                .map(new Function<BaseResponse<IBTCKey>, BaseResponse<IBTCKey>>() {
                    @Override
                    public BaseResponse<IBTCKey> apply( BaseResponse<IBTCKey> bean) throws Exception {
                        RsaUtil rsaUtil = new RsaUtil();
                        bean.data.setDecryptHelper(rsaUtil);
                        return bean;
                    }
                });
    }
    /**
     * Needs a key from fetchSigningKey, because every value except pubKeyMd5 comes from the
     * attached helper. Returns a new four-entry map and reads params only through its JSON form.
     */
    protected Map<String, String> buildSignedParams( IBTCKey key,  Map params) {
        Map<String, String> signedParams = new HashMap<>();
        signedParams.put("sign", key.getDecryptHelper().encryptSessionKey(key.getPublicKey()));
        signedParams.put("pubKeyMd5", Md5Util.md5(key.getPublicKey()));
        signedParams.put("data", key.getDecryptHelper().encryptWithSessionKey(JsonUtil.toJson2(params)));
        signedParams.put("pub", key.getDecryptHelper().getPublicKeyPem());
        return signedParams;
    }
    /**
     * Writes into the caller's map and returns that same map, replacing any existing pub entry.
     */
    protected Map<String, String> addPubKeyParams(RsaUtil rsaUtil, Map params) {
        params.put("pub", rsaUtil.getPublicKeyPem());
        return params;
    }
}
