package com.obrilor.ibtc.beam;

import com.obrilor.mynetwork.crypto.RsaUtil;

/**
 * The server's RSA public key (PEM) from api/getpublickey. decryptHelper is attached on the
 * client after the fetch: it signs the next request and decrypts its reply, so it is never part
 * of the JSON (transient).
 */
public class IBTCKey {

    private String publicKey;

    private transient RsaUtil decryptHelper;

    public String getPublicKey() {
        return publicKey;
    }

    public RsaUtil getDecryptHelper() {
        return decryptHelper;
    }

    public void setDecryptHelper(RsaUtil decryptHelper) {
        this.decryptHelper = decryptHelper;
    }
}
