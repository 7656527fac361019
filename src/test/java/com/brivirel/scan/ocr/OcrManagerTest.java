/*
 * Starts YouDaoServer on a local port and sets the youdao.host property to its address before
 * building MainActivity. Each test sends OcrManager methods a base64 PNG through DartSide and
 * checks the string map that comes back. A success has errorCode "0" and a data JSON that must
 * report the sent image's width and height. The server is stopped after each test, and errors
 * stops it early to reach the HTTP failure path.
 */
package com.brivirel.scan.ocr;

import com.brivirel.scan.DartSide;
import com.brivirel.scan.MainActivity;
import com.youdao.sdk.server.YouDaoServer;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Calls ScanOcrChannel as the Dart side does, against the stand-in Youdao server.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrManagerTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // start(0) returns the port the server listens on. The property is set before the activity
        // starts, so nothing built during startup misses it.
        System.setProperty("youdao.host", "http://127.0.0.1:" + YouDaoServer.start(0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        YouDaoServer.stop();
        // Clearing the property keeps later tests from seeing a server that is no longer running.
        System.clearProperty("youdao.host");
    }

    private static String png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image of the given size; only its dimensions matter, since data() checks
        // them against the reply.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> ocr(String method, String data) {
        DartSide.Reply reply = DartSide.call(activity.getFlutterEngine(), OcrManager.CHANNEL, method,
                Collections.singletonMap("data", data), 15);
        assertTrue(method + ": " + reply, reply.done);
        // Each reply value is a map of strings, so errorCode is compared as "0" rather than 0.
        return (Map<String, String>) reply.value;
    }

    /** Checks a success reply and gives its data, which must describe the image sent. */
    private static JSONObject data(Map<String, String> reply, int width, int height) throws Exception {
        assertEquals("0", reply.get("errorCode"));
        JSONObject result = new JSONObject(reply.get("data"));
        assertEquals(width, result.getInt("width"));
        assertEquals(height, result.getInt("height"));
        return result;
    }

    @Test
    public void idcard() throws Exception {
        String image = png(30, 20);
        Map<String, String> reply = ocr("idcard", image);
        JSONObject result = data(reply, 30, 20);
        assertEquals("idcard", result.getString("structureType"));
        // idcard hands back, as data2, the exact base64 it was given.
        assertEquals(image, reply.get("data2"));
    }

    @Test
    public void namecard() throws Exception {
        Map<String, String> reply = ocr("namecard", png(64, 40));
        JSONObject result = data(reply, 64, 40);
        assertEquals("namecard", result.getString("structureType"));
        // namecard replies carry no data2 at all.
        assertFalse(reply.containsKey("data2"));
    }

    @Test
    public void normal() throws Exception {
        Map<String, String> reply = ocr("normal", png(64, 40));
        assertEquals("0", reply.get("errorCode"));
        JSONObject json = new JSONObject(reply.get("data"));
        // normal passes the service's whole JSON through, so its own errorCode, and a Result
        // object holding the size, appear inside data.
        assertEquals(0, json.getInt("errorCode"));
        assertEquals(64, json.getJSONObject("Result").getInt("width"));
        assertEquals(40, json.getJSONObject("Result").getInt("height"));
    }

    @Test
    public void table() throws Exception {
        String image = png(30, 20);
        Map<String, String> reply = ocr("table", image);
        JSONObject result = data(reply, 30, 20);
        assertEquals("1", result.getString("type"));
        assertEquals("excel", result.getString("docType"));
        assertEquals(image, reply.get("data2"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void secondCallOfAKindBeforeTheFirstRepliesIsAnsweredToo() throws Exception {
        DartSide.Reply first = new DartSide.Reply();
        DartSide.Reply second = new DartSide.Reply();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // Both calls are sent before the looper runs, so the second idcard starts while the first
        // is still open. Each must still get its own reply, told apart by image size.
        messenger.send(OcrManager.CHANNEL, new MethodCall("idcard", Collections.singletonMap("data", png(30, 20))), first);
        messenger.send(OcrManager.CHANNEL, new MethodCall("idcard", Collections.singletonMap("data", png(64, 40))), second);
        DartSide.runUntil(first, 15);
        DartSide.runUntil(second, 15);
        data((Map<String, String>) first.value, 30, 20);
        data((Map<String, String>) second.value, 64, 40);
    }

    @Test
    public void errors() throws Exception {
        String[] methods = {"idcard", "namecard", "normal", "table"};
        String text = Base64.getEncoder().encodeToString("not an image".getBytes(StandardCharsets.UTF_8));
        for (String method : methods) {
            // For every method, empty data must come back as 13004, and base64 text that is not an
            // image as 13002.
            assertEquals(method, "13004", ocr(method, "").get("errorCode"));
            assertEquals(method, "13002", ocr(method, text).get("errorCode"));
        }
        // For normal, data carries the error's text form: the name followed by the code.
        assertEquals("file_empty 13004", ocr("normal", "").get("data"));

        // Nothing listens on the port any more.
        YouDaoServer.stop();
        // With the server gone, every method must answer with the single HTTP failure code instead
        // of a service code.
        String httpError = String.valueOf(TranslateErrorCode.HTTP_REQUEST_ERROR.getCode());
        for (String method : methods) {
            assertEquals(method, httpError, ocr(method, png(8, 8)).get("errorCode"));
        }
    }
}
