// Stand-in for the X5 WebView Flutter plugin: a plain FlutterPlugin the engine attaches; the X5
// browser core itself is not here.
package com.cjx.x5_webview;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class X5WebViewPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
