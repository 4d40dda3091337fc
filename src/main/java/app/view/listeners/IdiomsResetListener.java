/*
 * Click handler that clears the favorite flag and date on every idiom, loads the favorite idioms
 * into a new adapter on the activity's list, and then closes the dialog.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.dictionary.adapter.IdiomFavoriteAdapter;
import selbetia.learnenglish.englishdictionary.view.IdiomsFavoriteActivity;

public class IdiomsResetListener implements View.OnClickListener {

    public final IdiomsFavoriteActivity activity;
    public final AlertDialog dialog;

    public IdiomsResetListener(IdiomsFavoriteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // There is no WHERE clause, so all idiom rows are reset, including ones never marked.
        activity.databaseAccess.database.execSQL("UPDATE idioms set favorite = '0', date = '0'");
        // The favorites are queried after the update so the list reflects the reset values.
        activity.favorites = activity.databaseAccess.getFavoriteIdioms();
        activity.adapter = new IdiomFavoriteAdapter(activity, activity.favorites);
        activity.favoritesList.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.favoritesList.setAdapter(activity.adapter);

        dialog.dismiss();
    }
}
