/*
 * Handles a tap on a search result by advancing a counter kept in shared preferences, recording
 * the tapped word in the history table unless its id is already there, and opening the details
 * screen with the word's id and text. The counter value is written into the history row's date
 * column, so it acts as an increasing sequence number rather than a clock time. The history row is
 * inserted before the details screen starts.
 */
package app.view.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.view.DictionaryDetailsActivity;
import selbetia.learnenglish.englishdictionary.view.DictionarySearchActivity;

public class DictionaryHistoryItemClickListener implements AdapterView.OnItemClickListener {

    public final DictionarySearchActivity activity;

    public DictionaryHistoryItemClickListener(DictionarySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // With the default of 0 the first tap stores 1, and a stored 4 becomes 5; the counter
        // advances even when the word is already in history and no row is written.
        activity.historyId = activity.themeManager.prefs.getInt("DictionaryHisId", 0);
        activity.historyId++;
        activity.themeManager.prefs.edit().putInt("DictionaryHisId", activity.historyId).apply();

        Intent intent = new Intent(activity, DictionaryDetailsActivity.class);

        int id = activity.models.get(position).id;
        String word = activity.models.get(position).word;
        DatabaseAccess databaseAccess = activity.databaseAccess;
        // Record the word in history only if it is not there yet
        Cursor historyCursor = databaseAccess.database.rawQuery("SELECT id FROM history where id =" + id, null);
        if (historyCursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("word", word);
            values.put("date", activity.historyId);
            databaseAccess.database.insert("history", null, values);
        }
        historyCursor.close();

        intent.putExtra("id", id);
        intent.putExtra("word", word);
        activity.startActivity(intent);
    }
}
