package com.obrilor.mynetwork.crypto;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA key helpers for RsaUtil: key generation, reading a PEM public key, and PKCS#1 v1.5
 * encryption of short texts (the AES session keys) with Base64 cipher text.
 */
public class RsaKeys {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static KeyPair generateKeyPair(int bits) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(bits);
            return generator.generateKeyPair();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes "-----BEGIN PUBLIC KEY-----", the Base64 X.509 key (on one line or several) and
     * "-----END PUBLIC KEY-----"; a bare Base64 key is read too.
     */
    public static PublicKey parsePublicKey(String publicKeyPem) throws Exception {
        String base64 = publicKeyPem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(base64)));
    }

    public static String encryptWithPublicKey(String plainText, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64Util.encode(cipher.doFinal(plainText.getBytes("UTF-8")));
    }

    public static String decryptWithPrivateKey(String cipherTextBase64, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64Util.decode(cipherTextBase64)), "UTF-8");
    }
}
