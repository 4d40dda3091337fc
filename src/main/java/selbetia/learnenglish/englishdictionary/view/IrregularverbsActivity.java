/*
 * Lists the rows of the iverbsfulll table, each turned into a Model holding verb forms and a
 * definition, and filters them by any part of the base form typed into etSearch. onCreate loads
 * the whole table into model_List and binds an IrregularVerbsAdapter to it. Each text change
 * either queries matching rows into a new searchList and binds a new adapter on it, or, when the
 * text is empty, binds a new adapter over model_List again. The adapter takes the Model list
 * directly, so the rows shown are exactly that list's entries in order.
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

import app.dictionary.adapter.IrregularVerbsAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class IrregularverbsActivity extends AppCompatActivity {

    public PreferenceStore themeHelper;
    public ListView listView;
    public DatabaseAccess databaseAccess;
    public EditText etSearch;

    public IrregularVerbsAdapter adapter;
    /**
     * Every row of iverbsfulll, loaded once in onCreate and reused whenever the search text is
     * cleared.
     */
    public ArrayList<Model> model_List;
    /**
     * Rows whose baseform contains the current search text, rebuilt on each non-empty keystroke.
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
        setContentView(R.layout.activity_irregularverbs);

        listView = findViewById(R.id.listViewSearch);

        etSearch = findViewById(R.id.etSearch);

        // open database
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();

        model_List = new ArrayList<>();
        // There is no ORDER BY, so rows arrive in whatever order SQLite returns them; the search
        // query has none either.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT * FROM iverbsfulll", null);
        if (cursor != null) {
            // On an empty table, the cursor starts after the last row and the loop adds nothing.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each getColumnIndexOrThrow call throws IllegalArgumentException if the named
                // column is absent from iverbsfulll.
                String baseForm = cursor.getString(cursor.getColumnIndexOrThrow("baseform"));
                String pastSimple = cursor.getString(cursor.getColumnIndexOrThrow("pastsimple"));
                String pastPart = cursor.getString(cursor.getColumnIndexOrThrow("pastpart"));
                String person3rd = cursor.getString(cursor.getColumnIndexOrThrow("person3rd"));
                String gerund = cursor.getString(cursor.getColumnIndexOrThrow("gerund"));
                String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                model_List.add(new Model(baseForm, pastSimple, baseForm, pastPart, person3rd, gerund, definition));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            model_List = null;
        }
        // The adapter is built over the Model list itself, not over separate lists per column.
        adapter = new IrregularVerbsAdapter(IrregularverbsActivity.this, model_List);


        listView.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String str = etSearch.getText().toString();


                if (!str.isEmpty()) {
                    // A fresh list for each keystroke, so model_List is never changed by
                    // searching.
                    searchList = new ArrayList<>();
                    Cursor cursor = databaseAccess.database.rawQuery(
                            "SELECT * FROM iverbsfulll WHERE baseform LIKE ?", new String[]{"%" + str + "%"});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String baseForm = cursor.getString(cursor.getColumnIndexOrThrow("baseform"));
                            String pastSimple = cursor.getString(cursor.getColumnIndexOrThrow("pastsimple"));
                            String pastPart = cursor.getString(cursor.getColumnIndexOrThrow("pastpart"));
                            String person3rd = cursor.getString(cursor.getColumnIndexOrThrow("person3rd"));
                            String gerund = cursor.getString(cursor.getColumnIndexOrThrow("gerund"));
                            String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                            searchList.add(new Model(baseForm, pastSimple, baseForm, pastPart, person3rd, gerund, definition));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    } else {
                        searchList = null;
                    }
                    // Binding a new adapter over searchList shows only the matching verbs.
                    adapter = new IrregularVerbsAdapter(IrregularverbsActivity.this, searchList);
                } else {
                    // Empty text rebinds the full model_List loaded in onCreate.
                    adapter = new IrregularVerbsAdapter(IrregularverbsActivity.this, model_List);
                }

                // The list switches to whichever adapter the branch above just built.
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
     * Emptying etSearch triggers onTextChanged, which puts the full verb list back.
     */
    public void clearBtnClicked(View view) {
        etSearch.setText("");
    }
}
