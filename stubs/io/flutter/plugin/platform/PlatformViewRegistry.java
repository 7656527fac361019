// Stand-in for the Flutter embedding (the host program): view factories by view type.
package io.flutter.plugin.platform;

import java.util.Map;
import java.util.TreeMap;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new TreeMap<>();

    /** Returns false, keeping the first factory, when the view type is already registered. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }
}
