/*
 * Click handler that clears the favorite flag and date on every daily word, rebuilds the favorites
 * list from a fresh query with a new adapter, and then closes the confirmation dialog.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.dictionary.adapter.DailyWordAdapter;
import selbetia.learnenglish.englishdictionary.view.DailyWordsFavoriteActivity;

public class DailyWordsResetListener implements View.OnClickListener {

    public final DailyWordsFavoriteActivity activity;
    public final AlertDialog dialog;

    public DailyWordsResetListener(DailyWordsFavoriteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // There is no WHERE clause, so every row in dailywords is reset, not only the current
        // favorites.
        activity.databaseAccess.database.execSQL("UPDATE dailywords set fav = '0', date = '0'");
        // The list is read after the update so that the new adapter shows the reset rows.
        activity.favoriteList = activity.databaseAccess.getFavoriteDailyWords();
        activity.adapter = new DailyWordAdapter(activity, activity.favoriteList);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.setAdapter(activity.adapter);

        dialog.dismiss();
    }
}
