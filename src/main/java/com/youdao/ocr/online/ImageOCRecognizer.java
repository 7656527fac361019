/*
 * Sends one image to the Youdao OCR web API and turns the reply into OCRListener callbacks.
 * recognize builds the parameter string from the held OCRParameters and the base64 image, encrypts
 * it into two form fields and posts them. The errorCode in the JSON reply decides between onResult
 * and onError. An instance only holds parameters, so one can serve any number of recognize calls.
 */
package com.youdao.ocr.online;

import android.content.Context;

import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point for line OCR. Each getInstance call returns a new instance holding the given
 * parameters.
 */
public class ImageOCRecognizer {
    /**
     * Service code for a reply that is not the expected JSON (response is illegal).
     */
    private static final int INPUT_PARAM_ILLEGAL_RESPONSE = 106;

    private OCRParameters mParameters;

    private ImageOCRecognizer(OCRParameters parameters) {
        mParameters = parameters;
    }

    public static ImageOCRecognizer getInstance(OCRParameters parameters) {
        return new ImageOCRecognizer(parameters);
    }

    /**
     * Encrypts the signed parameter string and posts it asynchronously with the parameters'
     * timeout. The listener receives the whole reply together with the original image data, or
     * an error code.
     */
    public void recognize(final String base64ImageData, final OCRListener listener) {
        // Without a listener no request is sent at all, since there would be nowhere to report the
        // outcome.
        if (listener == null) {
            YouDaoLog.e("recognize result callback is null listener!");
            return;
        }

        Context context = YouDaoApplication.getApplicationContext();
        // A missing context is only logged, and the request still goes ahead with a null context.
        if (context == null) {
            YouDaoLog.e("This application may be not init,please use YouDaoApplication init");
        }

        final Map<String, String> params = new HashMap<String, String>();
        // generateEncryptV1 gives two strings, which are sent as the s and et form fields.
        String[] result = EncryptHelper.generateEncryptV1(mParameters.paramString(context, base64ImageData));
        params.put("s", result[0]);
        params.put("et", result[1]);

        HttpHelper.postRequest("https://openapi.youdao.com/ocrapi", params, new HttpHelper.HttpJsonListener() {
            @Override
            public void onResult(String result) {
                YouDaoLog.w("ImageOCRecognizer onResult");
                int errorCode;
                try {
                    // A reply that is not JSON, or that lacks an integer errorCode, throws
                    // JSONException and is reported as 106.
                    errorCode = new JSONObject(result).getInt("errorCode");
                } catch (JSONException e) {
                    errorCode = INPUT_PARAM_ILLEGAL_RESPONSE;
                }
                if (errorCode == 0) {
                    // Success hands over the full reply text plus the original base64, so the
                    // caller can pair each result with its image.
                    listener.onResult(new OCRResult(result), base64ImageData);
                } else {
                    listener.onError(new OcrErrorCode(errorCode));
                }
            }

            @Override
            public void onError(HttpErrorCode httpErrorCode) {
                YouDaoLog.w("ImageOCRecognizer http error:" + httpErrorCode.name());
                // Every transport failure becomes the same code; which HttpErrorCode it was only
                // reaches the log.
                listener.onError(new OcrErrorCode(TranslateErrorCode.HTTP_REQUEST_ERROR.getCode()));
            }
        }, mParameters.getTimeout());
    }
}
