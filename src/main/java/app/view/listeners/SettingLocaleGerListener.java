/*
 * Click handler for the locale_ger choice of the speech dialog: it puts that label in the settings
 * text, stores speech mode 4 via the preference helper, and then closes the dialog.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.view.SettingActivity;

public class SettingLocaleGerListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final AlertDialog dialog;

    public SettingLocaleGerListener(SettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.selectedTtsText.setText(R.string.locale_ger);
        activity.preferenceHelper.setSpeechMode(4);
        dialog.dismiss();
    }
}
