// Stand-in for the Flutter embedding: the plugins an engine holds.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;

public interface PluginRegistry {

    /**
     * Adds the plugin and attaches it to the engine; a second plugin of the same class is ignored.
     */
    void add(@NonNull FlutterPlugin plugin);

    /**
     * The added plugin of that class, or null.
     */
    FlutterPlugin get(@NonNull Class<? extends FlutterPlugin> pluginClass);
}
