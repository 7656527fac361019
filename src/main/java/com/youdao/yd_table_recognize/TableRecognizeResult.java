package com.youdao.yd_table_recognize;

import com.youdao.sdk.common.YouDaoLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TableRecognizeResult {
    public String json;
    public int errorCode;
    public String jsonResult;

    /**
     * If parsing fails, the error is logged and the remaining fields keep their defaults. If only
     * "Result" is missing, errorCode is already read, so a zero errorCode can pair with a null
     * jsonResult.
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
        }
    }
}
