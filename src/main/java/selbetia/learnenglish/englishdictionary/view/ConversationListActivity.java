/*
 * Lists the conversation titles for one category and opens the chosen one in
 * ConversationDetailsActivity. The "hint" extra selects, through the switch, the table to read and
 * the preference key holding the last-opened position. It also fixes the title list shown by a
 * ConversationHighlightAdapter. That position is scrolled to and marked through the adapter's
 * static selectedPosition. Typing runs a substring search on the same table and swaps in a plain
 * ConversationListAdapter; the searching flag tells the click handler whether a position indexes
 * searchResults or conversations. A click stores the chosen id with the category name in
 * PreferenceStore and passes the id and table name on.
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

import app.dictionary.adapter.ConversationHighlightAdapter;
import app.dictionary.adapter.ConversationListAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class ConversationListActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this activity; each onCreate overwrites it from
     * the current category's preference key.
     */
    public static int lastPosition;
    public ConversationHighlightAdapter conversationAdapter;
    public ListView conversationList;
    public ArrayList<Model> conversations;
    public DatabaseAccess databaseAccess;
    /**
     * Set by the switch and used both in the search query and in the detail intent; it stays null
     * when categoryName matches no case.
     */
    public String tableName;
    public ArrayList<String> conversationTitles = new ArrayList<>();
    /**
     * True while the search box holds text, so clicks resolve against searchResults rather than
     * conversations.
     */
    public boolean searching = false;
    public int selectedId;
    /**
     * Rows from the latest search, index-aligned with the titles given to the search adapter.
     */
    public ArrayList<Model> searchResults;
    public PreferenceStore preferences;
    public String categoryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.preferences = new PreferenceStore(this);
        if (this.preferences.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);

        this.databaseAccess = DatabaseAccess.getInstance(this);
        this.databaseAccess.openDatabase();
        Intent intent = getIntent();
        // String.valueOf turns a missing extra into the text "null", so the switch gets a non-null
        // string and falls through every case instead of throwing.
        this.categoryName = String.valueOf(intent.getStringExtra("hint"));
        this.conversationList = findViewById(R.id.conversation_lv);
        ImageView backArrow = findViewById(R.id.back_arrow2);
        ImageView clearText = findViewById(R.id.clear_text);
        final EditText searchBar = findViewById(R.id.search_bar);
        // The labels must equal the category strings sent by ConversationCategoryActivity
        // character for character, since an unmatched name leaves conversations, tableName and
        // conversationAdapter unset.
        switch (this.categoryName) {
            case "Health":
                // The assignments run inside out: the query result goes to conversations, its
                // titles to conversationTitles, and bindAdapter sets conversationAdapter. Both
                // lists share indices because extractTitles keeps order.
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("health_conversation")));
                this.tableName = "health_conversation";
                // Keys are case-sensitive and differ from the table names, e.g. "health" here but
                // "Education" and "worknj" below; 0 is returned when the key is absent.
                lastPosition = this.preferences.prefs.getInt("health", 0);
                break;
            case "Entertainment - Media":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("entertainmentnmedia_conversation")));
                this.tableName = "entertainmentnmedia_conversation";
                lastPosition = this.preferences.prefs.getInt("entertainment", 0);
                break;
            case "Food and Restaurant":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("foodnr_conversation")));
                this.tableName = "foodnr_conversation";
                lastPosition = this.preferences.prefs.getInt("foodnr", 0);
                break;
            case "Education":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("education_conversation")));
                this.tableName = "education_conversation";
                lastPosition = this.preferences.prefs.getInt("Education", 0);
                break;
            case "Shopping":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("shopping_conversation")));
                this.tableName = "shopping_conversation";
                lastPosition = this.preferences.prefs.getInt("shopping", 0);
                break;
            case "Sports and Fitness":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("sportsnf_conversation")));
                this.tableName = "sportsnf_conversation";
                lastPosition = this.preferences.prefs.getInt("sportsnf", 0);
                break;
            case "Daily Life":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("daily_life_conversation")));
                this.tableName = "daily_life_conversation";
                lastPosition = this.preferences.prefs.getInt("daily_life", 0);
                break;
            case "Work - Jobs - Office":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("worknjno_conversation")));
                this.tableName = "worknjno_conversation";
                lastPosition = this.preferences.prefs.getInt("worknj", 0);
                break;
            case "Friendship - Memory - Emotions":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("friendshipnmne_conversation")));
                this.tableName = "friendshipnmne_conversation";
                lastPosition = this.preferences.prefs.getInt("friendshipnmne", 0);
                break;
            case "House and Home":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("housing_conversation")));
                this.tableName = "housing_conversation";
                lastPosition = this.preferences.prefs.getInt("housing", 0);
                break;
            case "Money - Bank":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("moneynbank_conversation")));
                this.tableName = "moneynbank_conversation";
                lastPosition = this.preferences.prefs.getInt("moneynbank", 0);
                break;
            case "Travel - Transport - Vacation - Direction":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("trvd_conversation")));
                this.tableName = "trvd_conversation";
                lastPosition = this.preferences.prefs.getInt("trvd", 0);
                break;
            case "Special Events":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("speciale_conversation")));
                this.tableName = "speciale_conversation";
                lastPosition = this.preferences.prefs.getInt("speciale", 0);
                break;
            case "Fashion - Clothes":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("fashionnc_conversation")));
                this.tableName = "fashionnc_conversation";
                lastPosition = this.preferences.prefs.getInt("fashionnc", 0);
                break;
            case "Communication - Time":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("communicationnt_conversation")));
                this.tableName = "communicationnt_conversation";
                lastPosition = this.preferences.prefs.getInt("communicationn", 0);
                break;
            case "Family":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("family_conversation")));
                this.tableName = "family_conversation";
                lastPosition = this.preferences.prefs.getInt("family", 0);
                break;
            case "Environment - Weather - Climate":
                bindAdapter(this.conversationTitles = extractTitles(this.conversations = this.databaseAccess.getTitlesFromTable("environmentnwnc_conversation")));
                this.tableName = "environmentnwnc_conversation";
                lastPosition = this.preferences.prefs.getInt("environmen", 0);
                break;
        }
        try {
            // lastPosition is treated as one-based. A stored 5 scrolls so index 3 is at the top
            // and highlights index 4, while the default 0 gives -2 and -1.
            this.conversationList.setSelection(lastPosition - 2);
            ConversationHighlightAdapter.selectedPosition = lastPosition - 1;
            // The try also covers an unmatched category, where conversationAdapter is still null
            // and this call throws; the exception is only printed.
            this.conversationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String search_text = charSequence.toString();
                if (!search_text.isEmpty()) {
                    ConversationListActivity.this.searching = true;
                    ArrayList<Model> results = new ArrayList<>();
                    // tableName comes from the switch and is concatenated, while the typed text is
                    // bound as a parameter.
                    Cursor cursor = ConversationListActivity.this.databaseAccess.database.rawQuery(
                            "SELECT id, title FROM " + ConversationListActivity.this.tableName + " WHERE title LIKE ?",
                            new String[]{"%" + search_text + "%"});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            results.add(new Model(id, title));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    ConversationListActivity.this.searchResults = results;
                    // While searching the list uses a ConversationListAdapter instead of the
                    // highlight adapter, built from the titles of searchResults in query order.
                    ConversationListAdapter searchAdapter = new ConversationListAdapter(ConversationListActivity.this, extractTitles(ConversationListActivity.this.searchResults), ConversationListActivity.this.categoryName);
                    ConversationListActivity.this.conversationList.setAdapter(searchAdapter);
                } else {
                    ConversationListActivity.this.searching = false;
                    // Clearing the box builds a new highlight adapter from the titles loaded in
                    // onCreate, so positions index conversations again.
                    ConversationListActivity.this.conversationAdapter = new ConversationHighlightAdapter(ConversationListActivity.this, ConversationListActivity.this.conversationTitles, ConversationListActivity.this.categoryName);
                    ConversationListActivity.this.conversationList.setAdapter(ConversationListActivity.this.conversationAdapter);
                }
                // conversationAdapter must be non-null here, which holds only when the switch
                // matched a category.
                ConversationListActivity.this.conversationAdapter.notifyDataSetChanged();
            }
        });
        this.conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions come from whichever adapter is attached, and the same flag chose that
                // adapter; position 0 during a search is searchResults.get(0).
                ArrayList<Model> list = ConversationListActivity.this.searching ? ConversationListActivity.this.searchResults : ConversationListActivity.this.conversations;
                ConversationListActivity.this.selectedId = list.get(position).id;
                // The chosen id and category name go to PreferenceStore before the detail screen
                // starts.
                ConversationListActivity.this.preferences.saveCategory(ConversationListActivity.this.selectedId, ConversationListActivity.this.categoryName);

                Intent intent = new Intent(ConversationListActivity.this, ConversationDetailsActivity.class);
                // ConversationDetailsActivity reads these extras as "id" and "convers_cat" and
                // queries that table for that id.
                intent.putExtra("id", ConversationListActivity.this.selectedId);
                intent.putExtra("convers_cat", ConversationListActivity.this.tableName);
                ConversationListActivity.this.startActivity(intent);
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationListActivity.this.onBackPressed();
            }
        });
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which clears searching and restores the
                // full title list.
                searchBar.setText("");
            }
        });
    }

    /**
     * Keeps input order, so index i of the result is the title of models.get(i); an empty list
     * gives an empty result.
     */
    public final ArrayList<String> extractTitles(ArrayList<Model> models) {
        ArrayList<String> titles = new ArrayList<>();
        for (Model model : models) {
            titles.add(model.title);
        }
        return titles;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces conversationAdapter and attaches it to the list; the switch cases ignore the
     * returned adapter.
     */
    public final ConversationHighlightAdapter bindAdapter(ArrayList<String> list) {
        this.conversationAdapter = new ConversationHighlightAdapter(this, list, this.categoryName);
        this.conversationList.setAdapter(this.conversationAdapter);
        this.conversationAdapter.notifyDataSetChanged();
        return this.conversationAdapter;
    }
}
