/*
 * Turns each row of the proverbs table into a Model in onCreate and shows the list through
 * ProverbAdapter. The back arrow calls onBackPressed.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.ProverbAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

/**
 * Lists every row of proverbs with its example.
 */
public class ProverbsActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    public ArrayList<Model> proverbs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(new PreferenceStore(this).isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverbs);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        // The getInt(0), getString(1) and getString(2) calls depend on this column order: id,
        // proverb, example.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT id, proverb, example FROM proverbs", null);
        while (cursor.moveToNext()) {
            // The five-argument constructor stores the proverb as word, so getWord and getIdiom
            // both return it. favorite is 0 and meaning is null, so getMeaning gives null for
            // every proverb.
            proverbs.add(new Model(cursor.getInt(0), 0, cursor.getString(1), null, cursor.getString(2)));
        }
        cursor.close();

        ListView listView = findViewById(R.id.list_view);
        // Rows keep the order the query returned them, because there is no ORDER BY.
        listView.setAdapter(new ProverbAdapter(this, proverbs));
        findViewById(R.id.back_arrow).setOnClickListener(v -> onBackPressed());
    }
}
