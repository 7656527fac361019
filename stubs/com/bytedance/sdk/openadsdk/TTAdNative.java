// Stand-in for the Pangle ad SDK's ad loader, with no network: after TTAdSdk.init, any non-empty
// code id loads an ad. Results are posted to the main thread, as the SDK answers later. The error
// codes are the stand-in's own.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (canLoad(adSlot, listener)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (canLoad(adSlot, listener)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            }
        });
    }

    /** Reports why an ad can't load: before init, or for an empty code id. */
    private static boolean canLoad(AdSlot adSlot, ErrorListener listener) {
        if (!TTAdSdk.isInitSuccess()) {
            listener.onError(4000, "sdk not init");
        } else if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
            listener.onError(40004, "code id is empty");
        } else {
            return true;
        }
        return false;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
