/*
 * Starts MainActivity under Robolectric before each test and calls FlutterNativePlugin's channel
 * through DartSide, allowing two seconds per call. Each test then checks what its method leaves
 * behind: the reply, a written .doc file, saved preferences, a started intent, SDK state or a
 * newly registered channel handler. getDeviceInfo sends no reply, so it is checked through its
 * stored values.
 */
package com.brivirel.scan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.os.Build;

import cn.smssdk.flutter.MobsmsPlugin;

import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import io.flutter.embedding.engine.FlutterEngine;

import org.apache.poi.hwpf.HWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of AndroidBridgeChannel, called through MainActivity's engine as Dart calls it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterNativePluginTest {
    private MainActivity activity;
    private FlutterEngine engine;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getFlutterEngine();
    }

    private DartSide.Reply call(String method, Map<String, Object> arguments) {
        return DartSide.call(engine, FlutterNativePlugin.CHANNEL, method, arguments, 2);
    }

    @Test
    public void getAndroidChannelRepliesManifestChannel() {
        // official is the channel value the app's manifest meta-data holds in this build.
        assertEquals("official", call("getAndroidChannel", null).value);
    }

    @Test
    public void createDocWritesContentInPlaceOfPlaceholder() throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("name", "report");
        arguments.put("content", "Hello scan");

        String path = (String) call("createDoc", arguments).value;

        // The returned path must end in the scanKing folder with the name argument plus .doc.
        assertTrue(path, path.endsWith("scanKing/report.doc"));
        try (HWPFDocument doc = new HWPFDocument(new FileInputStream(path))) {
            String text = doc.getRange().text();
            assertTrue(text, text.contains("Hello scan"));
            // The template's $content$ marker must be gone, replaced by the content argument.
            assertFalse(text, text.contains("$content$"));
        }

        // No such folder: the write fails and Dart gets an error reply.
        arguments.put("name", "missing/report");
        // The write fails, and the error reply's code is the method name, createDoc.
        assertEquals("createDoc", call("createDoc", arguments).errorCode);
    }

    @Test
    public void getDeviceInfoSavesDetailsWithoutReply() {
        DartSide.Reply reply = call("getDeviceInfo", null);

        SharedPreferences prefs = activity.getSharedPreferences("nj_scan_1", Context.MODE_PRIVATE);
        // done stays false even after the two-second wait, because this method only saves values
        // and never answers.
        assertFalse(reply.done);
        assertEquals(Build.MODEL, prefs.getString("model", null));
        assertEquals(Build.VERSION.SDK_INT, prefs.getInt("sdkInt", 0));
        // 1.0.0 is the versionName the package manager reports for the app under test.
        assertEquals("1.0.0", prefs.getString("versionName", null));
        assertTrue(prefs.getInt("screenWidth", 0) > 0);
    }

    @Test
    public void openQQServerStartsChatIntent() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("qq", "12345");
        call("openQQServer", arguments);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", intent.getDataString());
    }

    @Test
    public void initUmengStartsAnalyticsWithManifestChannel() {
        call("initUmeng", null);

        assertTrue(UMConfigure.getInitStatus());
        assertEquals("official", UMUtils.getChannel(activity));
    }

    @Test
    public void initMobsmsRegistersSmsChannelAndGrantsPrivacy() {
        call("initMobsms", null);

        // After initMobsms, the com.mob.smssdk channel must be handled by a MobsmsPlugin and the
        // Mob privacy grant must be true.
        assertTrue(engine.getDartExecutor().getBinaryMessenger().getHandler("com.mob.smssdk")
                instanceof MobsmsPlugin);
        assertEquals(Boolean.TRUE, MobSDK.getPolicyGranted());
    }
}
