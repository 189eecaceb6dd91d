// Stand-in for the Flutter embedding: makes the platform views of one view type.
package io.flutter.plugin.platform;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {

    /**
     * The stand-in hands creation arguments on as they are, so the codec is not used.
     */
    public PlatformViewFactory(@Nullable MessageCodec<Object> createArgsCodec) {
    }

    @NonNull
    public abstract PlatformView create(Context context, int viewId, @Nullable Object args);
}
