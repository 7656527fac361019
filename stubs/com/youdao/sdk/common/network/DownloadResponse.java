// Stand-in for Youdao's base SDK HTTP reply: status code and body text.
package com.youdao.sdk.common.network;

public class DownloadResponse {
    private final int statusCode;
    private final String body;

    public DownloadResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
