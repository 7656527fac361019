/*
 * Buffers JSON log strings in a private SQLite database and uploads them in batches from its own
 * looper thread. addLog hands each string to that thread as message 3, whose handler stores it and
 * then uploads at once when 16 or more rows were already present, or arms a 15 s timed upload when
 * the table was empty. Message 1, sent by trigger, uploads only when at least 16 rows wait, and
 * message 2 uploads unconditionally. An upload posts every row up to the current highest id as one
 * encrypted, signed request and deletes those rows only on HTTP 200. Storage is capped at 512
 * rows, beyond which new logs are refused.
 */
package com.youdao.sdk.app.other;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.network.DownloadResponse;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BatchLogger {

    private Context                                context;
    private LogRequestParams                       requestParams;
    private LogStore                               logDb;
    private LogThread                              logThread     = null;
    private volatile ConcurrentLinkedQueue<String> pendingLogs   = null;


    public BatchLogger(Context context, String logDbName) {
        // With a null context every field stays null and no thread starts, so addLog returns false
        // and trigger does nothing.
        if (context == null) {
            return;
        }

        this.context = context.getApplicationContext();
        requestParams = new LogRequestParams(context);

        SQLiteDatabase logSqlDb = null;
        try {
            // If the database cannot be opened, logDb stays null; the thread still starts, but the
            // handler ignores storage messages.
            logSqlDb = this.context.openOrCreateDatabase(logDbName, Context.MODE_PRIVATE, null);
        } catch (SQLiteException e) {
            logSqlDb = null;
        }

        if (logSqlDb != null) {
            logDb = new LogStore(logSqlDb);
        }

        logThread = new LogThread();
        // The handler is created on the new thread, so until run has got past Looper.prepare,
        // logThread.handler is null and addLog returns false.
        new Thread(logThread).start();

    }

    private class LogThread implements Runnable {

        /**
         * Written by the log thread and read by calling threads without synchronization.
         */
        Handler handler = null;

        @Override
        public void run() {
            Looper.prepare();

            handler = new LogHandler();

            Looper.loop();
        }
    }

    class LogHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 尝试批量日志上传
                if (logDb == null) { return; }
                // A trigger uploads only once the batch threshold of 16 stored rows is reached.
                if (logDb.count() >= 16) {
                    uploadBatch();
                }

            } else if (msg.what == 2) {
                uploadBatch();

            } else if (msg.what == 3) {
                String log = (String) msg.obj;
                if (logDb == null) { return; }
                // dbCount is read before the insert: with 16 rows the new row makes 17 and an
                // upload starts, and with 0 rows the first insert arms the 15 s timer.
                int dbCount = logDb.count();
                if (dbCount < 512) {
                    long success = logDb.insert(log);
                    if (success > 0) {
                        if (dbCount >= 16) {
                            uploadBatch();
                        } else if (dbCount == 0) {
                            // Removing any pending message 2 first keeps at most one timed upload
                            // queued.
                            removeMessages(2);
                            sendEmptyMessageDelayed(2, 15 * 1000);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the stored strings into a JSON array: rows {"a":1} and {"b":2} give [{"a":1},{"b":2}].
     * logDb.deleteUpTo(upIndex) is called only after a 200 response.
     */
    private synchronized void uploadBatch() {
        if(logDb==null){return;}
        if (logDb.count() == 0) { return; }
        // Fixing upIndex before reading means rows inserted while the post is in flight are
        // neither sent nor deleted; they wait for the next batch.
        long upIndex = logDb.maxId();
        StringBuffer bodyBuffer = new StringBuffer();
        Cursor cr = logDb.entriesUpTo(upIndex);
        try {
            bodyBuffer.append('[');
            if (cr.moveToFirst()) {
                bodyBuffer.append(cr.getString(0));
                while (cr.moveToNext()) {
                    bodyBuffer.append(',');
                    bodyBuffer.append(cr.getString(0));
                }
            } else {
                // An empty cursor sends nothing; the finally block still closes the cursor.
                return;
            }
            bodyBuffer.append(']');

        } catch (Exception e) {
            return;

        } finally {
            cr.close();
        }

        String bodyJson = bodyBuffer.toString();
        boolean success = postBatch(bodyJson);
        if (success) {
            logDb.deleteUpTo(upIndex);
        }
    }

    private boolean postBatch(String log) {
        if (log == null || log.length() <= 0) { return false; }

        if(context==null){return false;}
        String url = (YouDaoApplication.isForeignVersion() ? "https://inter.youdao.com/log" : "https://openapi.youdao.com/log");

        Map<String, String> params = requestParams.baseParams();

        String appKey = YouDaoApplication.mAppKey;
        String q = "";
        TranslateSdk youdaoTranslateSdk = new TranslateSdk();
        Random random = new Random();
        int i = random.nextInt(1000);
        String salt = String.valueOf(i);
        String from = "";
        String to = "";
        String signType = "v1";
        // The signature covers the app key, a random salt from 0 to 999 and empty from and to
        // values; q is empty, so toQueryString leaves it out of the encrypted string.
        String sign = youdaoTranslateSdk.sign(context, appKey, from, salt, to, signType);

        params.put("q", q);
        params.put("salt", salt);
        params.put("signType", signType);
        params.put("sign", sign);
        params.put("batchLog", log);
        params.put("method", "batchLog");
        params.put("appKey", appKey);

        // The whole query string is encrypted, and only its two returned parts, s and et, go into
        // the request body.
        String[] encryStr = EncryptHelper.generateEncryptV1(toQueryString(params));

        final Map<String, String> paramsEncry = new HashMap<String, String>();
        paramsEncry.put("s", encryStr[0]);
        paramsEncry.put("et", encryStr[1]);

        // A blocking post with a 10 s timeout; called from the handler, it holds up the log
        // thread, so queued log messages wait until it returns.
        DownloadResponse response = HttpHelper.postRequestSync(url, paramsEncry, 10000);
        if(response!=null){
            if(response.getStatusCode()==200){
                return true;
            }else {
                return false;
            }

        }else {
            return false;
        }
    }

    String toQueryString(Map<String, String> params) {
        StringBuilder result = new StringBuilder("");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                result.append(name);
                result.append("=");
                result.append(Uri.encode(value));
                result.append("&");
            }

        }

        return result.toString();
    }


    /**
     * This 512-row check reads the count on the caller's thread; the handler checks again before
     * inserting, since rows can arrive in between.
     */
    public boolean addLog(String jsonObj) {
        int size=0;
        if(logDb!=null){
            size = logDb.count();
        }
        if (size >= 512) { return false; }
        boolean isSuccess = false;
        // Check log thread and insert log.
        if(logThread==null){return false;}
        if (logThread.handler != null) {
            Message msg = logThread.handler.obtainMessage(3, jsonObj);
            isSuccess = logThread.handler.sendMessage(msg);

        }
        return isSuccess;
    }

    /**
     * Calls logDb.clear() on the stored rows; nothing is uploaded here.
     */
    public void flush() {
        if(logDb==null){return;}
        logDb.clear();
    }

    /**
     * Only asks for a threshold upload; fewer than 16 stored rows are left for the timed upload.
     */
    public void trigger() {
        // Check log thread and send trigger message.
        if (logThread == null) { return; }

        if (logThread.handler != null) {
            logThread.handler.sendEmptyMessage(1);
        }
    }

}
