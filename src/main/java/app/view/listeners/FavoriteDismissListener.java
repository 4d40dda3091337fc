/*
 * Click handler for a favorites dialog button that only dismisses the given dialog, leaving the
 * favorite table and the screen unchanged.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import selbetia.learnenglish.englishdictionary.view.FavoriteActivity;

public class FavoriteDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public FavoriteDismissListener(FavoriteActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
