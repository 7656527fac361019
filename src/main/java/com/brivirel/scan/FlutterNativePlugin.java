/*
 * Answers the AndroidBridgeChannel calls that MainActivity routes here. It dispatches on the
 * method name to a channel lookup, device-info gathering, opening a QQ chat, writing a .doc from a
 * bundled template, and starting the Umeng, TTAd and MobSMS SDKs. Every branch shares the
 * activity, context and engine given at construction. The engine lets registerTTAdSdk and
 * initMobsms attach further channels, so those channels exist only after Dart has invoked the
 * matching method.
 */
package com.brivirel.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.smssdk.flutter.MobsmsPlugin;

import com.brivirel.scan.toutiaoad.config.TTAdManagerHolder;
import com.brivirel.scan.toutiaoad.view.TTAdVideoPlugin;
import com.brivirel.scan.toutiaoad.view.TTAdViewFlutterPlugin;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FlutterNativePlugin implements MethodChannel.MethodCallHandler {
    private Context _context;
    private FlutterActivity activity;
    /**
     * MainActivity opens the bridge under this name, and a Dart caller must use the same string.
     */
    public static String CHANNEL = "AndroidBridgeChannel";
    private static final String MOB_APPKEY = "YOUR_MOB_APPKEY";
    private static final String MOB_APPSECRET = "YOUR_MOB_APPSECRET";

    public FlutterNativePlugin(FlutterActivity activity, Context context, FlutterEngine engine) {
        this.activity = activity;
        _context = context;
        this.engine = engine;
    }

    FlutterEngine engine;

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Only getAndroidChannel and createDoc send a value back through result.
        if(methodCall.method.equals("getAndroidChannel")) {
            //获取渠道
            String channel = PackageUtil.getChannelName(_context,"UMENG_CHANNEL");
            result.success(channel);
        } else if(methodCall.method.equals("getDeviceInfo")) {
            //获取并保存设备信息
            DevicesGettor.gather(activity,"nj_scan_1");
        } else if(methodCall.method.equals("openQQServer")) {
            openQQServer(methodCall.<String>argument("qq"));
        } else if(methodCall.method.equals("createDoc")) {
            // The whole argument payload is read as a map, so Dart must send a map carrying "name"
            // and "content".
            createDoc(result,methodCall.<Map<String,String>>arguments());
        } else if(methodCall.method.equals("initUmeng")) {
            initUmeng();
        } else if(methodCall.method.equals("registerTTAdSdk")) {
            registerTTAdSdk(engine);
        } else if(methodCall.method.equals("initMobsms")) {
            initMobsms(engine);
        }
    }

    //打开与指定QQ号的会话
    private void openQQServer(String qq) {
        String url ="mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Copies the bundled empty.doc template via PoiUtils.writeToDoc, with one replacement whose
     * only key "$content$" carries data["content"]. On success Dart receives the destination path.
     * An IOException from opening the asset or from writing is reported as error code "createDoc"
     * with the exception message.
     */
    private void createDoc(MethodChannel.Result result, Map<String,String> data) {
        try {
            InputStream is = activity.getAssets().open("empty.doc");

            //应用的数据存放目录
            String path = activity.getExternalFilesDir("scanKing").getPath();
            // For name "receipt" this yields <external files dir for scanKing>/receipt.doc.
            String destPath = path + File.separator + data.get("name") + ".doc";

            Map<String,String> doc = new HashMap<>();
            doc.put("$content$", data.get("content"));
            PoiUtils.writeToDoc(is,destPath,doc);
            result.success(destPath);
        } catch (IOException e) {
            e.printStackTrace();
            result.error("createDoc", e.getMessage(), null);
        }
    }

    /**
     * Uses the same UMENG_CHANNEL lookup that getAndroidChannel answers, so analytics and Dart see
     * one channel value.
     */
    private void initUmeng() {
        //初始化友盟SDK
        UMConfigure.init(_context, "YOUR_UMENG_APPKEY", PackageUtil.getChannelName(_context,"UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
        //开启openlog
        UMConfigure.setLogEnabled(true);
        //日志
        Log.i("UMLog","UMConfigure.init@MainApplication");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //日志
        Log.i("UMLog","onCreate@MainActivity");
    }

    private void registerTTAdSdk(FlutterEngine engine) {
        // 初始化头条sdk
        TTAdManagerHolder.init(activity);

        TTAdViewFlutterPlugin.registerWith(engine, activity);
        // setMethodCallHandler on an existing channel name replaces its handler, so calling this
        // again swaps in a new TTAdVideoPlugin.
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), TTAdVideoPlugin.CHANNEL).setMethodCallHandler(
            new TTAdVideoPlugin(activity, engine)
        );
    }

    /**
     * Registers the SMS channel first, then initialises MobSDK, and only after init submits the
     * privacy grant as true.
     */
    private void initMobsms(FlutterEngine engine) {
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "com.mob.smssdk").setMethodCallHandler(
                new MobsmsPlugin()
        );
        //初始化短信sdk
        MobSDK.init(activity, MOB_APPKEY, MOB_APPSECRET);
        submitPrivacyGrantResult(true);

    }

    // 提交用户隐私授权结果
    private void submitPrivacyGrantResult(boolean granted) {
        // Both callbacks are empty, so the outcome of the submission never reaches Dart.
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                // 提交成功，不做处理
            }
            @Override
            public void onFailure(Throwable t) {
                // 提交失败，不做处理
            }
        });
    }
}
