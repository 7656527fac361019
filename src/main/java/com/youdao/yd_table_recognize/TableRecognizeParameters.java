/*
 * Holds the upload type, document type and angle for a table request. It turns them, with the app
 * key, a fresh salt, the current time and a signature, into the form string that RecognizeRequest
 * encrypts. Builder collects the three values, and params and paramString rebuild the full map on
 * every call.
 */
package com.youdao.yd_table_recognize;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Map;
import java.util.UUID;

public class TableRecognizeParameters {

    /**
     * Values for type, per the builder's note: "1" when the image is sent as base64, "2" when it
     * is sent as a file.
     */
    public static final String TYPE_BASE64 = "1";
    public static final String TYPE_FILE = "2";
    /**
     * Set once from the builder; a value never set stays null and paramString then leaves it out.
     */
    String type;
    String docType;
    String angle;

    public TableRecognizeParameters(Builder builder) {
        type = builder.type;
        docType = builder.docType;
        angle = builder.angle;
    }

    /**
     * base64ImageData is both the "q" value and an input to signNew. A fresh UUID salt and the
     * current millisecond time are made on every call, so two calls never give the same map. The
     * entries put here replace any same-named ones from generateUrlMap.
     */
    Map<String, String> params(Context context, String base64ImageData) {
        String appKey = this.getAppKey();
        String curTime = String.valueOf(System.currentTimeMillis());
        String salt = UUID.randomUUID().toString();
        YDUrlGenerator urlGenerator = new YDUrlGenerator(context);
        urlGenerator.withAppKey(appKey);
        Map<String, String> baseParams = urlGenerator.generateUrlMap();
        // The same "v2" string is passed to signNew and sent as signType, so the sent type always
        // matches the one used for signing.
        String signType = "v2";
        String sign = new TranslateSdk().signNew(context, appKey, base64ImageData, salt, curTime, signType);
        baseParams.put("q", base64ImageData);
        baseParams.put("salt", salt);
        baseParams.put("appKey", appKey);
        baseParams.put("curtime", curTime);
        baseParams.put("sign", sign);
        baseParams.put("signType", signType);
        baseParams.put("type", type);
        baseParams.put("docType", docType);
        baseParams.put("angle", angle);
        baseParams.put("osType", "Android");
        return baseParams;
    }

    public final String getAppKey() {
        return YouDaoApplication.mAppKey;
    }


    public String paramString(Context context, String base64ImageData) {
        Map<String, String> baseParams = params(context, base64ImageData);
        StringBuilder paramStrings = new StringBuilder("");
        // Pairs come out in the iteration order of the map from generateUrlMap, so this method
        // does not fix their order.
        for (Map.Entry<String, String> entry : baseParams.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // Null or empty values are skipped, e.g. type "1" with angle null adds "type=1&" and
            // no angle pair.
            if (!TextUtils.isEmpty(v)) {
                paramStrings.append(k);
                paramStrings.append("=");
                // Uri.encode percent-encodes the value, so base64 "+", "/" and "=" become %2B, %2F
                // and %3D; keys are appended unencoded.
                paramStrings.append(Uri.encode(v));
                paramStrings.append("&");
            }
        }

        // Every pair ends in "&", so a non-empty result keeps a trailing "&", and a map with only
        // empty values gives "".
        return paramStrings.toString();
    }


    public static final class Builder {
        private String type;
        private String docType;
        private String angle;

        /**
         * 图片上传类型 1传base64 2传文件
         */
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        public final Builder docType(String docType) {
            this.docType = docType;
            return this;
        }

        public final Builder angle(String angle) {
            this.angle = angle;
            return this;
        }


        /**
         * Values are copied at build time, so later setter calls on this Builder do not change an
         * instance already built.
         */
        public final TableRecognizeParameters build() {
            return new TableRecognizeParameters(this);
        }


    }
}
