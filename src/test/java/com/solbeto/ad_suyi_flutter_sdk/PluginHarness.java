package com.solbeto.ad_suyi_flutter_sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import example.FlutterHost;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

/**
 * Starts the plugin as the Flutter host does, for each test, and plays the Dart side.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginHarness {
    /**
     * A new host is made for each test, so events and views start empty.
     */
    FlutterHost host;

    @Before
    public void startHost() {
        host = new FlutterHost(null);
    }

    /**
     * The arguments are key/value pairs with String keys. An odd count throws, and a later
     * duplicate key wins.
     */
    static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    DartExecutor.Reply initSdk(String appId) {
        // These fixed permissions are what StartAndSdkTest expects to find in the SDK config.
        return host.call("initSdk", args("appid", appId, "agreePrivacyStrategy", true,
                "isCanUseLocation", false, "isCanUsePhoneState", true, "isCanUseWifiState", false));
    }

    /**
     * Each event that Dart got, as its name and adId, such as "onSucced 1".
     */
    List<String> events() {
        List<String> events = new ArrayList<>();
        for (MethodCall call : host.events) {
            // The adId prints as null when the argument is absent or null.
            events.add(call.method + " " + call.argument("adId"));
        }
        return events;
    }

    MethodCall lastEvent() {
        // This throws when no event was sent.
        return host.events.get(host.events.size() - 1);
    }

    /**
     * The view under root that shows exactly this text, or null.
     */
    static View find(View root, String text) {
        // contentEquals matches styled text as well as plain text. The first match in depth-first
        // order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view that shows the text, as the user does, and lets the main looper run.
     */
    void tap(View root, String text) {
        // The text must be shown under root. Otherwise find gives null and this throws.
        find(root, text).performClick();
        // A zero-second wait runs posted work and settles started activities.
        host.waitSeconds(0);
    }
}
