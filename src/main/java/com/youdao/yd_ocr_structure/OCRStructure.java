/*
 * Entry point for structured OCR: each instance wraps one parameter set, and recognize passes a
 * Base64 image, the application context and the listener on to OCRStructureHelper, which performs
 * the request. Results come back only through the listener's callbacks.
 */
package com.youdao.yd_ocr_structure;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;

public class OCRStructure {
    private OCRStructureParameters mParameters;

    private OCRStructure(OCRStructureParameters parameters) {
        mParameters = parameters;
    }

    /**
     * Builds a new instance on every call; nothing is cached or shared.
     */
    public static OCRStructure getInstance(OCRStructureParameters parameters) {
        return new OCRStructure(parameters);
    }

    public void recognize(final String base64ImageData, final OCRStructureListener listener) {
        // Without a listener nothing is sent, since the result could not be delivered.
        if (listener == null) {
            YouDaoLog.e("recognize result callback is null listener!");
            return;
        }

        Context context = YouDaoApplication.getApplicationContext();
        // A null context is only logged; the call goes on and passes null to the helper.
        if (context == null) {
            YouDaoLog.e("This application may be not init,please use YouDaoApplication init");
        }

        OCRStructureHelper.OCRStructureFromServer(
                context,
                base64ImageData,
                mParameters,
                listener
        );
    }
}
