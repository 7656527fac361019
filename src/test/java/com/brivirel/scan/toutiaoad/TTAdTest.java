/*
 * Starts MainActivity under Robolectric and uses DartSide to send method calls over its Flutter
 * engine's channels, as Dart code would. Setup calls registerTTAdSdk twice. The stub TTAdSdk logs
 * one line under "TTAdSdk" each time it starts, so an unchanged log count shows that the second
 * call did not start it again. The tests then check the reward-video channel and the banner
 * platform view that registration leaves on the engine.
 */
package com.brivirel.scan.toutiaoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivirel.scan.DartSide;
import com.brivirel.scan.MainActivity;
import com.brivirel.scan.toutiaoad.view.TTAdVideoPlugin;
import com.brivirel.scan.toutiaoad.view.TTAdViewFlutterPlugin;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** registerTTAdSdk and the ad channel and view it adds, driven as the Dart side would. */
@RunWith(RobolectricTestRunner.class)
public class TTAdTest {
    private MainActivity activity;
    private FlutterEngine engine;

    @Before
    public void registerTwice() {
        // setup() takes the activity through its start-up lifecycle, so its Flutter engine can be
        // fetched before any call is sent.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getFlutterEngine();
        DartSide.call(engine, "AndroidBridgeChannel", "registerTTAdSdk", null, 2);
        // The count is taken after the first call, so only a start made by the second call could
        // change it.
        int starts = ShadowLog.getLogsForTag("TTAdSdk").size();
        DartSide.call(engine, "AndroidBridgeChannel", "registerTTAdSdk", null, 2);
        // The SDK is started once per process; the second call must not start it again.
        assertTrue(TTAdSdk.isInitSuccess());
        assertEquals(starts, ShadowLog.getLogsForTag("TTAdSdk").size());
    }

    @Test
    public void videoChannelRepliesRewardOrLoadError() {
        // The reward-video channel is expected on the engine's messenger after setup's
        // registration.
        assertTrue(engine.getDartExecutor().getBinaryMessenger().getChannels().contains(TTAdVideoPlugin.CHANNEL));
        // A non-empty code id lets the stub load an ad, and showing that ad reports its reward at
        // once; the reply value is expected to be true.
        assertEquals(true, DartSide.call(engine, TTAdVideoPlugin.CHANNEL, "showRewardVideoAd",
                Collections.singletonMap("codeId", "9001"), 2).value);

        DartSide.Reply error = DartSide.call(engine, TTAdVideoPlugin.CHANNEL, "showRewardVideoAd",
                Collections.singletonMap("codeId", ""), 2);
        // For an empty code id, the stub loader's int error 40004 is expected back as a string
        // code, with the stub's own message.
        assertEquals("40004", error.errorCode);
        assertEquals("code id is empty", error.errorMessage);
    }

    @Test
    public void bannerViewShowsAd() {
        assertNotNull(engine.getPlatformViewsController().getRegistry().getFactory(TTAdViewFlutterPlugin.VIEW_TYPE));
        // The expected tree is a FrameLayout holding the stub ad's "Ad" TextView, which shows that
        // the loaded banner's view was put into the container.
        assertEquals("FrameLayout[TextView \"Ad\"]", DartSide.describe(DartSide.createView(activity,
                TTAdViewFlutterPlugin.VIEW_TYPE, Collections.singletonMap("codeId", "9002"), 0).getView()));
    }
}
