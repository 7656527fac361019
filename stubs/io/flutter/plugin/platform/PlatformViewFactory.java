// Stand-in for the Flutter embedding (the host program): makes a platform view when Dart shows an
// AndroidView of its type; args are the creation parameters, with no codec.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
