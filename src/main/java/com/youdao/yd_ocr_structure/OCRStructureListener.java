/*
 * Callbacks for a structured OCR request, reporting its reply as plain JSON text.
 */
package com.youdao.yd_ocr_structure;

public interface OCRStructureListener {
    /**
     * 结构化识别结果返回
     *
     * @param result 识别结果json串
     * @param input 传入识别的图片base64
     */
    void onResult(String result, String input);

    /**
     * Receives the server's nonzero errorCode, or TranslateErrorCode.HTTP_REQUEST_ERROR's code
     * when the request fails.
     */
    void onError(int errorCode);
}
