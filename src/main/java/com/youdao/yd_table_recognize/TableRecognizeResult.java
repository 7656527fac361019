package com.youdao.yd_table_recognize;

import com.youdao.sdk.common.YouDaoLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TableRecognizeResult {
    public String json;
    public int errorCode;
    public String jsonResult;

    /**
     * If parsing fails, the error is logged and the fields already read are kept. A reply that
     * gives no nonzero errorCode then counts as INPUT_PARAM_ILLEGAL_RESPONSE, never as success.
     */
    public TableRecognizeResult(String json) {
        this.json = json;
        try {
            JSONObject obj = new JSONObject(json);
            errorCode = obj.getInt("errorCode");
            JSONObject resultJson = obj.getJSONObject("Result");
            jsonResult = resultJson.toString();
        } catch (JSONException e) {
            YouDaoLog.w("TableRecognizeResult parse error");
            if (errorCode == TableRecognizeErrorCode.SUCCESS) {
                errorCode = TableRecognizeErrorCode.INPUT_PARAM_ILLEGAL_RESPONSE;
            }
        }
    }
}
