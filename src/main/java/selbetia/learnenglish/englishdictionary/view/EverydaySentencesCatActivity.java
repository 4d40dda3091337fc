/*
 * Lists every everyday sentence from the database, filters the list live as the user types, and
 * opens EverydaySentencesDetailsActivity with the id of the tapped row. The full lists sentences
 * and sentenceIds are built once in onCreate and reused whenever the search text is emptied, while
 * each non-empty search replaces searchResults and the adapter with a fresh query result.
 * isSearching records which of these the list is showing, and the item click handler depends on it
 * to turn a row position into an id.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.content.SharedPreferences;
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

import app.dictionary.adapter.VocabularyAdapter;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class EverydaySentencesCatActivity extends AppCompatActivity{
    public int selectedId;
    public ListView listView;
    public VocabularyAdapter adapter;
    public DatabaseAccess databaseAccess;
    public ArrayList<Model> searchResults;
    /**
     * Filled alongside sentenceIds from the same Model objects, so index i of both lists describes
     * the same row and the adapter can pair text with id by position.
     */
    public ArrayList<String> sentences = new ArrayList<>();
    public ArrayList<String> sentenceIds = new ArrayList<>();
    public boolean isSearching = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode is applied before super.onCreate so the theme is chosen before the activity
        // is built; a preference that was never stored means day mode.
        SharedPreferences preferences = getSharedPreferences("filename", MODE_PRIVATE);
        boolean isNightMode = preferences.getBoolean("night_mode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_sentences_cat);
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        listView=findViewById(R.id.vocabulary_list);
        ImageView back_arrow=findViewById(R.id.back_arrow2);
        ImageView clear_text=findViewById(R.id.clear_text);
        EditText searchBar = findViewById(R.id.search_bar);
        // Fetch all initial data
        searchResults = databaseAccess.getEverydaySentences();
        for (Model model : searchResults) {
            sentences.add(model.name);
            sentenceIds.add(String.valueOf(model.id));
        }
        adapter = new VocabularyAdapter(this, sentences, sentenceIds);
        listView.setAdapter(adapter);

        // Search EditText TextWatcher
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();
                // Every keystroke runs a new database query and swaps in a new adapter, while an
                // empty string, as after clear_text, goes back to the unfiltered lists without
                // querying.
                if (!searchText.isEmpty()) {
                    isSearching = true;
                    searchResults = databaseAccess.searchEverydaySentences(searchText);
                    ArrayList<String> filteredSentences = new ArrayList<>();
                    ArrayList<String> filteredIds = new ArrayList<>();
                    for (Model model : searchResults) {
                        filteredSentences.add(model.name);
                        filteredIds.add(String.valueOf(model.id));
                    }
                    adapter = new VocabularyAdapter(EverydaySentencesCatActivity.this, filteredSentences, filteredIds);
                } else {
                    isSearching = false;
                    adapter = new VocabularyAdapter(EverydaySentencesCatActivity.this, sentences, sentenceIds);
                }
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EverydaySentencesCatActivity.this, EverydaySentencesDetailsActivity.class);
                // Example: tapping the third row (position 2) sends id 3 with no search active,
                // but sends the id of the third search hit while searching.
                if (isSearching) {
                    // searchResults holds the filtered query result in the same order as the rows
                    // built from it, so the position indexes it directly.
                    selectedId = searchResults.get(position).id;
                } else {
                    // Without a search, the row position maps to id position + 1
                    selectedId = position + 1;
                }
                intent.putExtra("id", selectedId);
                startActivity(intent);
            }
        });
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which switches the list back to all
                // sentences.
                searchBar.setText("");
            }
        });
    }
}
