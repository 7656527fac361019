// Stand-in for Youdao's base SDK transport failure kinds, as HttpHelper reports them.
package com.youdao.sdk.app;

public enum HttpErrorCode {
    /** No reply at all: the connection failed or timed out. */
    NETWORK_ERROR,
    /** The service answered with a status other than 200. */
    HTTP_STATUS_ERROR
}
