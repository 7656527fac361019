// Stand-in for the Flutter embedding (the host program): an Activity that makes one FlutterEngine
// in onCreate and hands it to configureFlutterEngine, as Flutter does. No Dart runs here.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Unlike Flutter's FlutterActivity, onCreate here creates the engine without showing a Flutter
 * view.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * The empty body registers no generated plugins, unlike Flutter's, which registers them by
     * default.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }
}
