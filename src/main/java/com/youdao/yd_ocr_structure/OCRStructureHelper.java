/*
 * Sends one structured OCR request: it builds the signed parameter string, encrypts it into two
 * fields, posts them with a 10 s timeout and turns the reply into a listener callback. A reply
 * whose parsed errorCode is 0 delivers the Result JSON together with the original Base64 image;
 * any other code, including the one substituted for an unreadable reply, goes to onError.
 */
package com.youdao.yd_ocr_structure;

import android.content.Context;

import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.util.HashMap;
import java.util.Map;

public class OCRStructureHelper {

    static void OCRStructureFromServer(final Context context,
                                        final String base64ImageData,
                                        final OCRStructureParameters parameters,
                                        final OCRStructureListener listener) {
        final Map<String, String> params = new HashMap<String, String>();

        String appendParams = parameters.paramString(context, base64ImageData);

        String url = "https://openapi.youdao.com/ocr_structure";
        // The encryption returns two parts, which are sent as s and et; the plain parameter string
        // itself is not sent.
        String[] result = EncryptHelper.generateEncryptV1(appendParams);
        params.put("s", result[0]);
        params.put("et", result[1]);


        HttpHelper.postRequest(url, params, new HttpHelper.HttpJsonListener() {
            @Override
            public void onResult(String result) {
                YouDaoLog.w("OCRStructureFromServer onResult");
                if (listener != null) {
                    OCRStructureResult ocrStructureResult = new OCRStructureResult(result);
                    // OCRStructureResult turns a parse failure into code 106, so a malformed reply
                    // lands in onError and not in onResult.
                    if (ocrStructureResult.errorCode == OCRStructureErrorCode.SUCCESS) {
                        listener.onResult(ocrStructureResult.jsonResult, base64ImageData);
                    } else {
                        listener.onError(ocrStructureResult.errorCode);
                    }
                }
            }

            @Override
            public void onError(HttpErrorCode httpErrorCode) {
                YouDaoLog.w("OCRStructureFromServer  http error:" + httpErrorCode.name());
                if (listener != null) {
                    // Transport failures are reported with the translation module's HTTP error
                    // code rather than a value from OCRStructureErrorCode; the specific HTTP error
                    // is only logged.
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR.getCode());
                }
            }
        }, 10000);
    }
}
