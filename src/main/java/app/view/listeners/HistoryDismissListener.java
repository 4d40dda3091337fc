/*
 * Click handler for a history dialog button that only dismisses the given dialog, leaving the
 * history table and the list unchanged.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import selbetia.learnenglish.englishdictionary.view.HistoryActivity;

public class HistoryDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public HistoryDismissListener(HistoryActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
