// Stand-in for the Flutter embedding (the host program): a plain registry of channel handlers,
// with no codec. send() is what a call from the Dart side goes through.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new TreeMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public MethodChannel.MethodCallHandler getHandler(String channel) {
        return handlers.get(channel);
    }

    public Set<String> getChannels() {
        return handlers.keySet();
    }

    /** Delivers a call from the Dart side; a channel with no handler answers notImplemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            // The handler runs at once on the thread that called send, whereas Flutter delivers
            // Dart calls on the platform thread.
            handler.onMethodCall(call, reply);
        }
    }
}
