package common.util;

/**
 * Starts a text builder with the given text.
 */
public class PreferenceUtil {

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
