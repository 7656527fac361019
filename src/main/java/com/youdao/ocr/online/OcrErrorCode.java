/*
 * Carries one int code to OCRListener.onError; its constructor is package-private. toString
 * chooses the text by code.
 */
package com.youdao.ocr.online;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.yd_ocr_structure.OCRStructureErrorCode;

/**
 * A line-OCR failure: the service's errorCode, or TranslateErrorCode.HTTP_REQUEST_ERROR's code
 * when the request got no usable reply.
 */
public final class OcrErrorCode {
    private final int code;

    OcrErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The text and the code, for example "file_empty 13004" or "http request error 2".
     */
    @Override
    public String toString() {
        if (code == TranslateErrorCode.HTTP_REQUEST_ERROR.getCode()) {
            return "http request error " + code;
        }
        // Every other code, whether from the service or 106 for an unreadable reply, gets its text
        // from OCRStructureErrorCode.getErrorString.
        return OCRStructureErrorCode.getErrorString(code);
    }
}
