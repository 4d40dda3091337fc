/*
 * Click handler for a daily-words dialog button that only dismisses the dialog passed to its
 * constructor, leaving the database and the favorites list untouched.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import selbetia.learnenglish.englishdictionary.view.DailyWordsFavoriteActivity;

public class DailyWordsDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DailyWordsDismissListener(DailyWordsFavoriteActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
