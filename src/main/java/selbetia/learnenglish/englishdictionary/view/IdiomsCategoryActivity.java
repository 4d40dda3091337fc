/*
 * Shows the rows of the idion_categories table as a list of category names, and narrows that list
 * as the user types a prefix into etSearch. onCreate loads every row into model_List, copies the
 * names into names, and binds them through a SuggestionsAdapter. Each text change builds a new
 * adapter, either from a fresh LIKE query kept in searchList or from the unchanged names list. A
 * tap reads the category id from whichever of model_List or searchList backs the list at that
 * moment, then starts AllIdiomActivity with it. This works because each adapter's names are copied
 * in the same order as the Model list they came from.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.SuggestionsAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class IdiomsCategoryActivity extends AppCompatActivity {

    // choose idioms category activity
    public PreferenceStore themeHelper;
    public ListView listView;
    public DatabaseAccess databaseAccess;
    public EditText etSearch;

    public SuggestionsAdapter adapter;
    /**
     * Category names in the same order as model_List. Filled once in onCreate and handed back to a
     * new adapter whenever the search box is emptied, so the search path must not change it.
     */
    public ArrayList<String> names= new ArrayList<>();
    /**
     * Full category list. While no search text is present, row i of the list view maps to
     * model_List.get(i).
     */
    public ArrayList<Model> model_List;
    /**
     * Results of the most recent non-empty search, replaced on every keystroke. The click handler
     * reads it only while etSearch holds text, and then row i maps to searchList.get(i).
     */
    public ArrayList<Model> searchList;

    /**
     * The default night mode is set before super.onCreate so the theme is already chosen when the
     * activity creates its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme implementation
        themeHelper = new PreferenceStore(this);
        if (themeHelper.isNightMode())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idioms_category);
        listView=findViewById(R.id.listViewSearch);

        etSearch=findViewById(R.id.etSearch);

        // Every query in this class goes through databaseAccess.database, so openDatabase must run
        // before the first rawQuery below.
        databaseAccess = DatabaseAccess.getInstance(IdiomsCategoryActivity.this);
        databaseAccess.openDatabase();
        model_List = new ArrayList<>();
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and model_List stays empty.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT * FROM idion_categories", null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a catid
                // or catname column.
                int catId = cursor.getInt(cursor.getColumnIndexOrThrow("catid"));
                String catName = cursor.getString(cursor.getColumnIndexOrThrow("catname"));
                model_List.add(new Model(catId, catName));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            model_List = null;
        }


        for (Model m:model_List)
        {
            names.add(m.categoryName);

        }
        adapter= new SuggestionsAdapter(IdiomsCategoryActivity.this,names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IdiomsCategoryActivity.this, AllIdiomActivity.class);
                // The id of the clicked category is sent to the next screen;
                // while a search is shown the list holds the search results
                ArrayList<Model> shownList = etSearch.getText().toString().isEmpty() ? model_List : searchList;
                // For example, if the user has typed "ho", position 0 is the first category whose
                // name starts with "ho", taken from searchList, not model_List.get(0).
                intent.putExtra("catid",shownList.get(position).id);
                intent.putExtra("actvitycheck","idiomscategory");
                startActivity(intent);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                // The current contents of etSearch are read here; they match the s argument.
                String str = etSearch.getText().toString();



                if(!str.isEmpty())
                {
                    // A new list on each keystroke keeps earlier results from mixing with the
                    // current ones.
                    searchList = new ArrayList<>();
                    // The pattern str + "%" matches names that start with the typed text; "fo"
                    // becomes "fo%" and matches "food" but not "info". The text is passed as a
                    // bound argument rather than pasted into the SQL. SQLite's LIKE ignores case
                    // for ASCII letters.
                    Cursor cursor = databaseAccess.database.rawQuery(
                            "SELECT * FROM idion_categories WHERE catname LIKE ?", new String[]{str + "%"});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int catId = cursor.getInt(cursor.getColumnIndexOrThrow("catid"));
                            String catName = cursor.getString(cursor.getColumnIndexOrThrow("catname"));
                            searchList.add(new Model(catId, catName));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    } else {
                        searchList = null;
                    }
                    ArrayList<String> names1= new ArrayList<>();
                    for (Model m:searchList)
                    {
                        names1.add(m.categoryName);

                    }
                    // The adapter is replaced rather than updated; the setAdapter call below makes
                    // the list show it.
                    adapter= new SuggestionsAdapter(IdiomsCategoryActivity.this,names1);
                }
                else
                {
                    // Empty text restores the full list by wrapping the names collected in
                    // onCreate.
                    adapter= new SuggestionsAdapter(IdiomsCategoryActivity.this,names);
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
     * Setting empty text fires onTextChanged, which rebinds the full category list.
     */
    public void clearBtnClicked(View view) {
        etSearch.setText("");
    }
}
