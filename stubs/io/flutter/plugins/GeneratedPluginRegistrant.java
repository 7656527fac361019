// Stand-in for the file Flutter's tool generates from the app's pubspec plugins; none of those
// plugins are in this repo, so it registers nothing.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
