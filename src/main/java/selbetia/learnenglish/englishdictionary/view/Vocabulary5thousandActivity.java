/*
 * Shows a searchable word list read from the vocabulary5000words table in the database opened
 * through DatabaseAccess. onCreate applies the saved night-mode choice, loads every row once into
 * three parallel keyword, definition and type lists, and binds them to the ListView through a
 * WordListAdapter. Each edit of the search box runs a prefix query and swaps in a new adapter
 * built from the matches. An empty box restores the full lists without querying. The clear and
 * back controls both route through this same flow.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.dictionary.adapter.WordListAdapter;
import app.prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class Vocabulary5thousandActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    public ListView searchListView;
    public PreferenceStore themePreferences;
    public EditText searchInput;

    public ArrayList<Model> allModels, filteredModels;
    /**
     * Parallel lists: index i of each holds the keyword, definition and type of the same row. They
     * are filled once in onCreate and reused whenever the search text becomes empty.
     */
    public ArrayList<String> allKeywords = new ArrayList<>(), allDefinitions = new ArrayList<>(), allTypes = new ArrayList<>();

    public WordListAdapter wordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themePreferences = new PreferenceStore(this);
        // The default night mode is set before super.onCreate, so the activity is created with the
        // saved theme rather than switching after it is built.
        AppCompatDelegate.setDefaultNightMode(themePreferences.isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary5thousand);

        searchListView = findViewById(R.id.listViewSearch);
        searchInput = findViewById(R.id.etSearch);

        //this is the ListView
        databaseAccess = DatabaseAccess.getInstance(Vocabulary5thousandActivity.this);
        // The database must be open here because both the initial load below and every later
        // search query in the watcher read from this same connection.
        databaseAccess.openDatabase();

        ArrayList<Model> models = new ArrayList<>();
        Cursor cursor = databaseAccess.database.rawQuery("SELECT * FROM vocabulary5000words", null);
        if (cursor != null) {
            // On an empty table moveToFirst returns false and isAfterLast is already true, so the
            // loop body never runs and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column with this name.
                String keyword = cursor.getString(cursor.getColumnIndexOrThrow("keyword"));
                String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                models.add(new Model(keyword, definition, type));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            models = null;
        }
        allModels = models;

        for (Model m: allModels){
            allKeywords.add(m.keyword);
            allDefinitions.add(m.definition);
            allTypes.add(m.type);
        }

        wordAdapter = new WordListAdapter(Vocabulary5thousandActivity.this, allKeywords, allDefinitions, allTypes);
        searchListView.setAdapter(wordAdapter);


        //this is the EditText, listener activated
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every keystroke, so each character typed costs one database query.
                String inputStr = s.toString();

                // For input "ab" the bound argument becomes "ab%", which matches keywords starting
                // with ab. SQLite's LIKE ignores case for ASCII letters, so "Abandon" also
                // matches.
                if(!inputStr.isEmpty()){
                    ArrayList<Model> searchModels = new ArrayList<>();
                    // The input is passed as a bound argument rather than concatenated into the
                    // SQL, so quotes typed by the user do not alter the statement.
                    Cursor searchCursor = databaseAccess.database.rawQuery(
                            "SELECT * FROM vocabulary5000words WHERE keyword LIKE ?", new String[]{inputStr + "%"});
                    if (searchCursor != null) {
                        searchCursor.moveToFirst();
                        while (!searchCursor.isAfterLast()) {
                            String keyword = searchCursor.getString(searchCursor.getColumnIndexOrThrow("keyword"));
                            String definition = searchCursor.getString(searchCursor.getColumnIndexOrThrow("definition"));
                            String type = searchCursor.getString(searchCursor.getColumnIndexOrThrow("type"));
                            searchModels.add(new Model(keyword, definition, type));
                            searchCursor.moveToNext();
                        }
                        searchCursor.close();
                    } else {
                        searchModels = null;
                    }
                    filteredModels = searchModels;
                    ArrayList<String> inputKeywords = new ArrayList<>(), inputDefinitions = new ArrayList<>(), inputTypes = new ArrayList<>();
                    for (Model model: filteredModels){
                        inputKeywords.add(model.keyword);
                        inputDefinitions.add(model.definition);
                        inputTypes.add(model.type);
                    }
                    // A fresh adapter is built on each search instead of updating the existing
                    // one. The swap happens in the setAdapter call after the if-else.
                    wordAdapter = new WordListAdapter(Vocabulary5thousandActivity.this, inputKeywords, inputDefinitions, inputTypes);
                }
                else {
                    // This branch runs whenever the box becomes empty, for example after deleting
                    // the last character or after clearBtnClicked.
                    wordAdapter = new WordListAdapter(Vocabulary5thousandActivity.this, allKeywords, allDefinitions, allTypes);
                }
                searchListView.setAdapter(wordAdapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //back button clicked
        ImageView ibBackFromSearch = findViewById(R.id.ibBackFromSearch);
        ibBackFromSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow behaves exactly like the system back action.
                Vocabulary5thousandActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Takes a View argument to match the click-handler signature. Setting empty text fires
     * onTextChanged with an empty string, which restores the full list.
     */
    public void clearBtnClicked(View view){
        searchInput.setText("");
    }
}
