// Stand-in for the Flutter embedding: the platform view factories by view type, and the host's
// way to create a view of a registered type.
package io.flutter.plugin.platform;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter's registry is an interface offering only registerViewFactory, not createView.
 */
public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /**
     * False, keeping the first factory, when the view type is already registered.
     */
    public boolean registerViewFactory(@NonNull String viewTypeId, @NonNull PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /**
     * Creates a view as Flutter does when a platform view widget of that type is built.
     */
    @NonNull
    public PlatformView createView(@NonNull Context context, @NonNull String viewTypeId, int viewId, @Nullable Object args) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            throw new IllegalStateException("No platform view factory registered for the following view type: " + viewTypeId);
        }
        return factory.create(context, viewId, args);
    }
}
