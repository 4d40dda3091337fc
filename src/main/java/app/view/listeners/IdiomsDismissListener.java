/*
 * Click handler for an idioms-favorites dialog button that only dismisses the dialog passed in,
 * without touching the idioms table or the list.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import selbetia.learnenglish.englishdictionary.view.IdiomsFavoriteActivity;

public class IdiomsDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public IdiomsDismissListener(IdiomsFavoriteActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
