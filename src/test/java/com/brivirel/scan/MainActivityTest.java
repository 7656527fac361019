/*
 * Builds MainActivity under Robolectric and checks that starting it put FlutterNativePlugin and
 * OcrManager on their channels and added X5WebViewPlugin to the engine.
 */
package com.brivirel.scan;

import com.brivirel.scan.ocr.OcrManager;
import com.cjx.x5_webview.X5WebViewPlugin;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startRegistersChannelsAndPluginAndRunsLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FlutterEngine engine = controller.get().getFlutterEngine();

        assertTrue(engine.getDartExecutor().getBinaryMessenger().getHandler(FlutterNativePlugin.CHANNEL)
                instanceof FlutterNativePlugin);
        assertTrue(engine.getDartExecutor().getBinaryMessenger().getHandler(OcrManager.CHANNEL)
                instanceof OcrManager);
        assertTrue(engine.getPlugins().has(X5WebViewPlugin.class));

        // Runs the rest of the lifecycle, returning once to the foreground before stopping and
        // destroying, so an exception in any of those callbacks fails the test.
        controller.pause().resume().pause().stop().destroy();
    }
}
