/*
 * Loads every row of the phrasal_verbs table in onCreate into three lists, one per column, and
 * shows them in a ListView through PhrasalVerbAdapter. The back arrow calls onBackPressed.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.PhrasalVerbAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;

import java.util.ArrayList;

/**
 * Lists every row of phrasal_verbs with its meaning and example.
 */
public class PhrasalverbActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    /**
     * The lists are filled side by side, so index i in words, meanings and examples always comes
     * from the same row and all three have the same length.
     */
    public ArrayList<String> words = new ArrayList<>(), meanings = new ArrayList<>(), examples = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the screen is created with the saved
        // theme already applied.
        AppCompatDelegate.setDefaultNightMode(new PreferenceStore(this).isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasalverb);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        // The query has no ORDER BY, so the list follows the order SQLite returns. A NULL column
        // is added as a null string.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT word, meaning, example FROM phrasal_verbs", null);
        while (cursor.moveToNext()) {
            words.add(cursor.getString(0));
            meanings.add(cursor.getString(1));
            examples.add(cursor.getString(2));
        }
        // The cursor can be closed here because the values have already been copied into the
        // lists.
        cursor.close();

        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new PhrasalVerbAdapter(this, words, meanings, examples));
        findViewById(R.id.back_arrow).setOnClickListener(v -> onBackPressed());
    }
}
