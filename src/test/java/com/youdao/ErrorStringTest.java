/*
 * Checks two rules shared by the OCR-structure and table-recognize classes. An error string gives
 * the name and then the code, and an unknown code becomes "unKnown error" followed by the code. A
 * result built from a reply that holds no Result gets errorCode 106 whether the reply is not JSON
 * or says "0", while a non-zero errorCode from the reply is kept.
 */
package com.youdao;

import com.youdao.yd_ocr_structure.OCRStructureErrorCode;
import com.youdao.yd_ocr_structure.OCRStructureResult;
import com.youdao.yd_table_recognize.TableRecognizeErrorCode;
import com.youdao.yd_table_recognize.TableRecognizeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErrorStringTest {
    @Test
    public void textThenCode() {
        assertEquals("image_too_big 13003", OCRStructureErrorCode.getErrorString(13003));
        assertEquals("unKnown error 999", OCRStructureErrorCode.getErrorString(999));
        assertEquals("file_empty 13004", TableRecognizeErrorCode.getErrorString(13004));
        assertEquals("unKnown error 999", TableRecognizeErrorCode.getErrorString(999));
    }

    @Test
    public void replyWithoutResultIsNoSuccess() {
        assertEquals(106, new OCRStructureResult("<html>").errorCode);
        // An errorCode of "0" claims success, but with no Result present the reply still counts as
        // failure 106.
        assertEquals(106, new OCRStructureResult("{\"errorCode\":\"0\"}").errorCode);
        assertEquals(13004, new OCRStructureResult("{\"errorCode\":\"13004\"}").errorCode);
        assertEquals(106, new TableRecognizeResult("<html>").errorCode);
        assertEquals(106, new TableRecognizeResult("{\"errorCode\":\"0\"}").errorCode);
        assertEquals(13004, new TableRecognizeResult("{\"errorCode\":\"13004\"}").errorCode);
    }
}
