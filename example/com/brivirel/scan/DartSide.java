// The start: plays the Dart side. It starts MainActivity under Robolectric, sends each call of the
// file named by -Dcalls through the engine's messenger as Dart would, and prints each reply.
// A line is "CHANNEL METHOD {json}", or "view VIEWTYPE {json}" to create a platform view.
package com.brivirel.scan;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * A JUnit test, so Robolectric can simulate MainActivity, its FlutterEngine and the main looper
 * inside the JVM. The other tests reuse its static helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {

    /** What came back for one call, as Dart would see it. */
    public static final class Reply implements MethodChannel.Result {
        /**
         * Written last in every callback, after value or the error fields. Because it is volatile,
         * a thread that reads done as true also sees those earlier writes.
         */
        public volatile boolean done;
        public Object value;
        public String errorCode;
        public String errorMessage;

        @Override
        public void success(Object result) {
            value = result;
            done = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
            errorMessage = message;
            done = true;
        }

        @Override
        public void notImplemented() {
            errorCode = "notImplemented";
            done = true;
        }

        @Override
        public String toString() {
            if (!done) {
                return "no reply";
            }
            // For example, success("ok") prints ok, while error("createDoc", "fail", x) prints
            // error createDoc: fail; details are never kept.
            return errorCode == null ? String.valueOf(value) : "error " + errorCode + ": " + errorMessage;
        }
    }

    /** Sends one call and runs the main looper until the reply comes or the seconds pass. */
    public static Reply call(FlutterEngine engine, String channel, String method, Object arguments, int seconds) {
        Reply reply = new Reply();
        engine.getDartExecutor().getBinaryMessenger().send(channel, new MethodCall(method, arguments), reply);
        // The handler may answer on a later main-thread task, so call waits here. On timeout the
        // returned Reply is not done.
        runUntil(reply, seconds);
        return reply;
    }

    /** Runs the main looper until the reply is done, or for the whole time when reply is null. */
    public static void runUntil(Reply reply, int seconds) {
        // The 1000L makes the product a long, so a large seconds value cannot overflow int; 4
        // seconds gives a deadline 4000 ms ahead.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while ((reply == null || !reply.done) && System.currentTimeMillis() < end) {
            // Runs every task due on the main looper, which is where queued handler work and
            // posted replies execute under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives work on other threads, such as a network reply, time to
                // post its result before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Creates the platform view as Flutter does when Dart shows an AndroidView of that type. */
    public static PlatformView createView(MainActivity activity, String viewType, Object args, int viewId) {
        FlutterEngine engine = activity.getFlutterEngine();
        // The factory registered under viewType is fetched and its create is called directly with
        // the activity as context, so nothing is attached to a window.
        PlatformView view = engine.getPlatformViewsController().getRegistry().getFactory(viewType)
                .create(activity, viewId, args);
        runUntil(null, 1);
        return view;
    }

    /**
     * Copies only top-level keys. Nested objects and arrays stay JSONObject and JSONArray, and a
     * JSON null becomes JSONObject.NULL.
     */
    public static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    /**
     * Builds a one-line tree recursively. A FrameLayout holding a TextView that shows Hi gives
     * FrameLayout[TextView "Hi"], and an empty group gives FrameLayout[].
     */
    public static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            text.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            text.append('[');
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(i == 0 ? "" : ", ").append(describe(group.getChildAt(i)));
            }
            text.append(']');
        }
        return text.toString();
    }

    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        int viewId = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of 3 keeps any spaces inside the JSON in the third part, so ch m {"a": 1}
            // yields ch, m and the whole object.
            String[] parts = line.trim().split("\\s+", 3);
            // A blank line splits into one empty part, so it is skipped here along with lines
            // starting with #.
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            Map<String, Object> args = parts.length == 3 ? toMap(new JSONObject(parts[2])) : null;
            if (parts[0].equals("view")) {
                PlatformView view = createView(activity, parts[1], args, viewId++);
                System.out.println("view " + parts[1] + " -> " + describe(view.getView()));
            } else {
                System.out.println(parts[0] + " " + parts[1] + " -> " + call(engine, parts[0], parts[1], args, 4));
            }
            // Drains every activity the line started, so one line's intents are never printed
            // under the next line.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("  started: " + intent.getAction() + " " + intent.getData());
            }
            System.out.println("  channels: " + messenger.getChannels());
        }
    }
}
