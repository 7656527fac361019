/*
 * Built only inside this package, by ImageOCRecognizer when errorCode is 0.
 */
package com.youdao.ocr.online;

/**
 * A successful line-OCR reply, kept as the whole JSON string the service sent.
 */
public class OCRResult {
    private final String json;

    OCRResult(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
