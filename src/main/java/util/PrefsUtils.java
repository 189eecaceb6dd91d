/*
 * Keeps single boolean values in the app's default SharedPreferences. Each call fetches the
 * preferences again, and putBoolean commits with apply(), so reads in the same process see the
 * value at once while the disk write runs in the background.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the app's default SharedPreferences.
 */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    /**
     * PreferenceManager is deprecated from API 29, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }
}
