package example;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Plays a file of Dart calls against the plugin through FlutterHost. Each line is one of
 * "METHOD {JSON arguments}", "view ADID" or "wait SECONDS"; blank lines and lines starting with #
 * are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * The optional first argument is the path of the calls file. The exit code is 0 only when
     * every test passed, and 1 otherwise.
     */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("calls", args[0]);
        }
        Result result = JUnitCore.runClasses(Example.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Robolectric's looper threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        FlutterHost host = new FlutterHost(System.out);
        // The default path is relative to the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The line is split at most once, so spaces inside the JSON argument stay intact.
            String[] parts = line.split("\\s+", 2);
            if (parts[0].equals("view")) {
                host.view(Integer.parseInt(parts[1]));
            } else if (parts[0].equals("wait")) {
                host.waitSeconds(Double.parseDouble(parts[1]));
            } else {
                // A method with no JSON after it gets null arguments, not an empty map.
                host.call(parts[0], parts.length > 1 ? toMap(new JSONObject(parts[1])) : null);
            }
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A JSON null becomes a Java null rather than JSONObject.NULL. Nested objects and
            // arrays stay JSON types.
            map.put(key, json.isNull(key) ? null : json.get(key));
        }
        return map;
    }
}
