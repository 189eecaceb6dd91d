// Stand-in for the Flutter embedding: the engine that hosts plugins. It adds plugins, attaches
// an activity to them and holds the Dart messenger and the platform view registry.
package io.flutter.embedding.engine;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();

    private final PluginRegistry pluginRegistry = new PluginRegistry() {
        @Override
        public void add(@NonNull FlutterPlugin plugin) {
            if (plugins.containsKey(plugin.getClass())) {
                return;
            }
            plugins.put(plugin.getClass(), plugin);
            // A plugin added after attachToActivity never gets the activity in this stub, whereas
            // the Flutter embedding attaches an ActivityAware plugin to the current activity as
            // soon as it is added.
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(dartExecutor, platformViewRegistry));
        }

        @Override
        public FlutterPlugin get(@NonNull Class<? extends FlutterPlugin> pluginClass) {
            return plugins.get(pluginClass);
        }
    };

    @NonNull
    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    @NonNull
    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    /**
     * Hands the activity to every ActivityAware plugin added so far.
     */
    public void attachToActivity(@NonNull Activity activity) {
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
            }
        }
    }
}
