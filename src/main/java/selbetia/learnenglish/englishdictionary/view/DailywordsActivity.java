/*
 * Lists every daily word in alphabetical order and narrows the list to words starting with the
 * typed text. onCreate reads the whole dailywords table once, splits each row into nine parallel
 * lists where index i of every list belongs to the same row, and hands them to a
 * DailyWordListAdapter. On each keystroke with non-empty text, handleGetSearchedDailyWords runs a
 * new prefix query and builds its own parallel lists and adapter. When the box is empty, an
 * adapter over the lists from onCreate is put back. clearBtnClicked empties the box, which takes
 * the empty-text path.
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

import app.dictionary.adapter.DailyWordListAdapter;
import app.prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class DailywordsActivity extends AppCompatActivity {
    public PreferenceStore preferences;
    public EditText etSearch;
    
    public DatabaseAccess databaseAccess;
    public ArrayList<Model> daily_words;

    /**
     * The adapter expects the same index in each of these nine lists to describe one row, so they
     * are always filled together in the loop below.
     */
    public ArrayList<Integer> id = new ArrayList<Integer>();
    public ArrayList<Integer> fav = new ArrayList<Integer>();
    public ArrayList<String> word = new ArrayList<String>();
    public ArrayList<String> meaning1 = new ArrayList<String>();
    public ArrayList<String> usage1 = new ArrayList<String>();
    public ArrayList<String> meaning2 = new ArrayList<String>();
    public ArrayList<String> usage2 = new ArrayList<String>();
    public ArrayList<String> meaning3 = new ArrayList<String>();
    public ArrayList<String> usage3 = new ArrayList<String>();

    /**
     * Holds the rows of the most recent search and is replaced on each search.
     */
    public ArrayList<Model> listData1;
    public DailyWordListAdapter adapter1;
    public ListView listView1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = new PreferenceStore(this);
        if (preferences.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailywords);

        listView1 = findViewById(R.id.listViewSearch);
        etSearch = findViewById(R.id.etSearch);

        databaseAccess = DatabaseAccess.getInstance(DailywordsActivity.this);
        databaseAccess.openDatabase();

        ArrayList<Model> allWords = new ArrayList<>();
        // Columns are looked up by name, so their order in the table does not matter, but a
        // missing column makes getColumnIndexOrThrow throw.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT * FROM dailywords ORDER BY word", null);
        if (cursor != null) {
            cursor.moveToFirst();
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs and the list stays empty.
            while (!cursor.isAfterLast()) {
                int rowId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int rowFav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String rowWord = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String rowMeaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                String rowUsage1 = cursor.getString(cursor.getColumnIndexOrThrow("usage1"));
                String rowMeaning2 = cursor.getString(cursor.getColumnIndexOrThrow("meaning2"));
                String rowUsage2 = cursor.getString(cursor.getColumnIndexOrThrow("usage2"));
                String rowMeaning3 = cursor.getString(cursor.getColumnIndexOrThrow("meaning3"));
                String rowUsage3 = cursor.getString(cursor.getColumnIndexOrThrow("usage3"));
                allWords.add(new Model(rowId, rowFav, rowWord, rowMeaning1, rowUsage1, rowMeaning2, rowUsage2, rowMeaning3, rowUsage3));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            allWords = null;
        }
        daily_words = allWords;
        // Each Model is split into the nine field lists in query order. For example, the third
        // word alphabetically lands at index 2 of every list.
        for (Model s : daily_words) {
            id.add(s.id);
            fav.add(s.fav);
            word.add(s.word);
            meaning1.add(s.meaning1);
            usage1.add(s.usage1);
            meaning2.add(s.meaning2);
            usage2.add(s.usage2);
            meaning3.add(s.meaning3);
            usage3.add(s.usage3);
        }

        // The full lists are built only here. Later returns to the full list reuse them without
        // re-reading the table, so they keep the fav values read at startup.
        adapter1 = new DailyWordListAdapter(DailywordsActivity.this, id, fav, word, meaning1, usage1, meaning2, usage2, meaning3, usage3);
        listView1.setAdapter(adapter1);

        etSearch.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Every change with non-empty text runs a fresh query, so typing "abc" runs three
                // queries: "a", "ab" and "abc".
                if (!text.isEmpty()) {
                    handleGetSearchedDailyWords(text);
                } else {
                    // A new adapter over the startup lists replaces the search adapter, because
                    // the search adapter holds its own separate lists.
                    adapter1 = new DailyWordListAdapter(DailywordsActivity.this, id, fav, word, meaning1, usage1, meaning2, usage2, meaning3, usage3);
                    listView1.setAdapter(adapter1);
                }
            }
        });

        ImageView backbtn = findViewById(R.id.ibBackFromSearch);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                DailywordsActivity.this.onBackPressed();
            }
        });
    }

    private void handleGetSearchedDailyWords(String text) {
        ArrayList<Model> searchedWords = new ArrayList<>();
        // The typed text is bound to the placeholder with "%" appended, so the match is a prefix.
        // For example, "ab" becomes "ab%", matching "able" and "about" but not "cab". SQLite LIKE
        // ignores ASCII case, and a typed "%" or "_" also acts as a wildcard.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT * FROM dailywords WHERE word LIKE ? ORDER BY word", new String[]{text + "%"});
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int rowId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int rowFav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String rowWord = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String rowMeaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                String rowUsage1 = cursor.getString(cursor.getColumnIndexOrThrow("usage1"));
                String rowMeaning2 = cursor.getString(cursor.getColumnIndexOrThrow("meaning2"));
                String rowUsage2 = cursor.getString(cursor.getColumnIndexOrThrow("usage2"));
                String rowMeaning3 = cursor.getString(cursor.getColumnIndexOrThrow("meaning3"));
                String rowUsage3 = cursor.getString(cursor.getColumnIndexOrThrow("usage3"));
                searchedWords.add(new Model(rowId, rowFav, rowWord, rowMeaning1, rowUsage1, rowMeaning2, rowUsage2, rowMeaning3, rowUsage3));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            searchedWords = null;
        }
        listData1 = searchedWords;

        // New lists are made for each search, so the startup lists used for the empty-text case
        // are never overwritten.
        ArrayList<Integer> id2 = new ArrayList<Integer>();
        ArrayList<Integer> fav2 = new ArrayList<Integer>();
        ArrayList<String> word2 = new ArrayList<String>();
        ArrayList<String> meaning1_2 = new ArrayList<String>();
        ArrayList<String> usage1_2 = new ArrayList<String>();
        ArrayList<String> meaning2_2 = new ArrayList<String>();
        ArrayList<String> usage2_2 = new ArrayList<String>();
        ArrayList<String> meaning3_2 = new ArrayList<String>();
        ArrayList<String> usage3_2 = new ArrayList<String>();

        for (Model s : listData1) {
            id2.add(s.id);
            fav2.add(s.fav);
            word2.add(s.word);
            meaning1_2.add(s.meaning1);
            usage1_2.add(s.usage1);
            meaning2_2.add(s.meaning2);
            usage2_2.add(s.usage2);
            meaning3_2.add(s.meaning3);
            usage3_2.add(s.usage3);
        }
        // Each search sets a brand-new adapter rather than updating the old one.
        adapter1 = new DailyWordListAdapter(DailywordsActivity.this, id2, fav2, word2, meaning1_2, usage1_2, meaning2_2, usage2_2, meaning3_2, usage3_2);
        listView1.setAdapter(adapter1);
    }

    public void clearBtnClicked(View v) {
        // Setting empty text fires onTextChanged with an empty string, which restores the full
        // list.
        etSearch.setText("");
    }
}
