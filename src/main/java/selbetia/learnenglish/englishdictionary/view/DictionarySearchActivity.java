/*
 * Prefix search screen for dictionary words. onCreate applies the stored night mode, opens the
 * shared database and binds a SuggestionsAdapter over the words list. A "word" extra other than
 * "normalsearch" is looked up at once through loadSuggestions. Later typing and list clicks go to
 * listener classes that receive this activity and work with its public fields. After each
 * loadSuggestions call, models and words hold the same rows in the same order, so position i in
 * the list matches models.get(i).
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.SuggestionsAdapter;
import app.prefs.PreferenceStore;
import app.view.listeners.DictionaryHistoryItemClickListener;
import app.view.listeners.DictionarySearchTextWatcher;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class DictionarySearchActivity extends AppCompatActivity {
    public EditText searchInput;
    public ListView resultList;
    public ArrayList<String> words;
    public LinearLayout container;
    public ArrayList<Model> models;
    public SuggestionsAdapter adapter;
    public DatabaseAccess databaseAccess;
    public String searchWord;
    public int historyId;
    public PreferenceStore themeManager;

    public static final int DEFAULT_SEARCH_TYPE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeManager = new PreferenceStore(this);

        // Night mode is chosen before super.onCreate so the layout inflated below already uses
        // that mode.
        if(themeManager.isNightMode())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_search);

        ImageView backButton = findViewById(R.id.ibBackFromSearch);
        searchInput = findViewById(R.id.etSearch);
        resultList = findViewById(R.id.listViewSearch);
        container = findViewById(R.id.linear_layout2);

        databaseAccess = DatabaseAccess.getInstance(this);
        // loadSuggestions reads databaseAccess.database directly, so the database must be open
        // before any lookup, including the one made further down in onCreate.
        databaseAccess.openDatabase();

        searchInput.requestFocus(); // set focus on input field to enter text

        // suggestion words shown through the adapter

        words = new ArrayList<>();

        adapter = new SuggestionsAdapter(this, words);
        resultList.setAdapter(adapter);
        // GET PASSED SEARCH WORD IF NOT NORMAL SEARCH

        Intent intent = getIntent();
        // The caller must supply a "word" extra: when it is missing, getStringExtra gives null and
        // the equals call below throws.
        searchWord = intent.getStringExtra("word");
        if (searchWord.equals("normalsearch")) {
            Log.e("s", "onCreate: " );
        } else {

            // The passed word only fills the suggestion list; it is not written into searchInput.
            loadSuggestions(searchWord);
        }
        searchInput.addTextChangedListener(new DictionarySearchTextWatcher(DictionarySearchActivity.this));

        resultList.setOnItemClickListener(new DictionaryHistoryItemClickListener(DictionarySearchActivity.this));

    }
    /**
     * Takes a View so it can act as a click handler; it behaves like the system back action.
     */
    public void returnFromSearchActivity(View v) {
        onBackPressed();
    }

    /**
     * Replaces the suggestion list with up to posNum words (default 10) that start with
     * prefix. For example, "app" with posNum unset lists at most 10 words matching "app%".
     */
    public final void loadSuggestions(String prefix) {


        if (words != null) {
            words.clear();
        }
        databaseAccess.preferenceStore = new PreferenceStore(databaseAccess.context);
        // "posNum" is read on every call, and 10 is used when it is unset.
        int limit = databaseAccess.preferenceStore.prefs.getInt("posNum", 10);
        ArrayList<Model> modelArrayList = new ArrayList<>();
        // words starting with the entered text, the text is bound as an argument
        String query = "SELECT id, word FROM words WHERE word LIKE ? LIMIT " + limit;
        // Only the prefix is bound as an argument, while the integer limit is joined into the SQL
        // text (posNum 25 gives "... LIMIT 25"). A typed "%" or "_" still acts as a LIKE wildcard
        // inside the bound pattern.
        Cursor cursor = databaseAccess.database.rawQuery(query, new String[]{prefix + "%"});
        if (cursor != null) {
            // With no matching rows, isAfterLast is already true, so the loop is skipped and words
            // stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                modelArrayList.add(new Model(id, word));
                cursor.moveToNext();
            }
            cursor.close();
        }
        models = modelArrayList;
        for (Model model : models) {
            words.add(model.word);
        }
        if (words != null) {
            // A fresh adapter is attached rather than notifying the old one, so the list is
            // rebuilt from the refilled words.
            adapter = new SuggestionsAdapter(this, words);
            resultList.setAdapter(adapter);
        }
    }


    public void clearBtnClicked(View v) {
        // Emptying the field fires the DictionarySearchTextWatcher registered in onCreate, just as
        // a typed edit would.
        searchInput.setText("");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
