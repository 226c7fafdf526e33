/*
 * Holds one RSA key pair and one AES session key per instance for a hybrid exchange.
 * getPublicKeyPem lazily creates a 2048-bit pair and returns the public key as PEM text.
 * encryptSessionKey RSA-encrypts a lazily generated 16-character session key with a peer's PEM
 * key, and encryptWithSessionKey AES-encrypts text under it. The decrypt methods RSA-decrypt a
 * peer-supplied AES key with the stored private key and then AES-decrypt the payload, so
 * getPublicKeyPem must have run on the same instance first; otherwise keyPair is null and the
 * caught exception yields null.
 */
package com.obrilor.mynetwork.crypto;

import java.security.KeyPair;
import java.security.PublicKey;
import java.util.List;

/**
 * RSA 查询公钥，加密会话密钥，并用会话密钥加密 AES 对称加密密文的工具类
 */
public class RsaUtil {
    private KeyPair keyPair;
    private String sessionKey;  //会话密钥
    private String encryptedSessionKey;

    /**
     * 查询 rsa(2048) 公钥
     */
    public String getPublicKeyPem() {
        try {
            // The pair is created once and reused, so repeated calls return the same public key
            // and earlier peers can still be answered.
            keyPair = keyPair != null? keyPair: generateKeyPair(2048);//生成公私钥
            if (keyPair != null) {
                String publicKeyBase64 = Base64Util.encode(keyPair.getPublic().getEncoded());
                // Wraps the Base64 of the public key's encoded form between PEM header and footer
                // lines.
                return new StringBuffer("-----BEGIN PUBLIC KEY-----\n").append(publicKeyBase64).append("\n-----END PUBLIC KEY-----")
                        .toString();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用 rsa 公钥加密会话密钥
     */
    public String encryptSessionKey(String publicKeyPem) {
        // Once generated, the session key is reused for every later call on this instance. On
        // failure null is returned and any earlier encryptedSessionKey value is kept.
        sessionKey = sessionKey != null ? sessionKey : generateSessionKey();//生成对称加密密钥(会话密钥)
        try {
            PublicKey publicKey = RsaKeys.parsePublicKey(publicKeyPem);
            //用RSA公钥加密SessionKey,得到加密后的会话密钥
            encryptedSessionKey = RsaKeys.encryptWithPublicKey(sessionKey, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return encryptedSessionKey;
    }

    /**
     * 用 AES 会话密钥加密，返回Base64密文
     */
    public String encryptWithSessionKey(String plainText) {
        sessionKey = sessionKey != null ? sessionKey : generateSessionKey();
        // The output is Base64 of AES bytes under the default IV, which is the form
        // decryptBytesPayload reverses.
        return Base64Util.encode(AesUtil.encryptToBytes(plainText, sessionKey));
    }


    /**
     * 用本地rsa私钥解密AES密钥, 再用AES密钥解密返回的密文Hex字符串，由于密文是byte[]的十六进制参照表形式字符串，所以要两次解密
     *
     * @param cipherTextHex  服务端返回的密文十六进制参照表形式字符串
     * @param encryptedKeyBase64  用rsa公钥加密后的AES密钥的Base64字符串
     * @param clazz  要转化的实体类字节码
     */
    public <T> T decryptToObject(String encryptedKeyBase64, String cipherTextHex, Class<?> clazz) {
        String json =  decryptHexPayload(encryptedKeyBase64, cipherTextHex);
        // The cast is unchecked: T comes from the call site, not from clazz, so a mismatch appears
        // as a ClassCastException where the caller uses the result.
        return (T) JsonUtil.fromJson2(json, clazz);
    }

    /**
     * 用本地rsa私钥解密AES密钥, 再用AES密钥解密返回的密文Hex字符串，由于密文是byte[]的十六进制参照表形式字符串，所以要两次解密
     *
     * @param cipherTextHex  服务端返回的密文十六进制参照表形式字符串
     * @param encryptedKeyBase64  用rsa公钥加密后的AES密钥的Base64字符串
     * @param clazz  要转化的实体类字节码
     */
    public <T> List<T> decryptToList(String encryptedKeyBase64, String cipherTextHex, Class<T> clazz) {
        String json = decryptHexPayload(encryptedKeyBase64, cipherTextHex);
        return JsonUtil.fromJsonList(json, clazz);
    }

    /**
     * 用rsa私钥解密对称密钥，再用十六进制的对称密钥解密服务端返回的十六进制返回值，
     * 由于加密后的返回值为byte[]的十六进制参照表形式，所以要转化为byte[]才可以进行解密
     */
    public String decryptHexPayload(String encryptedKeyBase64, String cipherTextHex) {
        try {
            RsaKeys.decryptWithPrivateKey(encryptedKeyBase64, keyPair.getPrivate());
            // The RSA-decrypted string is used directly as the AES key, and the payload must be
            // hex text as decryptHexToString expects.
            return AesUtil.decryptHexToString(cipherTextHex, RsaKeys.decryptWithPrivateKey(encryptedKeyBase64, keyPair.getPrivate()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用rsa私钥解密对称密钥，再用对称密钥对Base64密文进行解密
     */
    public String decryptBytesPayload(String encryptedKeyBase64, String cipherTextBase64) {
        // Null inputs return null before the key pair is touched.
        if (cipherTextBase64 == null) return null;
        if (encryptedKeyBase64 == null) return null;
        try {
            return AesUtil.decryptToString(Base64Util.decode(cipherTextBase64), RsaKeys.decryptWithPrivateKey(encryptedKeyBase64, keyPair.getPrivate()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成RSA公私钥
     */
    private KeyPair generateKeyPair(int bits) {
        // Also stores the pair in the field, so callers see it whether they use the return value
        // or not.
        keyPair = RsaKeys.generateKeyPair(bits);
        return keyPair;
    }

    /**
     * 生成AES密钥对称密钥
     */
    private String generateSessionKey() {
        // Stored in the field as well, so encryptSessionKey and encryptWithSessionKey share the
        // same key.
        sessionKey = AesUtil.generateRandomKey();
        return sessionKey;
    }

}
