/*
 * Holds type, docType and structureType for a structured OCR request and builds the v3-signed
 * parameters from them. params starts from the shared URL parameters, adds a timestamp, a UUID
 * salt and a signature over the image, then the request fields, and paramString encodes the map as
 * name=value pairs. No defaults are applied, so fields never set are left out of the encoded
 * request.
 */
package com.youdao.yd_ocr_structure;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Map;
import java.util.UUID;

public class OCRStructureParameters {
    /**
     * Candidate values for type; params always places base64ImageData in q, whichever value is
     * set.
     */
    public static final String TYPE_BASE64        = "1";
    public static final String TYPE_FILE          = "2";

    String type;
    String docType;
    String structureType;

    public OCRStructureParameters(Builder builder) {
        type = builder.type;
        docType = builder.docType;
        structureType = builder.structureType;
    }

    /**
     * 应用ID
     *
     * @return 应用ID
     */
    public final String getAppKey() {
        return YouDaoApplication.mAppKey;
    }

    Map<String, String> params(Context context, String base64ImageData) {
        String appKey = getAppKey();
        // The millisecond timestamp and the UUID salt are each used once for the signature and
        // once as the curtime and salt fields, so both must come from these same variables.
        String curTime = String.valueOf(System.currentTimeMillis());
        String salt = UUID.randomUUID().toString();

        YDUrlGenerator ydUrlGenerator = new YDUrlGenerator(context);
        ydUrlGenerator.withAppKey(appKey);
        Map<String, String> urlParams = ydUrlGenerator.generateUrlMap();

        String sign = new TranslateSdk().signNew(context, appKey, base64ImageData, salt, curTime, "v3");

        urlParams.put("q", base64ImageData);
        urlParams.put("salt", salt);
        urlParams.put("appKey", appKey);
        urlParams.put("curtime", curTime);
        urlParams.put("sign", sign);
        urlParams.put("signType", "v3");

        // Builder fields left null still enter the map, and paramString then skips them.
        urlParams.put("type", type);
        urlParams.put("docType", docType);
        urlParams.put("osType", "Android");
        urlParams.put("structureType", structureType);

        return urlParams;
    }

    /**
     * Map转为url上参数字符串
     *
     * @return 编码后url上参数
     */
    String paramString(Context context, String base64ImageData) {
        Map<String, String> params = params(context, base64ImageData);
        StringBuilder result = new StringBuilder("");
        // Same encoding as the line OCR parameters: empty values are skipped and every kept pair
        // ends with '&'.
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
     * Each setter returns the builder for chaining; build copies the current values, so later
     * setter calls do not affect an object already built.
     */
    public static final class Builder {
        private String type;
        private String docType;
        private String structureType;

        public final Builder type(String type) {
            this.type = type;

            return this;
        }

        public final Builder structureType(String structureType) {
            this.structureType = structureType;

            return this;
        }

        public final Builder docType(String docType) {
            this.docType = docType;

            return this;
        }

        public final OCRStructureParameters build() {
            return new OCRStructureParameters(this);
        }
    }
}
