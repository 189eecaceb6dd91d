// Stand-in for the Flutter embedding: carries method calls between the platform side and Dart.
// Unlike the real messenger it carries MethodCall objects, not encoded bytes.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BinaryMessenger {

    /**
     * Sets where calls from Dart on the channel go; null stops them.
     */
    void setMessageHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler);

    /**
     * Sends a call from the platform side to Dart on the channel.
     */
    void send(@NonNull String channel, @NonNull MethodCall call);
}
