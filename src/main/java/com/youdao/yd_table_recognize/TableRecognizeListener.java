package com.youdao.yd_table_recognize;

public interface TableRecognizeListener {
    /**
     * 表格结果返回
     *
     * @param result 表格识别结果json串
     * @param query 传入识别的内容
     */
    void onResult(String result,String query);

    /**
     * Receives the server's nonzero errorCode, or TranslateErrorCode.HTTP_REQUEST_ERROR's code
     * when the request fails.
     */
    void onError(int errorCode);
}
