/*
 * Wraps one private SharedPreferences file holding the night-mode flag, the text-to-speech mode
 * and a saved list position per category. The speech mode written by setSpeechMode is read back in
 * the adapters' getView and passed to their speak listeners. Those listeners map it to a locale.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;


/**
 * All settings live in the private SharedPreferences file named "filename".
 */
public class PreferenceStore {

    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    public boolean isNightMode() {
        // Returns false until the key has been stored.
        return prefs.getBoolean("night_mode", false);
    }

    public int getSpeechMode() {
        // Falls back to 1 when nothing is stored, which the init listeners treat as the device
        // locale.
        return prefs.getInt("text_to_speech", 1);
    }

    public void setSpeechMode(int which) {
        // apply() updates memory at once and writes to disk in the background, so a getSpeechMode
        // call right after sees the new value.
        prefs.edit().putInt("text_to_speech", which).apply();
    }

    /**
     * Maps a display label to its own key and stores the position under it. Keys often differ from
     * the labels: "Communication - Time" is saved as "communicationn" and "intermediate" as
     * "intermidate", so readers must use these exact keys. A label with no case writes nothing,
     * and a null label throws NullPointerException from the string switch.
     */
    public void saveCategory(int position, String category) {
        switch (category) {
            case "Education": {
                // Only this label writes through its own editor variable and logs the call.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("Education", position);
                editor.apply();
                Log.e("itemclick", "education called: ");
                break;
            }
            case "Communication - Time":
                prefs.edit().putInt("communicationn", position).apply();
                break;
            case "Daily Life":
                prefs.edit().putInt("daily_life", position).apply();
                break;
            case "Work - Jobs - Office":
                prefs.edit().putInt("worknj", position).apply();
                break;
            case "Travel - Transport - Vacation - Direction":
                prefs.edit().putInt("trvd", position).apply();
                break;
            case "Shopping":
                prefs.edit().putInt("shopping", position).apply();
                break;
            case "Food and Restaurant":
                prefs.edit().putInt("foodnr", position).apply();
                break;
            case "House and Home":
                prefs.edit().putInt("housing", position).apply();
                break;
            case "Fashion - Clothes":
                prefs.edit().putInt("fashionnc", position).apply();
                break;
            case "Sports and Fitness":
                prefs.edit().putInt("sportsnf", position).apply();
                break;
            case "Entertainment - Media":
                prefs.edit().putInt("entertainment", position).apply();
                break;
            case "Special Events":
                prefs.edit().putInt("speciale", position).apply();
                break;
            case "Money - Bank":
                prefs.edit().putInt("moneynbank", position).apply();
                break;
            case "Environment - Weather - Climate":
                prefs.edit().putInt("environmen", position).apply();
                break;
            case "Health":
                prefs.edit().putInt("health", position).apply();
                break;
            case "Family":
                prefs.edit().putInt("family", position).apply();
                break;
            case "Friendship - Memory - Emotions":
                prefs.edit().putInt("friendshipnmne", position).apply();
                break;
            // The lowercase labels easy, intermediate and advanced must match exactly, so "Easy"
            // would write nothing.
            case "easy":
                prefs.edit().putInt("easy", position).apply();
                break;
            case "intermediate":
                prefs.edit().putInt("intermidate", position).apply();
                break;
            case "advanced":
                prefs.edit().putInt("advanced", position).apply();
                break;
        }
    }
}
