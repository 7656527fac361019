/*
 * Callbacks through which ImageOCRecognizer.recognize reports each request's outcome.
 */
package com.youdao.ocr.online;

public interface OCRListener {
    /**
     * 识别结果返回
     *
     * @param result 识别结果
     * @param input 传入识别的图片base64
     */
    void onResult(OCRResult result, String input);

    void onError(OcrErrorCode errorCode);
}
