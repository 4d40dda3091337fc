package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.util.PreferenceUtil;

/**
 * All settings live in the SharedPreferences file named "filename", opened with mode 0, which is
 * MODE_PRIVATE.
 */
public class PreferenceStore {

    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("filename", 0);
    }

    public boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public int getSpeechMode() {
        // Defaults to 1 when never saved. The init listeners treat 1 as the device's default
        // locale at 0.8 rate.
        return prefs.getInt("text_to_speech", 1);
    }

    /**
     * Any int is stored as given. The init listeners act only on values 1 to 8.
     */
    public void setTtsLocale(int which) {
        PreferenceUtil.putInt(prefs, "text_to_speech", which);
    }

    /**
     * Labels must match exactly and are case-sensitive. An unknown label stores nothing, and a
     * null label throws NullPointerException. Each label maps to its own key, which readers must
     * spell the same way, e.g. "communicationn" or "intermidate".
     */
    public void saveCategory(int position, String category) {
        switch (category) {
            case "Education": {
                // Only this label writes through its own editor with apply() and logs the call.
                // All other labels go through PreferenceUtil.putInt.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("Education", position);
                editor.apply();
                Log.e("itemclick", "education called: ");
                break;
            }
            case "Communication - Time":
                PreferenceUtil.putInt(prefs, "communicationn", position);
                break;
            case "Daily Life":
                PreferenceUtil.putInt(prefs, "daily_life", position);
                break;
            case "Work - Jobs - Office":
                PreferenceUtil.putInt(prefs, "worknj", position);
                break;
            case "Travel - Transport - Vacation - Direction":
                PreferenceUtil.putInt(prefs, "trvd", position);
                break;
            case "Shopping":
                PreferenceUtil.putInt(prefs, "shopping", position);
                break;
            case "Food and Restaurant":
                PreferenceUtil.putInt(prefs, "foodnr", position);
                break;
            case "House and Home":
                PreferenceUtil.putInt(prefs, "housing", position);
                break;
            case "Fashion - Clothes":
                PreferenceUtil.putInt(prefs, "fashionnc", position);
                break;
            case "Sports and Fitness":
                PreferenceUtil.putInt(prefs, "sportsnf", position);
                break;
            case "Entertainment - Media":
                PreferenceUtil.putInt(prefs, "entertainment", position);
                break;
            case "Special Events":
                PreferenceUtil.putInt(prefs, "speciale", position);
                break;
            case "Money - Bank":
                PreferenceUtil.putInt(prefs, "moneynbank", position);
                break;
            case "Environment - Weather - Climate":
                PreferenceUtil.putInt(prefs, "environmen", position);
                break;
            case "Health":
                PreferenceUtil.putInt(prefs, "health", position);
                break;
            case "Family":
                PreferenceUtil.putInt(prefs, "family", position);
                break;
            case "Friendship - Memory - Emotions":
                PreferenceUtil.putInt(prefs, "friendshipnmne", position);
                break;
            case "easy":
                PreferenceUtil.putInt(prefs, "easy", position);
                break;
            case "intermediate":
                PreferenceUtil.putInt(prefs, "intermidate", position);
                break;
            case "advanced":
                PreferenceUtil.putInt(prefs, "advanced", position);
                break;
        }
    }
}
