/*
 * Makes and checks six-digit time-based codes as RFC 6238 describes them. codeAt decodes the
 * Base32 secret and uses it as the HMAC-SHA1 key over the 30-second step counter, then truncates
 * the result. code uses the current step, and verify also accepts the step before and after it.
 * base32 and unbase32 convert secrets without padding.
 */
package stubserver;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in backend (see StubServer). Google-authenticator codes by RFC 6238: HMAC-SHA1
 * over the 30-second step counter, 6 digits, secret in Base32 (RFC 4648, no padding).
 */
public final class Totp {

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Totp() {
    }

    /** A new 16-character (80-bit) Base32 secret. */
    public static String newSecret() {
        byte[] bytes = new byte[10];
        RANDOM.nextBytes(bytes);
        return base32(bytes);
    }

    /** The code for the given time in milliseconds. */
    public static String code(String secret, long timeMillis) {
        return codeAt(secret, Math.floorDiv(timeMillis / 1000, 30L));
    }

    /** True when code is the code of the current step or of the step before or after it. */
    public static boolean verify(String secret, String code, long timeMillis) {
        if (secret == null || code == null || !code.trim().matches("\\d{6}")) {
            return false;
        }
        long step = Math.floorDiv(timeMillis / 1000, 30L);
        for (long s = step - 1; s <= step + 1; s++) {
            if (codeAt(secret, s).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    private static String codeAt(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String base32(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(BASE32.charAt((buffer >> (bits - 5)) & 0x1f));
                bits -= 5;
            }
        }
        if (bits > 0) {
            sb.append(BASE32.charAt((buffer << (5 - bits)) & 0x1f));
        }
        return sb.toString();
    }

    static byte[] unbase32(String text) {
        String s = text.replace("=", "").replace(" ", "").toUpperCase();
        byte[] out = new byte[s.length() * 5 / 8];
        int buffer = 0;
        int bits = 0;
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            int v = BASE32.indexOf(s.charAt(i));
            if (v < 0) {
                throw new IllegalArgumentException("Not Base32: " + s.charAt(i));
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out[n++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }
}
