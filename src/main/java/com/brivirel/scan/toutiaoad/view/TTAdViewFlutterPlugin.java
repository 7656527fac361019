/*
 * Registers a platform-view factory under VIEW_TYPE that builds one BannerAdView per Flutter view.
 * Each view hands Flutter an empty FrameLayout at once and asks the toutiao SDK for an express
 * banner. The SDK's load callback later either fills the container or, if the view was disposed in
 * between, destroys the ad. That callback and dispose share the disposed flag and the ad field, so
 * either order ends with the ad destroyed.
 */
package com.brivirel.scan.toutiaoad.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.brivirel.scan.toutiaoad.config.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.List;
import java.util.Map;

/**
 * Registers VIEW_TYPE, a banner ad shown inside Flutter. Each view loads the banner of its "codeId"
 * creation parameter and shows the ad's view once it loads.
 */
public class TTAdViewFlutterPlugin {
    public static final String VIEW_TYPE = "TTAdBannerView";

    // The registry keeps the first factory, so calling this again changes nothing.
    public static void registerWith(FlutterEngine engine, final Activity activity) {
        engine.getPlatformViewsController().getRegistry().registerViewFactory(VIEW_TYPE, new PlatformViewFactory() {
            @Override
            public PlatformView create(Context context, int viewId, Object args) {
                // The context Flutter passes is ignored in favour of the activity captured at
                // registration. args must be a Map, and a missing codeId goes on as null.
                return new BannerAdView(activity, (String) ((Map<?, ?>) args).get("codeId"));
            }
        });
    }

    private static class BannerAdView implements PlatformView {
        private FrameLayout container;
        private TTNativeExpressAd ad;
        private boolean disposed;

        BannerAdView(Activity activity, String codeId) {
            // getView returns this container straight away, and it stays empty until a banner
            // loads.
            container = new FrameLayout(activity);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
            TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // 加载失败时容器保持为空
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads.isEmpty()) {
                        return;
                    }
                    // Only the first banner of the list is used.
                    ad = ads.get(0);
                    // Dart may close the view before the ad comes.
                    if (disposed) {
                        ad.destroy();
                    } else {
                        container.addView(ad.getExpressAdView());
                    }
                }
            });
        }

        @Override
        public View getView() {
            return container;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Before the banner loads, ad is still null, so only the flag is set here and the load
            // callback destroys the ad instead.
            if (ad != null) {
                ad.destroy();
            }
        }
    }
}
