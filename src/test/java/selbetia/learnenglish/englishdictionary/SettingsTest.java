/*
 * Robolectric tests of the settings screen. Each test changes one setting through the screen's own
 * views, reads the value saved in the "filename" preferences, and then opens another screen to
 * show the app uses it. The settings are the speech accent, checked on the details screen's listen
 * icon; night mode, checked on the home screen's configuration; and the suggestion count, checked
 * on the search list's length.
 */
package selbetia.learnenglish.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import selbetia.learnenglish.englishdictionary.view.*;

import java.util.Locale;

/** The settings screen saves the accent, night mode and suggestion count, and the app uses them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    private static SettingActivity settings() {
        // Each call builds a new settings screen, so its views show what is saved at that moment.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The name must match the file the app writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("filename", 0);
    }

    // each of the 8 accents is saved with its code, shown, and used by the details screen's listen
    @Test
    public void eachAccentIsSavedShownAndSpokenIn() {
        SettingActivity settings = settings();
        TextView label = settings.findViewById(R.id.selected_tts_tv);
        assertEquals("Default", label.getText().toString());
        // Both arrays are indexed by the saved code minus one. For example, code 3 selects tts_uk
        // and expects Locale.UK.
        int[] choices = {R.id.tts_default, R.id.tts_us, R.id.tts_uk, R.id.tts_ger, R.id.tts_chi,
                R.id.tts_canada, R.id.tts_italy, R.id.tts_japan};
        Locale[] locales = {Locale.getDefault(), Locale.US, Locale.UK, Locale.GERMAN, Locale.CHINA,
                Locale.CANADA, Locale.ITALY, Locale.JAPAN};
        // Code 1 (Default) comes last, so it is chosen after a different accent and must overwrite
        // the saved value.
        for (int code : new int[]{2, 3, 4, 5, 6, 7, 8, 1}) {
            // Each round reopens the accent dialog, since a choice closes it.
            settings.findViewById(R.id.tts_layout).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            TextView choice = dialog.findViewById(choices[code - 1]);
            choice.performClick();
            assertFalse(dialog.isShowing());
            assertEquals(choice.getText().toString(), label.getText().toString());
            assertEquals(code, prefs().getInt("text_to_speech", 0));

            // A new details screen is built in each round, so it reads the accent just saved.
            DictionaryDetailsActivity details = DictionaryTest.details(10, "apple");
            details.findViewById(R.id.word_listen_icon).performClick();
            ShadowTextToSpeech tts = shadowOf(details.tts);
            // The engine is only ready after onInit. Reporting SUCCESS makes the screen set the
            // language and speak.
            tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals("apple", tts.getLastSpokenText());
            // The engine's language must be the Locale that matches the saved code.
            assertEquals(locales[code - 1], tts.getCurrentLanguage());
        }
    }

    // the switch saves night_mode and turns the app's night mode on and off
    @Test
    public void nightModeSwitchIsSavedAndSwitchesTheApp() {
        SwitchCompat nightMode = settings().findViewById(R.id.night_mode_switch);
        // The switch starts unchecked, since TestSupport resets the default night mode to off.
        assertFalse(nightMode.isChecked());
        nightMode.performClick();
        assertTrue(prefs().getBoolean("night_mode", false));
        // Turning the switch on sets the process-wide default night mode, not only this screen's.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A home screen built after the switch must get a configuration with night mode set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // A newly built settings screen shows the saved value, so the switch reads as checked.
        nightMode = settings().findViewById(R.id.night_mode_switch);
        assertTrue(nightMode.isChecked());
        nightMode.performClick();
        assertFalse(prefs().getBoolean("night_mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    // the chosen count is saved as posNum and the search lists at most that many words
    @Test
    public void suggestionCountIsSavedAndLimitsTheSearch() {
        Spinner count = settings().findViewById(R.id.suggestion_spinner);
        // The spinner starts on 10 suggestions.
        assertEquals("10", ((TextView) count.getSelectedView().findViewById(R.id.custom_spinner_textView)).getText().toString());
        // Position 0 of the spinner is 5. The idle that follows lets the selection listener run
        // and save it.
        count.setSelection(0);
        idle();
        assertEquals(5, prefs().getInt("posNum", 0));

        DictionarySearchActivity search = Robolectric.buildActivity(DictionarySearchActivity.class,
                new Intent().putExtra("word", "normalsearch")).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("ap");
        // More words than 5 match "ap", so a count of exactly 5 shows the saved limit caps the
        // list.
        assertEquals(5, ((ListView) search.findViewById(R.id.listViewSearch)).getAdapter().getCount());
    }
}
