/*
 * Click handler that clears is_favorite and date on every advanced word, reloads the favorite
 * advanced words into a new adapter on the activity's list, and then dismisses the confirmation
 * dialog.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.dictionary.adapter.AdvancedWordAdapter;
import selbetia.learnenglish.englishdictionary.view.IlsAdvancedFavoriteActivity;

public class IlsAdvancedResetListener implements View.OnClickListener {

    public final IlsAdvancedFavoriteActivity activity;
    public final AlertDialog dialog;

    public IlsAdvancedResetListener(IlsAdvancedFavoriteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The update has no WHERE clause, so every row is reset, not only the rows currently
        // marked as favorite.
        activity.databaseAccess.database.execSQL("UPDATE ilsadvancedwords set is_favorite = '0', date = '0'");
        // This is read after the update so the rebuilt list matches the table.
        activity.favorites = activity.databaseAccess.getFavoriteAdvancedWords();
        activity.adapter = new AdvancedWordAdapter(activity, activity.favorites);
        activity.favoritesList.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.favoritesList.setAdapter(activity.adapter);

        dialog.dismiss();
    }
}
