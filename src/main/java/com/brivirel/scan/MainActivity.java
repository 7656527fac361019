/*
 * Hosts the Flutter UI and wires the native side in configureFlutterEngine. Generated plugins come
 * first, then the AndroidBridgeChannel and ScanOcrChannel handlers, then the X5 WebView plugin.
 * Lifecycle hooks forward pause and resume to the analytics agent and release the SMS plugin on
 * destroy.
 */
package com.brivirel.scan;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.smssdk.flutter.MobsmsPlugin;

import com.cjx.x5_webview.X5WebViewPlugin;
import com.brivirel.scan.ocr.OcrManager;
import com.umeng.analytics.MobclickAgent;
import com.youdao.sdk.app.YouDaoApplication;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {
    private static final String YOUDAO_APPKEY = "YOUR_YOUDAO_APPKEY";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported for every visit to this activity so the analytics agent
        // can time sessions.
        MobclickAgent.onPause(this);
        Log.i("UMLog","onPause@MainActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.i("UMLog","onResume@MainActivity");
    }

    @Override
    public void configureFlutterEngine(FlutterEngine engine) {
        GeneratedPluginRegistrant.registerWith(engine);
        super.configureFlutterEngine(engine);

        // 注册android bridge
        registerCustomPlugin(engine);

        // 初始化ocr
        initScanOcr(engine);

        //以插件方式添加X5 WebView
        engine.getPlugins().add(new X5WebViewPlugin());
    }

    private void initScanOcr(FlutterEngine engine) {
        // The OCR SDK is initialised with its app key before OcrManager can receive any call on
        // its channel.
        YouDaoApplication.init(this, YOUDAO_APPKEY);
        // OcrManager is constructed here on the main thread, which is where its Handler later
        // posts replies.
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), OcrManager.CHANNEL).setMethodCallHandler(
                new OcrManager(this, getContext())
        );
    }

    private void registerCustomPlugin(FlutterEngine engine) {
        // The engine is handed on so the bridge can add the ad and SMS channels when Dart asks for
        // them.
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), FlutterNativePlugin.CHANNEL).setMethodCallHandler(
                new FlutterNativePlugin(this, getContext(), engine)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobsmsPlugin.recycle();
    }
}
