/*
 * Holds the settings for one line-text OCR request and turns them, with an image already in
 * Base64, into the signed parameter string sent to the service. A Builder collects language,
 * timeout and source, and the constructor copies them once; they never change afterwards. params
 * starts from the shared URL parameters, adds a random salt and a v1 signature over the image
 * data, then the request fields, and paramString encodes that map as name=value pairs. The
 * language and timeout getters substitute defaults when nothing usable was set.
 */
package com.youdao.ocr.online;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Map;
import java.util.Random;

public final class OCRParameters {

    /**
     * Public, static and not final, so any code can change the detection type sent by every later
     * request from every instance.
     */
    public static String TYPE_LINE      = "10012";

    private final String mLanType;
    private final String mSource;
    private final int mTimeout;

    public OCRParameters(Builder builder) {
        mTimeout = builder.timeout;
        mSource = builder.source;
        mLanType = builder.lanType;
    }

    /**
     * @return 待识别语言种类
     */
    public final String getLanType() {
        // A null or empty language falls back to the automatic-detection code, so langType is
        // never empty in the request.
        if (TextUtils.isEmpty(mLanType)) {
            return RecognizeLanguage.AUTO.getCode();
        }

        return mLanType;
    }

    /**
     * 应用ID
     *
     * @return 应用ID
     */
    public final String getAppKey() {
        return YouDaoApplication.mAppKey;
    }

    /**
     * 请求超时，默认为10s
     *
     * @return 请求超时
     */
    public final int getTimeout() {
        // Zero or negative timeouts read as 10000 ms: timeout(0) gives 10000, timeout(5000) gives
        // 5000.
        return mTimeout < 1 ? 10000 : mTimeout;
    }

    @SuppressWarnings("SpellCheckingInspection")
    Map<String, String> params(Context context, String base64ImageData) {
        String appKey = getAppKey();

        YDUrlGenerator ydUrlGenerator = new YDUrlGenerator(context);
        ydUrlGenerator.withAppKey(appKey);
        // The shared parameters go in first, so each put below overwrites any shared key of the
        // same name.
        Map<String, String> urlParams = ydUrlGenerator.generateUrlMap();

        Random random = new Random();
        // The salt is a number from 0 to 999 as text, and the same string is both signed and sent
        // as "salt", so the two must stay in step.
        int i = random.nextInt(1000);
        String salt = String.valueOf(i);
        String sign = new TranslateSdk().sign(context, appKey, base64ImageData, salt, "", "v1");

        urlParams.put("img", base64ImageData);
        urlParams.put("langType", getLanType());
        urlParams.put("detectType", TYPE_LINE);
        urlParams.put("imageType", "1");
        urlParams.put("salt", salt);
        urlParams.put("signType", "v1");
        urlParams.put("docType", "json");
        urlParams.put("sign", sign);
        // A null source still goes into the map, but paramString drops it because it skips empty
        // values.
        urlParams.put("source", mSource);

        // Only a timeout the caller set to a positive value is sent; the 10000 default from
        // getTimeout is never added here.
        if (mTimeout > 0) {
            urlParams.put("timeout", String.valueOf(mTimeout));
        }

        return urlParams;
    }

    /**
     * Map转为url上参数字符串
     *
     * @return 编码后url上参数
     */
    public String paramString(Context context, String base64ImageData) {
        Map<String, String> params = params(context, base64ImageData);
        StringBuilder result = new StringBuilder("");
        // Null or empty values are skipped, and each kept pair ends with '&', so a non-empty
        // result has a trailing ampersand; pair order follows the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                result.append(name);
                result.append("=");
                result.append(Uri.encode(value));
                result.append("&");
            }
        }

        return result.toString();
    }

    /**
     * Setters left uncalled leave null or 0, which the getters of the built object resolve to
     * their defaults.
     */
    public static final class Builder {

        private String lanType;
        private int timeout;
        private String source;

        public final Builder lanType(String langType) {
            this.lanType = langType;

            return this;
        }

        public final Builder timeout(int timeout) {
            this.timeout = timeout;

            return this;
        }

        public final Builder source(String source) {
            this.source = source;

            return this;
        }

        public final OCRParameters build() {
            return new OCRParameters(this);
        }
    }
}
