/*
 * Lists the stored history entries from the database in a vertical RecyclerView. The user can
 * delete entries one at a time by swiping, or all at once through a confirmation dialog. onCreate
 * applies the stored night mode, opens the shared database, and attaches a HistoryAdapter only
 * when getHistory returns a non-empty list. The swipe handler deletes the table row whose id is
 * the item view's tag, then removes the same position from the in-memory list so the two stay
 * aligned. The dialog's buttons are handled by HistoryDismissListener and HistoryClearListener,
 * which both receive the activity and the dialog.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.dictionary.adapter.HistoryAdapter;
import app.view.listeners.HistoryClearListener;
import app.view.listeners.HistoryDismissListener;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    public ImageView backArrow, clearButton;
    public TextView searchBar;

    //history list
    public RecyclerView historyList;
    public ArrayList<Model> history;
    public HistoryAdapter historyAdapter;
    public DatabaseAccess databaseAccess;
    public static final int initialPosition = 0;

    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new PreferenceStore(this);
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // init
        backArrow = findViewById(R.id.back_arrow);
        clearButton = findViewById(R.id.clear_btn);
        searchBar = findViewById(R.id.search_bar);

        // The view with id search_bar is reused as the screen title here.
        searchBar.setText(getResources().getString(R.string.history2));

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();

        historyList = findViewById(R.id.list_view);
        historyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        history = databaseAccess.getHistory();
        // With no history no adapter is set, so the list stays empty.
        if (history != null && history.size() != 0) {
            historyAdapter = new HistoryAdapter(this, history);
            historyList.setAdapter(historyAdapter);
        }

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created first so that the same instance can be handed to both
                // button listeners. Its view is set just before it is shown.
                AlertDialog alertDialog = new AlertDialog.Builder(HistoryActivity.this).create();
                View dialogView = LayoutInflater.from(HistoryActivity.this).inflate(R.layout.history_fav_del_dialog, null);
                String text = getResources().getString(R.string.clear_search);
                TextView textView = dialogView.findViewById(R.id.all_delete_tv);
                textView.setText(text);
                TextView cancelBtn = dialogView.findViewById(R.id.cancel_tv);
                TextView yesBtn = dialogView.findViewById(R.id.clear_tv);

                cancelBtn.setOnClickListener(new HistoryDismissListener(HistoryActivity.this, alertDialog));
                yesBtn.setOnClickListener(new HistoryClearListener(HistoryActivity.this, alertDialog));
                alertDialog.setView(dialogView);
                alertDialog.show();
            }
        });

        // swipe an entry to delete it
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            // Dragging is turned off: the drag flags are 0 and onMove returns false, so only left
            // or right swipes act.
            @Override
            public boolean onMove(RecyclerView recyclerView,
                             RecyclerView.ViewHolder viewHolder,
                             RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                // The tag is cast to Long, so each item view must carry its history row id as a
                // Long tag.
                long historyId = (Long) viewHolder.itemView.getTag();
                databaseAccess.database.execSQL("DELETE FROM history WHERE id = " + historyId);
                // The entry is removed at the swiped position so that the adapter's data matches
                // the table after the delete.
                history.remove(viewHolder.getAdapterPosition());
                // update the list for the removed row
                historyAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        });
        // Attaching the helper to the list enables the swipe handling defined above.
        itemTouchHelper.attachToRecyclerView(historyList);


        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


}
