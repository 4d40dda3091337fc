/*
 * Shows the current speech accent, a night-mode switch and a spinner of suggestion counts, and
 * writes each change to PreferenceStore's prefs as soon as it is made. The accent is picked in an
 * AlertDialog whose eight options each get their own listener. Night mode is applied before
 * super.onCreate, and applied again whenever the switch changes.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import app.dictionary.adapter.IntSpinnerAdapter;
import app.prefs.PreferenceStore;
import app.view.listeners.SettingLocaleCanadaListener;
import app.view.listeners.SettingLocaleChiListener;
import app.view.listeners.SettingLocaleDefaultListener;
import app.view.listeners.SettingLocaleGerListener;
import app.view.listeners.SettingLocaleItalyListener;
import app.view.listeners.SettingLocaleJapanListener;
import app.view.listeners.SettingLocaleUkListener;
import app.view.listeners.SettingLocaleUsListener;

import selbetia.learnenglish.englishdictionary.R;

/**
 * Settings: the text-to-speech accent, night mode and how many suggestions the search lists. All
 * three are saved in the "filename" preferences.
 */
public class SettingActivity extends AppCompatActivity {
    // labels of speech modes 1 to 8, in order
    public static final int[] TTS_LABELS = {R.string.locale_default, R.string.locale_us, R.string.locale_uk,
            R.string.locale_ger, R.string.locale_chi, R.string.locale_canada, R.string.locale_italy, R.string.locale_japan};
    // choices for "posNum", read by the search screen (default 10)
    public static final int[] SUGGESTION_COUNTS = {5, 10, 15, 20, 30};

    /**
     * Public so code outside onCreate can reach the label that shows the chosen accent.
     */
    public TextView selectedTtsText;
    public PreferenceStore preferenceHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferenceHelper = new PreferenceStore(this);
        // This comes before super.onCreate so the screen opens with the stored theme.
        AppCompatDelegate.setDefaultNightMode(preferenceHelper.isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        selectedTtsText = findViewById(R.id.selected_tts_tv);
        int speechMode = preferenceHelper.getSpeechMode();
        // Speech modes start at 1, so the code subtracts one to index the array. Mode 3 gives
        // TTS_LABELS[2], locale_uk. A stored mode outside 1 to 8 would throw
        // ArrayIndexOutOfBoundsException here.
        selectedTtsText.setText(TTS_LABELS[speechMode - 1]);
        findViewById(R.id.tts_layout).setOnClickListener(v -> showTtsDialog());

        SwitchCompat nightModeSwitch = findViewById(R.id.night_mode_switch);
        nightModeSwitch.setChecked(preferenceHelper.isNightMode());
        nightModeSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            // The switch writes the "night_mode" boolean directly through prefs. apply() saves it
            // in the background and does not wait for the write.
            preferenceHelper.prefs.edit().putBoolean("night_mode", isChecked).apply();
            // The new mode is applied immediately as well as saved, so the change does not wait
            // until a screen is next created.
            AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });

        Spinner suggestionSpinner = findViewById(R.id.suggestion_spinner);
        suggestionSpinner.setAdapter(new IntSpinnerAdapter(this, SUGGESTION_COUNTS));
        // The default of 10 is used when "posNum" has never been saved.
        int savedCount = preferenceHelper.prefs.getInt("posNum", 10);
        // Finds the index of the saved count. For example, 20 selects position 3. A saved value
        // that is not in SUGGESTION_COUNTS leaves the spinner on its first entry, 5.
        for (int i = 0; i < SUGGESTION_COUNTS.length; i++) {
            if (SUGGESTION_COUNTS[i] == savedCount) {
                suggestionSpinner.setSelection(i);
            }
        }
        // The listener is attached after setSelection. It writes the count at the chosen position,
        // so position 4 saves 30.
        suggestionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the adapter's getItem gives null, so the count is read from the array
                preferenceHelper.prefs.edit().putInt("posNum", SUGGESTION_COUNTS[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.back_arrow).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Lists the eight accents; each choice saves its code, shows its label and closes the dialog.
     */
    public void showTtsDialog() {
        // The dialog is created before its view so that each option's listener can be given this
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.tts_locale_dialog, null);
        // Each listener is given this activity and the dialog. Each option view has its own
        // listener class, one per accent.
        view.findViewById(R.id.tts_default).setOnClickListener(new SettingLocaleDefaultListener(this, dialog));
        view.findViewById(R.id.tts_us).setOnClickListener(new SettingLocaleUsListener(this, dialog));
        view.findViewById(R.id.tts_uk).setOnClickListener(new SettingLocaleUkListener(this, dialog));
        view.findViewById(R.id.tts_ger).setOnClickListener(new SettingLocaleGerListener(this, dialog));
        view.findViewById(R.id.tts_chi).setOnClickListener(new SettingLocaleChiListener(this, dialog));
        view.findViewById(R.id.tts_canada).setOnClickListener(new SettingLocaleCanadaListener(this, dialog));
        view.findViewById(R.id.tts_italy).setOnClickListener(new SettingLocaleItalyListener(this, dialog));
        view.findViewById(R.id.tts_japan).setOnClickListener(new SettingLocaleJapanListener(this, dialog));
        // The inflated view is set as the dialog's content before show(). It was inflated with no
        // parent, so its root layout params are ignored.
        dialog.setView(view);
        dialog.show();
    }
}
