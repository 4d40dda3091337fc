/*
 * Lists advanced words marked as favorite in a RecyclerView, deletes one when it is swiped left or
 * right, and opens a dialog for clearing all favorites. onCreate fills favorites from
 * getFavoriteAdvancedWords and attaches an AdvancedWordAdapter only when the list is not empty. A
 * swipe passes the item view's Long tag to removeAdvancedWordFavorite, then drops the same adapter
 * position from favorites and tells the adapter, so database and screen agree. The clear dialog
 * reuses the history_fav_del_dialog layout with new title text, and wires its buttons to
 * IlsAdvancedDismissListener and IlsAdvancedResetListener.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.adapter.AdvancedWordAdapter;
import app.view.listeners.IlsAdvancedDismissListener;
import app.view.listeners.IlsAdvancedResetListener;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class IlsAdvancedFavoriteActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    public RecyclerView favoritesList;
    /**
     * The adapter holds this same list instance, so removing from it in onSwiped changes what the
     * adapter shows.
     */
    public ArrayList<Model> favorites;
    public AdvancedWordAdapter adapter;
    public ImageView clear_btn, back_arrow;
    public TextView search_bar;
    public PreferenceStore themeHelper;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme implementation
        themeHelper = new PreferenceStore(this);
        if (themeHelper.isNightMode())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ils_advanced_favorite);

        // open database
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();

        favoritesList = findViewById(R.id.list_view);
        back_arrow = findViewById(R.id.back_arrow);
        clear_btn = findViewById(R.id.clear_btn);
        search_bar = findViewById(R.id.search_bar);

        search_bar.setText(getResources().getString(R.string.favorite));

        // Vertical, not reversed: favorites appear top to bottom in the order the database returns
        // them.
        favoritesList.setLayoutManager(new LinearLayoutManager(IlsAdvancedFavoriteActivity.this, RecyclerView.VERTICAL, false));
        favorites = databaseAccess.getFavoriteAdvancedWords();
        // Without any favorites, no adapter is attached and the list stays blank.
        if (favorites != null && favorites.size() != 0) {
            adapter = new AdvancedWordAdapter(IlsAdvancedFavoriteActivity.this, favorites);
            favoritesList.setAdapter(adapter);
        }

        // Drag flags 0 and swipe flags LEFT | RIGHT: rows can be swiped away either way but never
        // dragged. onMove returning false refuses any reordering.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Each item view's tag must be a Long, since it is cast before use. The database
                // delete comes first, then the in-memory list, then the display.
                databaseAccess.removeAdvancedWordFavorite((Long) viewHolder.itemView.getTag());
                favorites.remove(viewHolder.getAdapterPosition());
                // The position notified here is the one just removed from favorites, which keeps
                // the adapter's item count consistent with the list.
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        });
        itemTouchHelper.attachToRecyclerView(favoritesList);

        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with no content; its view is set below before show.
                AlertDialog alertDialog = new AlertDialog.Builder(IlsAdvancedFavoriteActivity.this)
                        .create();
                LayoutInflater inflater = LayoutInflater.from(IlsAdvancedFavoriteActivity.this);

                // A null parent is passed because setView attaches the view to the dialog.
                View view = inflater.inflate(R.layout.history_fav_del_dialog, null);
                TextView all_delete_tv = view.findViewById(R.id.all_delete_tv);
                all_delete_tv.setText(getResources().getString(R.string.clear_favorite));

                TextView cancel_tv = view.findViewById(R.id.cancel_tv);
                TextView clear_tv = view.findViewById(R.id.clear_tv);

                // Each listener gets the activity and the dialog, so it can dismiss the dialog and
                // act on this screen.
                cancel_tv.setOnClickListener(new IlsAdvancedDismissListener(IlsAdvancedFavoriteActivity.this, alertDialog));
                clear_tv.setOnClickListener(new IlsAdvancedResetListener(IlsAdvancedFavoriteActivity.this, alertDialog));

                alertDialog.setView(view);

                alertDialog.show();
            }
        });

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
