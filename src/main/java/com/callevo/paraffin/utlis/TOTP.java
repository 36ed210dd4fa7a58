/*
 * Produces a six-digit time-based code. It runs HMAC-SHA1 over the current 30-second step number
 * with a fixed key, then truncates the hash to digits. The code therefore changes every 30
 * seconds, and a matching code needs the same key and step on the other side.
 */
package com.callevo.paraffin.utlis;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于时间的一次性密码 (TOTP, RFC 6238: HMAC-SHA1, 30 s step, 6 digits), sent as checkCode when a
 * verification code is requested. The shared secret is the server's; this build carries a
 * placeholder in its place.
 */
public class TOTP {

    /**
     * 共享密钥（占位）
     */
    private static final String SECRET_KEY = "YOUR_TOTP_SECRET";

    /**
     * 时间步长，秒
     */
    private static final long STEP = 30;

    /**
     * 密码位数
     */
    private static final int CODE_DIGITS = 6;

    private static final int[] DIGITS_POWER = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    /**
     * 用当前时间生成一次性密码
     */
    public static String generateMyTOTP() {
        // Example: at 1,000,000,000,000 ms the counter is 1,000,000,000 / 30 = 33,333,333, using
        // integer division.
        long counter = System.currentTimeMillis() / 1000 / STEP;
        return generateTOTP(SECRET_KEY.getBytes(StandardCharsets.UTF_8), counter, CODE_DIGITS);
    }

    private static String generateTOTP(byte[] key, long counter, int digits) {
        byte[] msg = ByteBuffer.allocate(8).putLong(counter).array();
        byte[] hash = hmacSha1(key, msg);
        // The low four bits of the last byte give an offset of 0 to 15. With a 20-byte SHA-1 hash,
        // offset+3 is at most 18, so the reads stay in range.
        int offset = hash[hash.length - 1] & 0xf;
        // Masking the top byte with 0x7f clears the sign bit, which keeps the 31-bit value
        // non-negative for the modulo.
        int binary = ((hash[offset] & 0x7f) << 24)
                | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8)
                | (hash[offset + 3] & 0xff);
        // DIGITS_POWER[6] is 1,000,000, so 1,234,567,890 gives 567890.
        int otp = binary % DIGITS_POWER[digits];
        StringBuilder result = new StringBuilder(Integer.toString(otp));
        // Zeros are added on the left, so 4567 becomes "004567".
        while (result.length() < digits) {
            result.insert(0, "0");
        }
        return result.toString();
    }

    private static byte[] hmacSha1(byte[] keyBytes, byte[] text) {
        try {
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(new SecretKeySpec(keyBytes, "RAW"));
            return hmac.doFinal(text);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
