// Stand-in for Youdao's translate SDK request signing: hex digests over the fields given, computed
// the same way here and by the stand-in server (YouDaoServer). No app secret is involved.
package com.youdao.sdk.ydtranslate;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TranslateSdk {

    /**
     * MD5 over appKey, q, salt, to and signType.
     */
    public String sign(Context context, String appKey, String q, String salt, String to, String signType) {
        return digest("MD5", appKey + q + salt + to + signType);
    }

    /**
     * SHA-256 over appKey, q, salt, curtime and signType.
     */
    public String signNew(Context context, String appKey, String q, String salt, String curtime, String signType) {
        return digest("SHA-256", appKey + q + salt + curtime + signType);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
