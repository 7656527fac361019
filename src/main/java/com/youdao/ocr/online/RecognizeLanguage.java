/*
 * Languages the line OCR can be asked for, each with its code string; AUTO, with code auto, is the
 * only one defined.
 */
package com.youdao.ocr.online;

/**
 * 识别语言
 */
public enum RecognizeLanguage {
    AUTO("auto");

    private final String code;

    RecognizeLanguage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
