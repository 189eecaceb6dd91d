// Stand-in for the Flutter embedding: the messenger between the platform side and the Dart side.
// Method calls cross it in-process, without a byte codec.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    /**
     * The Dart side's end of the channels: hears every invokeMethod of the platform side.
     */
    public interface DartListener {
        void onMethodCall(@NonNull String channel, @NonNull MethodCall call);
    }

    /**
     * What the platform side answered to one call from Dart, if anything.
     */
    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public Object value;
        public String errorCode;
        public String errorMessage;

        @Override
        public void success(@Nullable Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(@NonNull String code, @Nullable String message, @Nullable Object details) {
            answered = true;
            errorCode = code;
            errorMessage = message;
        }

        @NonNull
        @Override
        public String toString() {
            if (!answered) {
                return "no reply";
            }
            return errorCode != null ? "error " + errorCode + ": " + errorMessage : "success " + value;
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<DartListener> listeners = new ArrayList<>();

    @Override
    public void setMessageHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(@NonNull String channel, @NonNull MethodCall call) {
        // Each listener hears the call at once, on the calling thread, and cannot answer it. In
        // Flutter, the message reaches Dart asynchronously and Dart may reply.
        for (DartListener listener : listeners) {
            listener.onMethodCall(channel, call);
        }
    }

    public void addDartListener(@NonNull DartListener listener) {
        listeners.add(listener);
    }

    /**
     * Makes a call from the Dart side; with no handler set for the channel, nothing answers.
     */
    @NonNull
    public Reply callFromDart(@NonNull String channel, @NonNull String method, @Nullable Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }
}
