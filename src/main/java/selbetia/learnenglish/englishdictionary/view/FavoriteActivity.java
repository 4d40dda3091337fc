/*
 * Shows the saved favourites in a vertical RecyclerView, lets the user delete one by swiping it
 * away or open a dialog to clear them, and reloads the list whenever the screen comes back to the
 * foreground. favorites and favoritesAdapter are shared by the swipe handler and reloadFavorites,
 * and the dialog's listeners are handed this activity. onCreate attaches an adapter only when
 * favourites exist, but onResume, which Android calls after onCreate, always runs reloadFavorites
 * and so sets a fresh adapter even for an empty list.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.adapter.FavoriteAdapter;
import app.prefs.PreferenceStore;
import app.view.listeners.FavoriteDismissListener;
import app.view.listeners.FavoriteClearListener;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {
    public ImageView backArrow, clearButton;
    public TextView titleView;
    public DatabaseAccess databaseAccess;
    public RecyclerView favoritesList;
    public FavoriteAdapter favoritesAdapter;
    public ArrayList<Model> favorites;
    public PreferenceStore themeHelper;

    public static final int DEFAULT_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeHelper = new PreferenceStore(this);
        if (themeHelper.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        backArrow = findViewById(R.id.back_arrow);
        clearButton = findViewById(R.id.clear_btn);
        titleView = findViewById(R.id.search_bar);

        titleView.setText(getResources().getString(R.string.favorite));

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        favoritesList = findViewById(R.id.list_view);

        favoritesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        favorites = databaseAccess.getFavorites();
        // A null or empty result leaves the list without an adapter for now; the onResume that
        // follows fills it in.
        if (favorites != null && favorites.size() != 0) {
            favoritesAdapter = new FavoriteAdapter(this, favorites);
            favoritesList.setAdapter(favoritesAdapter);
        }

        // The dialog is created before its listeners so that both listeners are given the same
        // dialog instance.
        clearButton.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.history_fav_del_dialog, null);

            TextView allDeleteTv = view.findViewById(R.id.all_delete_tv);
            allDeleteTv.setText(getResources().getString(R.string.clear_favorite));

            TextView cancelTv = view.findViewById(R.id.cancel_tv);
            TextView clearTv = view.findViewById(R.id.clear_tv);

            cancelTv.setOnClickListener(new FavoriteDismissListener(FavoriteActivity.this, dialog));
            clearTv.setOnClickListener(new FavoriteClearListener(FavoriteActivity.this, dialog));

            dialog.setView(view);
            dialog.show();
        });

        // 0 disables dragging, so only a swipe either way deletes the row.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The row's database id is read from its item view's tag, which has to be a Long
                // for this cast to succeed.
                long id = (Long) viewHolder.itemView.getTag();
                // The row is deleted from the favorite table first and then from the in-memory
                // list, so the stored and shown favourites agree after the swipe.
                databaseAccess.database.execSQL("DELETE FROM favorite WHERE id = " + id);
                // The entry is removed by adapter position and the adapter is then told which
                // position went away, so only that row is animated out.
                favorites.remove(viewHolder.getAdapterPosition());
                favoritesAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        });
        itemTouchHelper.attachToRecyclerView(favoritesList);

        backArrow.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Re-queries all favourites and swaps in a new adapter, so favourites added or removed while
     * this screen was hidden show up when it returns.
     */
    public final void reloadFavorites() {
        favorites = databaseAccess.getFavorites();
        favoritesAdapter = new FavoriteAdapter(this, favorites);
        favoritesList.setAdapter(favoritesAdapter);
        favoritesAdapter.notifyDataSetChanged();

        favoritesList.setAdapter(favoritesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadFavorites();
    }
}
