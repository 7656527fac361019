// Stand-in for Youdao's translate SDK error codes: only the transport failure the OCR code reports.
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    /** The request got no usable reply. 2 is not among the service's own codes. */
    HTTP_REQUEST_ERROR(2);

    private final int code;

    TranslateErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
