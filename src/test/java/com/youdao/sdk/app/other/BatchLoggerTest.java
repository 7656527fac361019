package com.youdao.sdk.app.other;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.server.YouDaoServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BatchLoggerTest {
    private static final String DB = "yd_batch_log.db";

    @After
    public void tearDown() {
        YouDaoServer.stop();
        System.clearProperty("youdao.host");
    }

    /**
     * Polls every 20 ms for up to 10 seconds and returns true as soon as the condition holds, or
     * false on timeout. It is used wherever the logger may only succeed or finish later.
     */
    private static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void triggerPostsStoredEntriesAsOneBatch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        YouDaoApplication.init(context, "test-app-key");
        BatchLogger logger = new BatchLogger(context, DB);
        // This is a second handle on the logger's database file, used only to count rows.
        LogStore store = new LogStore(context.openOrCreateDatabase(DB, Context.MODE_PRIVATE, null));
        for (int i = 0; i < 16; i++) {
            String entry = "{\"n\":" + i + "}";
            // addLog is retried until it returns true, so an entry that is refused at first is not
            // missed.
            assertTrue(waitUntil(() -> logger.addLog(entry)));
        }
        assertTrue(waitUntil(() -> store.count() == 16));

        // No server: the upload fails and the entries stay stored.
        int closedPort = YouDaoServer.start(0);
        YouDaoServer.stop();
        System.setProperty("youdao.host", "http://127.0.0.1:" + closedPort);
        logger.trigger();
        // The wait is fixed because a failed upload leaves no change to poll for.
        Thread.sleep(1500);
        assertEquals(16, store.count());

        System.setProperty("youdao.host", "http://127.0.0.1:" + YouDaoServer.start(0));
        logger.trigger();
        assertTrue(waitUntil(() -> store.count() == 0));
        // lastBatch is set only after the server has parsed batchLog as a JSON array. Entries 0
        // and 15 at both ends confirm insertion order.
        JSONArray batch = new JSONArray(YouDaoServer.lastBatch);
        assertEquals(16, batch.length());
        assertEquals(0, batch.getJSONObject(0).getInt("n"));
        assertEquals(15, batch.getJSONObject(15).getInt("n"));
    }

    @Test
    public void withoutContextEveryCallDoesNothing() {
        // With a null context, addLog is expected to report false, and trigger and flush must
        // return without throwing.
        BatchLogger logger = new BatchLogger(null, DB);
        assertFalse(logger.addLog("{}"));
        logger.trigger();
        logger.flush();
    }
}
