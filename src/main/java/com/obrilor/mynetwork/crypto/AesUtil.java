/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, and converts between
 * bytes and uppercase hex. Keys and IVs arrive as strings and are forced to exactly 16 characters
 * by zero-padding or truncation, then UTF-8 encoded into the key and IV specs. encrypt returns raw
 * bytes; decryptHexToString takes hex text, decryptToString takes raw bytes, and both use
 * DEFAULT_IV, so text made by encryptToBytes decrypts only with the same key and IV. Cipher and
 * encoding failures are printed and surface as a null result.
 */
package com.obrilor.mynetwork.crypto;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密 + 十六进制工具类 注意该类的加密和解密要对应使用，错开使用结果不对
  */

public class AesUtil {
    /**
     * 加密模式 AES128(CBC/PKCS5Padding/128位密钥(长度只能是16))
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * 随机产生密钥需要的随机算法
     */
    private static final String PRNG_ALGORITHM = "SHA1PRNG";
    /**
     * 十六进制参照表
     */
    private static final String HEX_CHARS = "0123456789ABCDEF";
    /**
     * 默认AES密钥
     */
    private static String DEFAULT_KEY = "";

    /**
     * 默认AES的偏移量
     */
    private static String DEFAULT_IV = "1234567887654321";

    // ----------------------------密钥产生-----------------------------------

    /**
     * 随机生成16位密钥字符串
     */
    public static String generateRandomKey() {
        // Draws 20 random bytes, turns them into 40 uppercase hex characters and keeps the first
        // 16. The key is therefore 16 ASCII characters from 0-9A-F, which buildKeySpec uses
        // unchanged as a 16-byte key. Any failure returns null.
        try {
            // 生成随机数
            SecureRandom localSecureRandom = SecureRandom.getInstance(PRNG_ALGORITHM);
            byte[] bytes_key = new byte[20];
            localSecureRandom.nextBytes(bytes_key);
            String js = toHexUpper(bytes_key);
            return js.substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ----------------------------加密-----------------------------

    /**
     * byte[]数据转换为十六进制(大写)
     */
    public static String bytesToHex(byte[] bytes) {
        // A null array gives an empty string rather than an exception.
        if (bytes == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            final byte b = bytes[i];
            appendHexByte(sb, b);
        }
        return sb.toString();
    }

    /**
     * 功能：将byte转成hex形式拼接到StringBuffer中
     */
    private static void appendHexByte(StringBuffer sb, byte b) {
        // Masking after the shift discards the sign extension of negative bytes. For example, 0xAB
        // (-85) shifts to -6, masks to 10 and gives 'A', then the low nibble gives 'B'.
        sb.append(HEX_CHARS.charAt((b >> 4) & 0x0F));// 先拼接高4位的Hex形式
        sb.append(HEX_CHARS.charAt(b & 0x0F));// 再拼接低4位的Hex形式
    }

    /**
     * 使用给定密钥和默认偏移量加密字符串
     */
    public static byte[] encryptToBytes(String content, String pass) {
        byte[] input = null;
        try {
            input = content.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the default IV, so only the decrypt methods that also use DEFAULT_IV with the same
        // key can reverse it.
        return encrypt(input, pass, DEFAULT_IV);
    }

    /**
     * 注意以这种方式加密要跟后面的十六进制的解密方法对应
     */
    public static byte[] encrypt(byte[] content, String key, String iv) {
        byte[] bytes = null;
        try {
            SecretKeySpec skey = buildKeySpec(key);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
            // Key and IV strings are normalised to 16 characters before init, so short or long
            // inputs do not fail here.
            cipher.init(Cipher.ENCRYPT_MODE, skey, buildIvSpec(iv));// 初始化

            bytes = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    // ----------------------------解密-----------------------------

    /**
     * 注意该方法是对应于十六进制形式密文的解密方法
     */
    public static String decryptHexToString(String content, String pass) {
        byte[] input = null;
        try {
            // The hex text is turned back into the raw ciphertext bytes before AES is applied; see
            // hexToBytes for how odd lengths are handled.
            input = hexToBytes(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A wrong key or damaged ciphertext usually fails the padding check inside decrypt, which
        // returns null, and that null is passed straight back.
        byte[] result = decrypt(input, pass, DEFAULT_IV);
        if (result == null) {
            return null;
        }

        String string_result = null;
        try {
            // 字节转字符串
            string_result = new String(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return string_result;
    }

    public static String decryptToString(byte[] content, String pass) {
        byte[] result = decrypt(content, pass, DEFAULT_IV);
        if (result == null) {
            return null;
        }
        String string_result = null;
        try {
            // 字节转字符串
            string_result = new String(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string_result;
    }

    /**
     * Any exception from key setup, cipher init or doFinal is caught and printed, and null is
     * returned instead of partial output.
     */
    public static byte[] decrypt(byte[] content, String password, String iv) {
        byte[] bytes = null;
        try {
            SecretKeySpec skey = buildKeySpec(password);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, skey, buildIvSpec(iv));// 初始化
            bytes = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    // 字节数组转十六进制字符串(大写)
    public static String toHexUpper(byte[] ts) {
        StringBuffer work = new StringBuffer(ts.length * 2);
        for (int i = 0; i < ts.length; ++i) {
            byte t = ts[i];
            // Masking with 0xff makes the byte unsigned, so -1 becomes 255 and prints as "ff".
            // Single-digit values are zero-padded, so 5 becomes "05", and the whole string is
            // uppercased at the end.
            long firstPos = 0xff & t;
            // 把字节转为无符号整型
            String hexString = Integer.toHexString((int) firstPos);
            if (hexString.length() == 1) {
                // 位数不够在前面加零
                work.append("0");
            }
            work.append(hexString);
        }
        return work.toString().toUpperCase();
    }

    // --------------------------------------AES密钥转化------------------------------

    /**
     * 可以跟toHexUpper想对应
     */
    private static byte[] hexToBytes(String hexStr) {
        // Input shorter than two characters gives an empty array. With an odd length the last
        // character is ignored, because the target length rounds down. For example, "0aff" gives
        // {0x0A, 0xFF}.
        if (hexStr == null || hexStr.length() < 2) {
            return new byte[0];
        }
        // 先将其转换为小写
        hexStr = hexStr.toLowerCase();
        // 目标长度
        int nlength = hexStr.length() / 2;

        byte[] result = new byte[nlength];
        for (int i = 0; i < nlength; i++) {
            String str = hexStr.substring(2 * i, 2 * i + 2);
            // A pair that is not valid hex throws NumberFormatException, which decryptHexToString
            // catches.
            int now_int = Integer.parseInt(str, 16) & 0xff;
            result[i] = (byte) now_int;

        }
        return result;
    }

    // -------------------------------------------------------------------------------

    private static SecretKeySpec buildKeySpec(String key) {
        // Padding and truncation count characters, not bytes. "abc" becomes "abc" followed by
        // thirteen '0' characters, and a 20-character key keeps its first 16. Non-ASCII characters
        // can encode to more than 16 bytes, which changes the AES key size or makes cipher init
        // fail, and that failure ends in null.
        if (key == null)
            key = "";
        StringBuffer sb = new StringBuffer(16);
        sb.append(key);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }
        byte[] bytes = null;
        try {
            bytes = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * Same 16-character normalisation as the key. CBC needs a 16-byte IV, so the result must stay
     * at 16 UTF-8 bytes.
     */
    private static IvParameterSpec buildIvSpec(String iv) {
        if (iv == null)
            iv = "";
        StringBuffer sb = new StringBuffer(16);
        sb.append(iv);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }

        byte[] iv_bytes = null;
        try {
            iv_bytes = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new IvParameterSpec(iv_bytes);
    }
}
