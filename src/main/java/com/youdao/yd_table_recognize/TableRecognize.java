/*
 * Starts a table recognition: getInstance binds a set of TableRecognizeParameters to a new object,
 * and recognize passes the photo token, those parameters and the application context from
 * YouDaoApplication to RecognizeRequest, which reports back through the listener.
 */
package com.youdao.yd_table_recognize;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.yd_table_recognize.other.RecognizeRequest;

/**
 * 表格识别（对外接口
 */

public class TableRecognize {
    private TableRecognizeParameters mParameters;

    private TableRecognize(TableRecognizeParameters parameters){
        mParameters = parameters;
    }

    public static TableRecognize getInstance(TableRecognizeParameters parameters){
        return new TableRecognize(parameters);
    }

    public void recognize(String photoToken,TableRecognizeListener callback){
        // Without a callback no request is sent, since the result would have nowhere to go.
        if(callback == null){
            YouDaoLog.e("recognize result callback is null listener!");
            return;
        }

        Context context = YouDaoApplication.getApplicationContext();
        if(context == null){
            YouDaoLog.e("This application may be not init,please use YouDaoApplication init");
        }

        RecognizeRequest.request(context,photoToken,mParameters,callback);
    }


}
