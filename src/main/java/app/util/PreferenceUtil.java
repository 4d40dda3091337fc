package app.util;

import android.content.SharedPreferences;

/**
 * Small shared helpers: saving one int setting and starting a text builder.
 */
public class PreferenceUtil {

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
