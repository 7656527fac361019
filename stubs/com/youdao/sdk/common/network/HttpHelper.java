// Stand-in for Youdao's base SDK HTTP client: posts URL-encoded forms with HttpURLConnection.
// When the system property youdao.host is set (e.g. http://127.0.0.1:8089), it replaces the
// scheme and host of every address, so requests reach the stand-in server (YouDaoServer).
package com.youdao.sdk.common.network;

import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;

public class HttpHelper {

    public interface HttpJsonListener {
        void onResult(String result);

        void onError(HttpErrorCode errorCode);
    }

    /**
     * Posts on a new thread and calls the listener there: onResult with the body of a 200 reply,
     * onError otherwise.
     */
    public static void postRequest(final String url, final Map<String, String> params,
                                   final HttpJsonListener listener, final int timeoutMs) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadResponse response = postRequestSync(url, params, timeoutMs);
                if (response == null) {
                    listener.onError(HttpErrorCode.NETWORK_ERROR);
                } else if (response.getStatusCode() != 200) {
                    listener.onError(HttpErrorCode.HTTP_STATUS_ERROR);
                } else {
                    listener.onResult(response.getBody());
                }
            }
        }, "YouDaoHttp").start();
    }

    /**
     * Returns the reply, whatever its status, or null when no reply came.
     */
    public static DownloadResponse postRequestSync(String url, Map<String, String> params, int timeoutMs) {
        String host = System.getProperty("youdao.host");
        if (host != null && !host.isEmpty()) {
            url = url.replaceFirst("^https?://[^/]+", Matcher.quoteReplacement(host));
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&");
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                form.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                in.close();
            }
            return new DownloadResponse(status, reply.toString("UTF-8"));
        } catch (IOException e) {
            YouDaoLog.w("post to " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
