// Stand-in for Youdao's base SDK request encryption: AES-128/CBC under a fresh random key and IV;
// that key and IV travel in "et", wrapped with a key shared with the stand-in server.
package com.youdao.sdk.app;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptHelper {
    private static final SecretKeySpec SHARED_KEY =
            new SecretKeySpec("youdao-stand-in!".getBytes(StandardCharsets.US_ASCII), "AES");

    /**
     * Returns {s, et}: s is the base64 ciphertext of plain, et the base64 of the wrapped key and IV.
     */
    public static String[] generateEncryptV1(String plain) {
        try {
            byte[] keyIv = new byte[32];
            new SecureRandom().nextBytes(keyIv);
            byte[] s = cipher(Cipher.ENCRYPT_MODE, keyIv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            Cipher wrap = Cipher.getInstance("AES/ECB/NoPadding");
            wrap.init(Cipher.ENCRYPT_MODE, SHARED_KEY);
            Base64.Encoder base64 = Base64.getEncoder();
            return new String[]{base64.encodeToString(s), base64.encodeToString(wrap.doFinal(keyIv))};
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The server's side of generateEncryptV1. Throws when s or et are missing or were not made by it.
     */
    public static String decryptV1(String s, String et) throws GeneralSecurityException {
        Cipher unwrap = Cipher.getInstance("AES/ECB/NoPadding");
        unwrap.init(Cipher.DECRYPT_MODE, SHARED_KEY);
        byte[] keyIv = unwrap.doFinal(Base64.getDecoder().decode(et));
        byte[] plain = cipher(Cipher.DECRYPT_MODE, keyIv).doFinal(Base64.getDecoder().decode(s));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, byte[] keyIv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyIv, 0, 16, "AES"), new IvParameterSpec(keyIv, 16, 16));
        return cipher;
    }
}
