/*
 * Sends one table recognition request. The signed parameter string from TableRecognizeParameters
 * is encrypted by EncryptHelper and posted as the "s" and "et" fields to the ocr_table endpoint.
 * The reply is parsed into a TableRecognizeResult and routed to the listener's onResult or
 * onError.
 */
package com.youdao.yd_table_recognize.other;

import android.content.Context;

import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.yd_table_recognize.TableRecognizeListener;
import com.youdao.yd_table_recognize.TableRecognizeParameters;
import com.youdao.yd_table_recognize.TableRecognizeResult;

import java.util.HashMap;
import java.util.Map;

public class RecognizeRequest {
    /**
     * text has two uses: it is the base64 image data that is signed and sent as "q", and it is
     * passed back unchanged as the query argument of onResult.
     */
    public static void request(Context context, final String text, TableRecognizeParameters parameters,
                               final TableRecognizeListener listener) {
        Map<String, String> body = new HashMap<String, String>();
        String query = parameters.paramString(context, text);
        String[] encryptedData = EncryptHelper.generateEncryptV1(query);
        body.put("s", encryptedData[0]);
        body.put("et", encryptedData[1]);
        String url = "https://openapi.youdao.com/ocr_table";
        HttpHelper.postRequest(url, body, new HttpHelper.HttpJsonListener() {
            @Override
            public void onResult(String stringResult) {
                YouDaoLog.w("recognizeTableFromServer onResult");
                // request is public and can be called without TableRecognize's own callback check,
                // so the listener is checked again here.
                if(listener != null){
                    TableRecognizeResult r =  new TableRecognizeResult(stringResult);
                    // Only zero counts as success. A reply that fails to parse gives a nonzero
                    // errorCode.
                    if(r.errorCode == 0){
                        listener.onResult(r.jsonResult,text);
                    } else {
                        listener.onError(r.errorCode);
                    }
                }
            }

            @Override
            public void onError(HttpErrorCode httpErrorCode) {
                YouDaoLog.w("recognizeTableFromServer  http error:" + httpErrorCode.name());
                if(listener != null){
                    // Every transport failure reports the same TranslateErrorCode HTTP request
                    // code, whatever httpErrorCode was; its name only goes to the log.
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR.getCode());
                }
            }
        }, 10 * 1000);

    }
}
