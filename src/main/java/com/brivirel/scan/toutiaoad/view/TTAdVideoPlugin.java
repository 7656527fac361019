/*
 * Bridges a Flutter method channel to the toutiao rewarded-video SDK. The one supported method
 * loads an ad for a code id and shows it on the plugin's activity as soon as it loads. The
 * MethodChannel.Result is captured by the load listener. After a load, it is captured by the
 * interaction listener, which keeps the latest verification flag until the ad closes.
 */
package com.brivirel.scan.toutiaoad.view;

import android.app.Activity;

import com.brivirel.scan.toutiaoad.config.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handles CHANNEL. showRewardVideoAd loads the rewarded video ad of the "codeId" argument and shows
 * it on the activity. The reply comes once: whether the reward was verified, when the ad closes,
 * or the SDK's error code and message when loading fails.
 */
public class TTAdVideoPlugin implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "TTAdVideoChannel";
    private Activity activity;
    private TTAdNative adNative;

    public TTAdVideoPlugin(Activity activity, FlutterEngine engine) {
        this.activity = activity;
        // Created once per plugin from the shared ad manager and reused for every call.
        adNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if(methodCall.method.equals("showRewardVideoAd")) {
            // A missing codeId argument is passed on as null.
            showRewardVideoAd(methodCall.<String>argument("codeId"), result);
        } else {
            result.notImplemented();
        }
    }

    private void showRewardVideoAd(String codeId, final MethodChannel.Result result) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's numeric code becomes the error code as a string, so 5 becomes "5"; no
                // details are sent.
                result.error(String.valueOf(code), message, null);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Starts false, so a close with no verification callback replies false.
                    private boolean rewardVerify;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int rewardAmount, String rewardName) {
                        // A later callback overwrites an earlier one, and only the value held at
                        // close is sent.
                        rewardVerify = verify;
                    }

                    @Override
                    public void onAdClose() {
                        // 广告关闭后才回复是否获得奖励
                        result.success(rewardVerify);
                    }
                });
                // The ad is shown only after its listener is set, so the close that answers Dart
                // cannot be missed.
                ad.showRewardVideoAd(activity);
            }
        });
    }
}
