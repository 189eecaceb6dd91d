package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solbeto.ad_suyi_flutter_sdk.AdSuyiFlutterPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does the Flutter host's part, under Robolectric: starts an activity, adds the plugin to the
 * engine, attaches the activity, then plays the Dart side of "ad_suyi_sdk" and shows the views and
 * activities that the plugin asks for. Each step runs the main looper to idle.
 */
public class FlutterHost {
    public static final String CHANNEL = "ad_suyi_sdk";
    public static final String VIEW_TYPE = "ADSuyiAdView";

    /**
     * This field is initialised before the constructor body runs. The views field below uses it,
     * so it must stay declared first.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FlutterEngine engine = new FlutterEngine();
    /**
     * Every call that the plugin sent to Dart, in order.
     */
    public final List<MethodCall> events = new ArrayList<>();
    @Nullable
    private final PrintStream log;
    private final LinearLayout views = new LinearLayout(activity);
    private ActivityController<? extends Activity> started;
    private int nextViewId;

    /**
     * With a log, the host prints every event, started activity and created view to it.
     */
    public FlutterHost(@Nullable PrintStream log) {
        this.log = log;
        views.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(views);
        // The listener is added before the plugin, so every call the plugin sends from then on is
        // recorded.
        engine.getDartExecutor().addDartListener((channel, call) -> {
            events.add(call);
            print("event " + call.method + " " + call.arguments);
        });
        engine.getPlugins().add(new AdSuyiFlutterPlugin());
        engine.attachToActivity(activity);
    }

    public DartExecutor.Reply call(String method, @Nullable Map<String, Object> arguments) {
        DartExecutor.Reply reply = engine.getDartExecutor().callFromDart(CHANNEL, method, arguments);
        print("reply " + reply);
        settle();
        return reply;
    }

    /**
     * Creates the platform view for the ad and adds it to the activity, as a Flutter widget does.
     */
    public View view(int adId) {
        // View ids count up from 0, one per call. The adId goes to the factory as the creation
        // argument, and the factory throws IllegalStateException when no ad with a view has that
        // adId.
        View view = engine.getPlatformViewRegistry().createView(activity, VIEW_TYPE, nextViewId++, adId).getView();
        // A view can have only one parent, and the factory may hand back a view that is still in
        // an earlier container. It is detached first so that addView does not throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        views.addView(view);
        settle();
        print("view " + adId + ": " + describe(view));
        return view;
    }

    public void waitSeconds(double seconds) {
        // The time is rounded to whole milliseconds: 1.5 gives 1500 ms and 0.0004 gives 0. settle
        // then handles any activity started by the tasks that ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
        settle();
    }

    /**
     * The activity that the plugin started and that has not finished, or null.
     */
    @Nullable
    public Activity startedActivity() {
        return started == null ? null : started.get();
    }

    /**
     * Runs the main looper to idle, creates and shows an activity that the plugin started, and
     * destroys one that finished.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each start is built once. Only one start
        // is handled per settle.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null) {
            try {
                // The component must be an Activity class on the classpath. A missing class
                // becomes IllegalStateException.
                started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // The main looper is idled again so that work posted by the new activity's onCreate
            // runs before the activity is described.
            shadowOf(Looper.getMainLooper()).idle();
            print("activity " + intent.getComponent().getClassName() + ": "
                    + describe(started.get().getWindow().getDecorView().findViewById(android.R.id.content)));
        }
        // This check also covers an activity started in this same settle. One that finishes during
        // its own setup is destroyed at once.
        if (started != null && started.get().isFinishing()) {
            print("activity " + started.get().getClass().getName() + " finished");
            started.pause().stop().destroy();
            started = null;
        }
    }

    private void print(String line) {
        if (log != null) {
            log.println(line);
        }
    }

    /**
     * The view tree with each text, such as FrameLayout[LinearLayout[TextView "Ad" Button "Close"]].
     */
    public static String describe(View view) {
        String name = view.getClass().getSimpleName();
        // TextView is checked first, so a Button prints with its text and without children.
        if (view instanceof TextView) {
            return name + " \"" + ((TextView) view).getText() + "\"";
        }
        if (!(view instanceof ViewGroup)) {
            return name;
        }
        StringBuilder text = new StringBuilder(name).append('[');
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            text.append(i > 0 ? " " : "").append(describe(group.getChildAt(i)));
        }
        return text.append(']').toString();
    }
}
