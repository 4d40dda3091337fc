/*
 * Lists favorite idioms in a RecyclerView, removes one when it is swiped sideways, and offers a
 * dialog for clearing them all. onCreate loads getFavoriteIdioms into favorites and binds an
 * IdiomFavoriteAdapter only when that list has entries. A swipe first deletes the row from the
 * database, using the Long stored as the item view's tag. It then removes the same position from
 * favorites and tells the adapter, so the database, the list and the screen stay in step. The
 * clear dialog hands its two buttons to IdiomsDismissListener and IdiomsResetListener, each given
 * this activity and the dialog.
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

import app.dictionary.adapter.IdiomFavoriteAdapter;
import app.view.listeners.IdiomsDismissListener;
import app.view.listeners.IdiomsResetListener;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class IdiomsFavoriteActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    public RecyclerView favoritesList;
    /**
     * Backing list shared with the adapter. The swipe handler removes entries from it directly, so
     * it must be the same instance the adapter was built with.
     */
    public ArrayList<Model> favorites;
    public IdiomFavoriteAdapter adapter;
    public ImageView clear_btn,back_arrow;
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
        setContentView(R.layout.activity_idioms_favorite);

        // open database
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();

        favoritesList = findViewById(R.id.list_view);
        back_arrow = findViewById(R.id.back_arrow);
        clear_btn = findViewById(R.id.clear_btn);
        search_bar = findViewById(R.id.search_bar);

        search_bar.setText(getResources().getString(R.string.favorite));

        // Vertical layout in normal order, so the first favorite is at the top.
        favoritesList.setLayoutManager(new LinearLayoutManager(IdiomsFavoriteActivity.this, RecyclerView.VERTICAL, false));
        favorites = databaseAccess.getFavoriteIdioms();
        // The adapter is created only when at least one favorite exists; with none, the
        // RecyclerView has no adapter and shows no rows.
        if (favorites != null && favorites.size() != 0) {
            adapter = new IdiomFavoriteAdapter(IdiomsFavoriteActivity.this, favorites);
            favoritesList.setAdapter(adapter);
        }

        // Zero drag flags with LEFT | RIGHT swipe flags means rows cannot be dragged and can be
        // swiped away in either direction; onMove returning false also rejects any move.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The item view's tag must hold a Long, or the cast throws ClassCastException. The
                // database row is removed before the list entry so the id is read while the view
                // still stands for that favorite.
                databaseAccess.removeIdiomFavorite((Long) viewHolder.itemView.getTag());
                // The position removed from favorites is the same one passed to notifyItemRemoved,
                // keeping the list and the displayed rows aligned.
                favorites.remove(viewHolder.getAdapterPosition());
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        });
        itemTouchHelper.attachToRecyclerView(favoritesList);

        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created empty, and its content is set from a custom layout before
                // show.
                AlertDialog alertDialog = new AlertDialog.Builder(IdiomsFavoriteActivity.this)
                        .create();
                LayoutInflater inflater = LayoutInflater.from(IdiomsFavoriteActivity.this);

                // Inflated with a null parent because the dialog supplies its own container once
                // setView is called.
                View view = inflater.inflate(R.layout.history_fav_del_dialog, null);
                TextView all_delete_tv = view.findViewById(R.id.all_delete_tv);
                // The shared dialog layout's title text is replaced with the clear-favorite
                // message.
                all_delete_tv.setText(getResources().getString(R.string.clear_favorite));

                TextView cancel_tv = view.findViewById(R.id.cancel_tv);
                TextView clear_tv = view.findViewById(R.id.clear_tv);

                // Both listeners receive the activity and the dialog, so they can close it and act
                // on this screen.
                cancel_tv.setOnClickListener(new IdiomsDismissListener(IdiomsFavoriteActivity.this, alertDialog));
                clear_tv.setOnClickListener(new IdiomsResetListener(IdiomsFavoriteActivity.this, alertDialog));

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
