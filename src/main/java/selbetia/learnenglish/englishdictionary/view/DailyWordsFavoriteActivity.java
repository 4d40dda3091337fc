/*
 * Shows the daily words stored as favorites in a vertical list, lets the user delete one by
 * swiping it left or right, and opens a confirm dialog for clearing them all. onCreate sets the
 * night mode, opens the shared DatabaseAccess, fills the adapter from getFavoriteDailyWords, and
 * wires the swipe, clear and back handlers. The swipe handler updates the database row, the
 * favoriteList field and the adapter together, so the list keeps showing what is stored.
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

import app.dictionary.adapter.DailyWordAdapter;
import app.view.listeners.DailyWordsDismissListener;
import app.view.listeners.DailyWordsResetListener;
import app.prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class DailyWordsFavoriteActivity extends AppCompatActivity {
    /**
     * Serves both as the empty-list size and as the drag flags of the swipe callback, where 0
     * turns dragging off.
     */
    public static final int ZERO_VALUE = 0;
    
    public TextView searchBar;
    public PreferenceStore preferences;

    public DatabaseAccess databaseAccess;
    public ArrayList<Model> favoriteList;

    public ImageView backArrow, clearButton;

    public RecyclerView recyclerView;
    public DailyWordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The mode is set before super.onCreate so this activity is created and inflated in the
        // chosen day or night theme.
        preferences = new PreferenceStore(this);
        if (preferences.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_words_favorite);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();

        recyclerView = findViewById(R.id.list_view);
        backArrow = findViewById(R.id.back_arrow);
        clearButton = findViewById(R.id.clear_btn);
        searchBar = findViewById(R.id.search_bar);
        // This view serves only as a title here.
        searchBar.setText(getResources().getString(R.string.favorite));

        // vertical list
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        favoriteList = databaseAccess.getFavoriteDailyWords();

        // Both checks must pass before an adapter is attached. With a null or empty list the
        // RecyclerView gets no adapter and shows no rows.
        if (favoriteList != null) {
            if (favoriteList.size() != ZERO_VALUE) {
                adapter = new DailyWordAdapter(DailyWordsFavoriteActivity.this, favoriteList);
                recyclerView.setAdapter(adapter);
            }
        }

        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ZERO_VALUE, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // With the drag flags at 0 dragging never starts, and returning false applies no
                // move.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // The cast expects the row view's tag to hold the word's id as a Long. That id
                // picks the database row to remove.
                databaseAccess.removeDailyWordFavorite((Long) viewHolder.itemView.getTag());
                // The entry is removed before notifyItemRemoved, so the adapter already reports
                // the smaller count when the RecyclerView animates the removal.
                favoriteList.remove(viewHolder.getAdapterPosition());
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(recyclerView);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(DailyWordsFavoriteActivity.this);

                // The dialog is created first so the same instance can be handed to both button
                // listeners and shown once its view is set.
                final AlertDialog dialog = builder.create();
                LayoutInflater inflater = LayoutInflater.from(DailyWordsFavoriteActivity.this);
                // Inflated with a null parent; setView below attaches it to the dialog.
                View dialogView = inflater.inflate(R.layout.history_fav_del_dialog, null);

                TextView del_all_tv = dialogView.findViewById(R.id.all_delete_tv);
                del_all_tv.setText(getResources().getString(R.string.clear_favorite));

                TextView cancel = dialogView.findViewById(R.id.cancel_tv);
                TextView clear = dialogView.findViewById(R.id.clear_tv);

                // Each button listener gets this activity and the dialog it sits in.
                cancel.setOnClickListener(new DailyWordsDismissListener(DailyWordsFavoriteActivity.this, dialog));
                clear.setOnClickListener(new DailyWordsResetListener(DailyWordsFavoriteActivity.this, dialog));

                dialog.setView(dialogView);
                dialog.show();
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyWordsFavoriteActivity.this.onBackPressed();
            }
        });
    }
}
