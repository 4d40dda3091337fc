/*
 * Shows the ilsadvancedwords table sorted by word, and filters it as the user types a prefix into
 * etSearch. onCreate reads every row into Model objects in model_List, then splits them into six
 * parallel lists that WordDetailsAdapter reads index by index: ids, favorite flags, words,
 * meanings, examples and types. Each text change either runs a LIKE query and builds a fresh set
 * of six lists from searchList, or, on empty text, makes a new adapter over the original lists.
 * The adapter is replaced on every keystroke rather than updated. The full-table lists are filled
 * only once, in onCreate.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.WordDetailsAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class IeltsAdvancedActivity extends AppCompatActivity {

    public PreferenceStore themeHelper;
    public ListView listView;
    public DatabaseAccess databaseAccess;
    public EditText etSearch;
    public WordDetailsAdapter adapter;

    /**
     * Six parallel lists: index i of each belongs to the same row. For example, if the third word
     * alphabetically is "abate", then wordid.get(2), meaning.get(2) and wordTypes.get(2) all
     * describe "abate". They are appended together in one loop, so their lengths always match.
     */
    public ArrayList<Integer> wordid = new ArrayList<>();
    /**
     * The is_favorite column as read in onCreate. The empty-search branch reuses these lists, so
     * they show the values from that first load.
     */
    public ArrayList<Integer> isfav = new ArrayList<>();
    public ArrayList<String> wordname = new ArrayList<>();
    public ArrayList<String> meaning = new ArrayList<>();
    public ArrayList<String> examples = new ArrayList<>();
    public ArrayList<String> wordTypes = new ArrayList<>();
    public ArrayList<Model> model_List;
    /**
     * Rows from the latest non-empty search, replaced on each keystroke.
     */
    public ArrayList<Model> searchList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme implementation
        themeHelper = new PreferenceStore(this);
        if (themeHelper.isNightMode())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_advanced);
        listView = findViewById(R.id.listViewSearch);

        etSearch = findViewById(R.id.etSearch);


        databaseAccess = DatabaseAccess.getInstance(IeltsAdvancedActivity.this);
        databaseAccess.openDatabase();
        model_List = new ArrayList<>();
        // ORDER BY word makes the list alphabetical. The search query uses the same ordering, so
        // filtered results keep that order.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT * FROM ilsadvancedwords ORDER BY word", null);
        if (cursor != null) {
            // On an empty table, the cursor is already after the last row, so no Model is added.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("is_favorite"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String wordMeaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                String example = cursor.getString(cursor.getColumnIndexOrThrow("example"));
                String typeWord = cursor.getString(cursor.getColumnIndexOrThrow("type_word"));
                // The Model receives its six values in this order: id, favorite flag, word,
                // meaning, example, type.
                model_List.add(new Model(id, isFavorite, word, wordMeaning, example, typeWord));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            model_List = null;
        }


        // The Model list is split into one list per column, because the adapter takes the columns
        // separately.
        for (Model m : model_List) {
            wordid.add(m.id);
            isfav.add(m.isFavorite);
            wordname.add(m.word);
            meaning.add(m.meaning);
            examples.add(m.example);
            wordTypes.add(m.typeWord);
        }

        adapter = new WordDetailsAdapter(IeltsAdvancedActivity.this, wordid, isfav, wordname, meaning, examples, wordTypes);


        listView.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String str = etSearch.getText().toString();


                if (!str.isEmpty()) {
                    searchList = new ArrayList<>();
                    // The pattern str + "%" matches words that start with the typed text; "ab"
                    // matches "abate" but not "crab". The text is passed as a bound argument.
                    Cursor cursor = databaseAccess.database.rawQuery(
                            "SELECT * FROM ilsadvancedwords WHERE word LIKE ? ORDER BY word", new String[]{str + "%"});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            int isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("is_favorite"));
                            String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                            String wordMeaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                            String example = cursor.getString(cursor.getColumnIndexOrThrow("example"));
                            String typeWord = cursor.getString(cursor.getColumnIndexOrThrow("type_word"));
                            searchList.add(new Model(id, isFavorite, word, wordMeaning, example, typeWord));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    } else {
                        searchList = null;
                    }
                    // New lists are built on each keystroke, leaving the full-table lists
                    // untouched for when the box is cleared.
                    ArrayList<Integer> wordid1 = new ArrayList<>();
                    ArrayList<Integer> isfav1 = new ArrayList<>();
                    ArrayList<String> wordname1 = new ArrayList<>();
                    ArrayList<String> meaning1 = new ArrayList<>();
                    ArrayList<String> examples1 = new ArrayList<>();
                    ArrayList<String> wordTypes1 = new ArrayList<>();

                    for (Model m : searchList) {
                        wordid1.add(m.id);
                        isfav1.add(m.isFavorite);
                        wordname1.add(m.word);
                        meaning1.add(m.meaning);
                        examples1.add(m.example);
                        wordTypes1.add(m.typeWord);
                    }
                    // The new adapter sees only the filtered lists; setAdapter below swaps it in.
                    adapter = new WordDetailsAdapter(IeltsAdvancedActivity.this, wordid1, isfav1, wordname1, meaning1, examples1, wordTypes1);
                } else {
                    // Empty text rebuilds the adapter over the lists filled in onCreate.
                    adapter = new WordDetailsAdapter(IeltsAdvancedActivity.this, wordid, isfav, wordname, meaning, examples, wordTypes);
                }

                listView.setAdapter(adapter);


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        ImageView ibBackFromSearch = findViewById(R.id.ibBackFromSearch);
        ibBackFromSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Clearing the text fires onTextChanged, which restores the full word list.
     */
    public void clearBtnClicked(View view) {
        etSearch.setText("");
    }
}
