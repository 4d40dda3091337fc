/*
 * Click handler that deletes every history row, closes the dialog, and then rebuilds the history
 * list from a fresh query so the screen matches the emptied table.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.dictionary.adapter.HistoryAdapter;
import selbetia.learnenglish.englishdictionary.view.HistoryActivity;

public class HistoryClearListener implements View.OnClickListener {

    public final HistoryActivity activity;
    public final AlertDialog dialog;

    public HistoryClearListener(HistoryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        activity.databaseAccess.database.execSQL("DELETE  FROM history");
        dialog.dismiss();

        // The reload follows the DELETE, so getHistory reads the cleared table, and a new adapter
        // replaces the old one on the list.
        activity.history = activity.databaseAccess.getHistory();
        activity.historyAdapter = new HistoryAdapter(activity, activity.history);
        activity.historyList.setAdapter(activity.historyAdapter);
        activity.historyAdapter.notifyDataSetChanged();
        activity.historyList.setAdapter(activity.historyAdapter);
    }
}
