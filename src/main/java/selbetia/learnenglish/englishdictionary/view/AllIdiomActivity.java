/*
 * Shows idioms from the bundled database in a list and narrows them as the user types. onCreate
 * reads two intent extras. When "actvitycheck" equals "allidioms", every row of the idioms table
 * is loaded; any other value loads only the rows whose catid equals the "catid" extra. The loaded
 * list backs an IdiomAdapter. Each text change queries the same table again with a prefix match
 * under the same scope and attaches a fresh adapter, while empty text rebinds the full list. The
 * clear button empties the field, which fires that watcher and brings the full list back.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.IdiomAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class AllIdiomActivity extends AppCompatActivity {

    public ListView resultList;
    public EditText searchInput;
    public IdiomAdapter idiomAdapter;
    public PreferenceStore themeManager;
    /**
     * Rows loaded once in onCreate for the current scope; the empty-search branch hands this same
     * list to a new adapter instead of querying again.
     */
    public ArrayList<Model> idioms;
    /**
     * Result of the latest non-empty search, replaced on every keystroke and never merged with
     * idioms.
     */
    public ArrayList<Model> filteredIdioms;
    public DatabaseAccess databaseAccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value passed to setDefaultNightMode depends on the stored night-mode flag. This call runs before
        // super.onCreate and setContentView, so keep other setup after it.
        themeManager = new PreferenceStore(this);
        if (themeManager.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_idiom);

        this.resultList = findViewById(R.id.listViewSearch);
        this.searchInput = findViewById(R.id.etSearch);
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        Intent bundleIntent = getIntent();
        // Defaults to 0 when the extra is absent, and is only read by the category branches, where
        // it is appended to the WHERE clause.
        int cat_id = bundleIntent.getIntExtra("catid", 0);
        // The launching intent must carry extras and this string, because equals is called on it
        // below and again inside the text watcher.
        String activityCheck = bundleIntent.getExtras().getString("actvitycheck");

        // loaded is only replaced inside a branch that received a non-null cursor.
        ArrayList<Model> loaded = null;
        if (activityCheck.equals("allidioms")) {
            ArrayList<Model> rows = new ArrayList<>();
            // Each row becomes a Model built from id, favorite, idiom, definition and the exm
            // column as the example; getColumnIndexOrThrow throws if any of those columns is
            // missing.
            Cursor cursor = this.databaseAccess.database.rawQuery("SELECT * FROM idioms", null);
            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // runs zero times and rows stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    int favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite"));
                    String idiom = cursor.getString(cursor.getColumnIndexOrThrow("idiom"));
                    String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                    String example = cursor.getString(cursor.getColumnIndexOrThrow("exm"));
                    rows.add(new Model(id, favorite, idiom, definition, example));
                    cursor.moveToNext();
                }
                cursor.close();
                loaded = rows;
            }
        } else {
            ArrayList<Model> rows = new ArrayList<>();
            // Same row mapping as the branch above, limited to one category; a catid of 3 gives
            // "SELECT * FROM idioms where catid = 3".
            Cursor cursor = this.databaseAccess.database.rawQuery("SELECT * FROM idioms where catid = " + cat_id, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    int favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite"));
                    String idiom = cursor.getString(cursor.getColumnIndexOrThrow("idiom"));
                    String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                    String example = cursor.getString(cursor.getColumnIndexOrThrow("exm"));
                    rows.add(new Model(id, favorite, idiom, definition, example));
                    cursor.moveToNext();
                }
                cursor.close();
                loaded = rows;
            }
        }
        this.idioms = loaded;

        this.idiomAdapter = new IdiomAdapter(this, this.idioms);
        this.resultList.setAdapter(this.idiomAdapter);

        // Only onTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String idiom_search = charSequence.toString();
                // Any non-empty text, even a single space, runs a query; only the empty string
                // restores the original list.
                if (!idiom_search.isEmpty()) {
                    ArrayList<Model> results = null;
                    if (activityCheck.equals("allidioms")) {
                        ArrayList<Model> found = new ArrayList<>();
                        Cursor cursor = databaseAccess.database.rawQuery(
                                "SELECT * FROM idioms WHERE idiom LIKE ?",
                                new String[]{idiom_search + "%"});
                        if (cursor != null) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                                int favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite"));
                                String idiom = cursor.getString(cursor.getColumnIndexOrThrow("idiom"));
                                String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                                String example = cursor.getString(cursor.getColumnIndexOrThrow("exm"));
                                found.add(new Model(id, favorite, idiom, definition, example));
                                cursor.moveToNext();
                            }
                            cursor.close();
                            results = found;
                        }
                    } else {
                        ArrayList<Model> found = new ArrayList<>();
                        Cursor cursor = databaseAccess.database.rawQuery(
                                "SELECT * FROM idioms WHERE idiom LIKE ? AND catid=" + cat_id,
                                new String[]{idiom_search + "%"});
                        if (cursor != null) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                                int favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite"));
                                String idiom = cursor.getString(cursor.getColumnIndexOrThrow("idiom"));
                                String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                                String example = cursor.getString(cursor.getColumnIndexOrThrow("exm"));
                                found.add(new Model(id, favorite, idiom, definition, example));
                                cursor.moveToNext();
                            }
                            cursor.close();
                            results = found;
                        }
                    }
                    filteredIdioms = results;
                    // A new adapter is built on every keystroke instead of updating the old one,
                    // and the idiomAdapter field points at it until the text is cleared.
                    idiomAdapter = new IdiomAdapter(AllIdiomActivity.this, filteredIdioms);
                } else {
                    // Reached for empty text, including after clearBtnClicked, and reuses the rows
                    // loaded in onCreate.
                    idiomAdapter = new IdiomAdapter(AllIdiomActivity.this, idioms);
                }
                resultList.setAdapter(idiomAdapter);
            }
        });

        findViewById(R.id.ibBackFromSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Setting empty text fires onTextChanged with an empty string, which rebinds the full idiom
     * list.
     */
    public void clearBtnClicked(View view) {
        this.searchInput.setText("");
    }
}
