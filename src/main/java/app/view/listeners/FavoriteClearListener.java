/*
 * Click handler that deletes every row of the favorite table, closes the confirmation dialog and
 * asks the activity to reload its favorites.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import selbetia.learnenglish.englishdictionary.view.FavoriteActivity;

public class FavoriteClearListener implements View.OnClickListener {

    public final FavoriteActivity activity;
    public final AlertDialog dialog;

    public FavoriteClearListener(FavoriteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.databaseAccess.database.execSQL("DELETE  FROM favorite");
        dialog.dismiss();
        // This runs after the delete, so the reload reads the emptied table.
        activity.reloadFavorites();
    }
}
