/*
 * Lists the topics stored in the more_sentences table and opens MoreSentencesDetailsActivity for
 * the one tapped. onCreate reads every id and topic row into sentences, then copies each row's
 * text and id into two string lists for MoreSentencesAdapter. The item listener maps the tapped
 * position back to a database id through sentences, so all three lists must keep the same order.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.appcompat.app.AppCompatActivity;

import app.dictionary.adapter.MoreSentencesAdapter;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class MoreSentencesActivity extends AppCompatActivity {
    public ListView sentencesListView;
    public DatabaseAccess databaseAccess;
    public ArrayList<Model> sentences;
    public MoreSentencesAdapter sentencesAdapter;
    /**
     * topicNames and topicIds are parallel: index i of each describes sentences.get(i).
     */
    public ArrayList<String> topicNames = new ArrayList<>();
    public ArrayList<String> topicIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //for night mode check
        SharedPreferences preferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
        // The saved flag is read from the "filename" store, defaults to day mode, and is applied
        // before super.onCreate so the mode is set before the views are built.
        AppCompatDelegate.setDefaultNightMode((!preferences.getBoolean("night_mode", false) ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_sentences);

        ImageView ivBack = findViewById(R.id.back_arrow);
        TextView tvTitle = findViewById(R.id.search_bar);
        tvTitle.setText(getResources().getString(R.string.more_sentences));
        sentencesListView = findViewById(R.id.more_sentences_lv);

        databaseAccess = DatabaseAccess.getInstance(MoreSentencesActivity.this);
        databaseAccess.openDatabase();
        ArrayList<Model> topicList = new ArrayList<>();
        // Reads all rows in the order SQLite returns them. The list position is the only link the
        // screen keeps back to each row.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT id, topic FROM more_sentences", null);
        if (cursor != null) {
            // On an empty result, moveToFirst leaves isAfterLast true, so the loop is skipped and
            // the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int topicId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));
                topicList.add(new Model(topicId, topic));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            topicList = null;
        }
        sentences = topicList;

        for (Model model : sentences) {
            topicNames.add(model.text);
            topicIds.add(String.valueOf(model.id));
        }

        sentencesAdapter = new MoreSentencesAdapter(this, topicNames, topicIds);
        sentencesListView.setAdapter(sentencesAdapter);
        sentencesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(MoreSentencesActivity.this, MoreSentencesDetailsActivity.class);
                // position indexes sentences in the same order the adapter shows, so it yields the
                // tapped topic's database id, sent as the int extra "id".
                in.putExtra("id", sentences.get(position).id);
                startActivity(in);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
