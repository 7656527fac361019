package com.youdao.yd_ocr_structure;

import com.youdao.sdk.common.YouDaoLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OCRStructureResult {
    public int errorCode;
    public String json;
    public String jsonResult;
    /**
     * On malformed JSON or a missing key, the fields already read are kept. A reply that gives no
     * nonzero errorCode then counts as INPUT_PARAM_ILLEGAL_RESPONSE, never as success.
     */
    public OCRStructureResult(String stringResult) {
        json = stringResult;
        JSONObject ocrJson = null;
        try {
            ocrJson = new JSONObject(json);
            errorCode = ocrJson.getInt("errorCode");
            jsonResult = ocrJson.getJSONObject("Result").toString();
        } catch (JSONException e) {
            YouDaoLog.w("OCRStructureResult parse error");
            if (errorCode == OCRStructureErrorCode.SUCCESS) {
                errorCode = OCRStructureErrorCode.INPUT_PARAM_ILLEGAL_RESPONSE;
            }
        }
    }
}
