// Stand-in for Mob's SMS SDK Flutter plugin (a sign-in service that can't be had here): answers
// every call as an SMS service that can't be reached.
package cn.smssdk.flutter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MobsmsPlugin implements MethodChannel.MethodCallHandler {

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.error("SMS_UNAVAILABLE", "the SMS service can't be reached: " + call.method, null);
    }

    /** Releases the plugin; this stand-in holds nothing. */
    public static void recycle() {
    }
}
