// Stand-in for the Pangle ad SDK's loaded banner ad: its view is a placeholder, the word "Ad" in
// white on a dark grey block.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;

    TTNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public View getExpressAdView() {
        return view;
    }

    /** Takes the ad's view out of wherever it was shown. */
    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
