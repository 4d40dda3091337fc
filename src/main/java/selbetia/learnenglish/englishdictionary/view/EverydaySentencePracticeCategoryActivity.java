/*
 * Lists the everyday-sentence records and filters them as the user types; tapping a row opens
 * EveryDaySenPracticeActivity with an "id" extra. The full lists allSentences and allIds are built
 * once in onCreate and reused whenever the search text is empty. Non-empty text queries
 * searchEverydaySentences and builds new lists from the result. The searching flag decides how a
 * tapped position is turned into an id.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Context;
import android.content.Intent;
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

public class EverydaySentencePracticeCategoryActivity extends AppCompatActivity {

    public VocabularyAdapter adapter;
    public ListView sentenceList;
    public ArrayList<String> allSentences = new ArrayList<>();
    public ArrayList<String> allIds = new ArrayList<>();
    public ArrayList<Model> filteredModels;
    public DatabaseAccess databaseAccess;
    public boolean searching = false;
    public int selectedId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is read straight from the "filename" preferences (key "night_mode", default
        // false), before super.onCreate so the layout is inflated in that mode.
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences("filename", Context.MODE_PRIVATE).getBoolean("night_mode", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_sentence_practice_category);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        sentenceList = findViewById(R.id.vocabulary_list);
        ImageView img = findViewById(R.id.back_arrow2);
        ImageView clear_img = findViewById(R.id.clear_text);
        EditText search_text = findViewById(R.id.search_bar);
        // Until the first search, filteredModels holds the full list that allSentences and allIds
        // are built from.
        filteredModels = databaseAccess.getEverydaySentences();

        for (Model model : filteredModels) {
            allSentences.add(model.word);
            // Ids are kept as strings in the same order as allSentences, so both lists share
            // positions.
            allIds.add(String.valueOf(model.id));
        }
        adapter = new VocabularyAdapter(this, allSentences, allIds);
        sentenceList.setAdapter(adapter);

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String search_text = charSequence.toString();
                // Every non-empty change runs a new database search; empty text needs no query and
                // goes back to the full lists.
                if (!search_text.isEmpty()) {
                    searching = true;
                    filteredModels = databaseAccess.searchEverydaySentences(search_text);
                    ArrayList<String> sentences = new ArrayList<>();
                    for (Model model : filteredModels) {
                        sentences.add(model.word);
                    }
                    ArrayList<String> ids = new ArrayList<>();
                    for (Model model : filteredModels) {
                        ids.add(String.valueOf(model.id));
                    }
                    adapter = new VocabularyAdapter(EverydaySentencePracticeCategoryActivity.this, sentences, ids);
                } else {
                    searching = false;
                    adapter = new VocabularyAdapter(EverydaySentencePracticeCategoryActivity.this, allSentences, allIds);
                }
                // A new adapter is attached on each change, so the notify call acts on an adapter
                // that was just bound.
                sentenceList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        sentenceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Intent intent = new Intent(EverydaySentencePracticeCategoryActivity.this, EveryDaySenPracticeActivity.class);

                // While searching, the id comes from the filtered model at that position.
                // Otherwise it is the position plus one, so the third row (i = 2) sends id 3.
                selectedId = searching ? filteredModels.get(i).id : i + 1;
                intent.putExtra("id", selectedId);
                startActivity(intent);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        clear_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field triggers onTextChanged with empty text, which restores the
                // full list and sets searching to false.
                search_text.setText("");
            }
        });
    }
}
