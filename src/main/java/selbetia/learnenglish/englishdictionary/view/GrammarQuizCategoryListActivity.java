/*
 * Shows the grammar quiz subjects for one difficulty level, named by the intent's "category"
 * extra, and opens the practice screen for the subject the user taps. onCreate applies the stored
 * night-mode setting, loads the level's subjects and its saved progress, and fills the list
 * through a highlighting adapter scrolled near that progress. Typing in the search bar swaps in a
 * plain adapter built from a LIKE query on the same level. Clearing the text restores the
 * highlighting adapter over the original list. The models field is shared by these paths, and item
 * clicks index into whichever set was loaded last, so it has to stay in step with the adapter on
 * screen.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.HighlightedTopicAdapter;
import app.dictionary.adapter.TopicAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class GrammarQuizCategoryListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so the activity is created with the chosen
        // theme.
        prefs = new PreferenceStore(this);
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_quiz_list);

        Intent intent = getIntent();
        // String.valueOf turns a missing extra into the text "null", so category itself is never
        // null and simply matches none of the level names below.
        category = String.valueOf(intent.getStringExtra("category"));

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();


        listView = findViewById(R.id.list_view);
        ImageView backArrow = findViewById(R.id.back_arrow2);
        ImageView clearBtn = findViewById(R.id.clear_text);
        EditText search = findViewById(R.id.search_bar);
        // Each level loads its subjects and reads a saved progress count under the preference key
        // shown, defaulting to 0 when nothing is stored.
        if (category.equals("easy")) {
            models = databaseAccess.getSpecialSubjectsByLevel("easy");
            savedProgress = prefs.prefs.getInt("easy", 0);
        } else if (category.equals("intermediate")) {
            models = databaseAccess.getSpecialSubjectsByLevel("intermediate");
            savedProgress = prefs.prefs.getInt("intermidate", 0);
        } else if (category.equals("advanced")) {
            models = databaseAccess.getSpecialSubjectsByLevel("advanced");
            savedProgress = prefs.prefs.getInt("advanced", 0);
        }


        // list and listId are filled in parallel, so index i in both refers to the same model.
        // They are fields and keep this content for when the search is cleared.
        for (Model x : models) {
            list.add(x.subject);
            listId.add(String.valueOf(x.id));
        }
        adapter = new HighlightedTopicAdapter(this, list, listId);
        listView.setAdapter(adapter);
        // Progress is treated as 1-based. With savedProgress 5 the list scrolls to put item 3 at
        // the top and highlights item 4 (0-based), which leaves one row visible above the
        // highlighted one. The highlight is a static field on the adapter class, so it is set
        // before notifyDataSetChanged redraws the rows.
        try {
            listView.setSelection(savedProgress - 2);
            HighlightedTopicAdapter.highlightedPosition = savedProgress - 1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputSearch = s.toString();
                BaseAdapter tempAdapter;
                if (!inputSearch.isEmpty()) {

                    ArrayList<Model> found = new ArrayList<>();
                    String query;
                    // Levels 1 to 3 in the query correspond to easy, intermediate and advanced.
                    // Any other category gives an empty query with no arguments.
                    if (category.equals("easy")) {
                        query = "SELECT SubLevel, Subject from special_all_c WHERE Subject LIKE ? AND Level=1";
                    } else if (category.equals("intermediate")) {
                        query = "SELECT SubLevel, Subject from special_all_c WHERE Subject LIKE ? AND Level=2";
                    } else if (category.equals("advanced")) {
                        query = "SELECT SubLevel, Subject from special_all_c WHERE Subject LIKE ? AND Level=3";
                    } else {
                        query = "";
                    }
                    // the search text is bound as a parameter, not pasted into the SQL
                    String[] args = query.isEmpty() ? null : new String[]{"%" + inputSearch + "%"};
                    // With no matching rows moveToFirst fails and isAfterLast is already true, so
                    // the loop body never runs and found stays empty.
                    Cursor cursor = databaseAccess.database.rawQuery(query, args);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int subLevel = cursor.getInt(cursor.getColumnIndexOrThrow("SubLevel"));
                            String subject = cursor.getString(cursor.getColumnIndexOrThrow("Subject"));
                            // SubLevel is stored as the model id, and that id is what an item
                            // click passes on as the subject id.
                            found.add(new Model(subLevel, subject));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    // models is replaced so that positions in the filtered list map to the
                    // matching rows when an item is clicked.
                    models = found;

                    ArrayList<String> subjects = new ArrayList<>();
                    for (Model x : models) {
                        subjects.add(x.subject);
                    }

                    ArrayList<String> ids = new ArrayList<>();
                    for (Model x : models) {
                        ids.add(String.valueOf(x.id));
                    }
                    // The filtered list uses the plain adapter, so no progress highlight appears
                    // while searching.
                    tempAdapter = new TopicAdapter(GrammarQuizCategoryListActivity.this, subjects, ids);


                    listView.setAdapter(tempAdapter);
                } else {
                    // An empty search reloads models for the level and rebuilds the highlighting
                    // adapter over the original list and listId, which were never changed by
                    // filtering.
                    models = databaseAccess.getSpecialSubjectsByLevel(category);
                    adapter = new HighlightedTopicAdapter(GrammarQuizCategoryListActivity.this, list, listId);
                    listView.setAdapter(adapter);
                    tempAdapter = adapter;
                }
                tempAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GrammarQuizCategoryListActivity.this, GrammarQuizPracticeActivity.class);
                // The clicked position indexes models, so it follows whichever list, full or
                // filtered, was set last.
                selectedId = models.get(i).id;
                prefs.saveCategory(selectedId, category);
                adapter.notifyDataSetChanged();
                intent.putExtra("id", selectedId);
                intent.putExtra("levelName", category);
                startActivity(intent);
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish is called after onBackPressed so the activity closes even if the back
                // handling does not finish it.
                onBackPressed();
                finish();
            }
        });


        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which takes the empty branch and
                // restores the full list.
                search.setText("");
            }
        });

    }

    public PreferenceStore prefs;
    public String category;
    public int selectedId;

    // list
    public ListView listView;
    public HighlightedTopicAdapter adapter;
    public ArrayList<String> list = new ArrayList<>(), listId = new ArrayList<>();
    public ArrayList<Model> models;

    /**
     * Static, so the last loaded progress value is shared across all instances of this activity.
     */
    public static int savedProgress;
    // database
    public DatabaseAccess databaseAccess;

}
