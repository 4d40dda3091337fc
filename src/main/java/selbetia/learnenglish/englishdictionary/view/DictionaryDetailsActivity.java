/*
 * Shows the details of one dictionary word: its senses from the moredetails table in a list, a
 * footer with synonyms and antonyms, a listen button and a favorite toggle. The word's id and text
 * come from the launching intent. The id selects the moredetails rows and is also the key of the
 * favorite table. The add and remove handlers change the favorite table, set isFavorite, and show
 * a snackbar built from isFavorite and word. They then call refreshFavoriteState, which reads the
 * table again and chooses which of the two favorite icons is visible.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.dictionary.adapter.DictionaryDetailsAdapter;
import app.prefs.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.snackbar.Snackbar;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class DictionaryDetailsActivity extends AppCompatActivity {
    public PreferenceStore preferences;

    public  Model favoriteModel;
    public Model synonymsAntonyms;
    public DatabaseAccess databaseAccess;
    public ArrayList<Model> wordDetails;
    public int wordId;
    public String word;
    public int favId;
    /**
     * Decides the snackbar message, so it must be set before showFavoriteSnackbar is called.
     */
    public boolean isFavorite = false;
    public ImageView favouriteIcon, favouriteRemoveIcon, listenIcon;
    public TextToSpeech tts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = new PreferenceStore(this);
        if (preferences.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_details);

        Intent intent = getIntent();
        // A missing "id" extra gives 0. With 0, the synonyms and antonyms lookup below is skipped
        // and the footer hides both sections.
        wordId = intent.getIntExtra("id", 0);
        word = intent.getStringExtra("word");

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();

        ArrayList<Model> details = new ArrayList<>();
        // Every moredetails row with this id becomes one entry of the details list, so two rows
        // with the id give two list items.
        Cursor cursor = databaseAccess.database.rawQuery("SELECT * FROM moredetails WHERE id=" + wordId, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String rowCategory = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                String rowDefinition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                String rowExamples = cursor.getString(cursor.getColumnIndexOrThrow("examples"));
                String rowSynonyms = cursor.getString(cursor.getColumnIndexOrThrow("synonyms"));
                String rowHyponyms = cursor.getString(cursor.getColumnIndexOrThrow("hyponyms"));
                String rowHypernyms = cursor.getString(cursor.getColumnIndexOrThrow("hypernyms"));
                String rowAntonyms = cursor.getString(cursor.getColumnIndexOrThrow("antonyms"));
                details.add(new Model(rowCategory, rowDefinition, rowExamples, rowSynonyms, rowHyponyms, rowHypernyms, rowAntonyms));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            details = null;
        }
        wordDetails = details;

        Model synAnt;
        if (wordId > 0) {
            // Only the first matching row's synonyms1 and antonyms1 are read; an id with no rows
            // leaves synAnt null.
            Cursor synAntCursor = databaseAccess.database.rawQuery("SELECT synonyms1, antonyms1 from moredetails where id = " + wordId + " LIMIT 1", null);
            if (synAntCursor.getCount() > 0) {
                synAntCursor.moveToFirst();
                String synonyms1 = synAntCursor.getString(synAntCursor.getColumnIndexOrThrow("synonyms1"));
                String antonyms1 = synAntCursor.getString(synAntCursor.getColumnIndexOrThrow("antonyms1"));
                synAnt = new Model(synonyms1, antonyms1);
            } else {
                synAnt = null;
            }
            synAntCursor.close();
        } else {
            synAnt = null;
        }
        synonymsAntonyms = synAnt;

        TextView detailsWord = findViewById(R.id.details_word_Tv);
        ListView listView = findViewById(R.id.list_view);
        listenIcon = findViewById(R.id.word_listen_icon);
        favouriteIcon = findViewById(R.id.word_favourite_iv);
        favouriteRemoveIcon = findViewById(R.id.word_favourite_remove);

        detailsWord.setText(word);

        ArrayList<String> category = new ArrayList<String>();
        ArrayList<String> definition = new ArrayList<String>();
        ArrayList<String> examples = new ArrayList<String>();
        ArrayList<String> synonyms = new ArrayList<String>();
        ArrayList<String> hyponyms = new ArrayList<String>();
        ArrayList<String> hypernyms = new ArrayList<String>();
        ArrayList<String> antonyms = new ArrayList<String>();

        // detail rows keep their columns in the same fields as the daily words
        for (Model dw : wordDetails) {
            category.add(dw.word);
            definition.add(dw.meaning1);
            examples.add(dw.usage1);
            synonyms.add(dw.meaning2);
            hyponyms.add(dw.usage2);
            hypernyms.add(dw.meaning3);
            antonyms.add(dw.usage3);
        }

        DictionaryDetailsAdapter adapter = new DictionaryDetailsAdapter(DictionaryDetailsActivity.this, category, definition, examples, synonyms, hyponyms, hypernyms, antonyms);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate( R.layout.dictionary_listview_footer, null, false);
        // The footer is added before setAdapter, which older ListView versions require, and it
        // shows after the last detail row.
        listView.addFooterView(footerView);

        TextView synonymsDetailsTv = footerView.findViewById(R.id.synonyms_details_tv);
        TextView synonymsTv = footerView.findViewById(R.id.synonyms_tv);
        TextView antonymsDetailsTv = footerView.findViewById(R.id.antonyms_details_tv);
        TextView antonymsTv = footerView.findViewById(R.id.antonyms_tv);

        // Commas get a space after them, so "big,large" shows as "big, large". A null value, or no
        // moredetails row at all, hides both the heading and its text.
        if (synonymsAntonyms != null && synonymsAntonyms.synonymsDetails != null) {
            synonymsDetailsTv.setText(synonymsAntonyms.synonymsDetails.replaceAll(",", ", "));
        } else {
            synonymsTv.setVisibility(View.GONE);
            synonymsDetailsTv.setVisibility(View.GONE);
        }

        // the antonyms text is kept in the word field
        if (synonymsAntonyms != null && synonymsAntonyms.word != null) {
            antonymsDetailsTv.setText(synonymsAntonyms.word.replaceAll(",", ", "));
        } else {
            antonymsTv.setVisibility(View.GONE);
            antonymsDetailsTv.setVisibility(View.GONE);
        }

        listView.setAdapter(adapter);

        // The speech mode is read once here, so a changed setting takes effect only when this
        // activity is created again.
        listenIcon.setOnClickListener(new ListenClickListener(this, preferences.getSpeechMode()));

        refreshFavoriteState();
        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A counter kept in the preferences is raised on every tap and stored in the row's
                // "date" column. For example, a stored 4 becomes 5, and the new favorite row gets
                // date 5. The counter rises even when the word is already a favorite and no row is
                // inserted.
                favId = preferences.prefs.getInt("DictionaryFavId", 0);
                favId++;
                preferences.prefs.edit().putInt("DictionaryFavId", favId).apply();
                Cursor favoriteCursor = databaseAccess.database.rawQuery("SELECT id FROM favorite where id =" + wordId, null);
                // A row is inserted only when none with this id exists, so repeated taps here add
                // no second row for the same id.
                if (favoriteCursor.getCount() == 0) {
                    ContentValues values = new ContentValues();
                    values.put("id", wordId);
                    values.put("word", word);
                    values.put("date", favId);
                    databaseAccess.database.insert("favorite", null, values);
                }
                favoriteCursor.close();
                isFavorite = true;
                showFavoriteSnackbar(DictionaryDetailsActivity.this);

                // The re-read sets the icons from the table. The two explicit lines after it keep
                // the remove icon shown even if that read throws and is caught.
                refreshFavoriteState();
                favouriteIcon.setVisibility(View.GONE);
                favouriteRemoveIcon.setVisibility(View.VISIBLE);
            }
        });

        favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every favorite row with this id.
                databaseAccess.database.execSQL("DELETE FROM favorite WHERE id = " + wordId);
                isFavorite = false;
                showFavoriteSnackbar(DictionaryDetailsActivity.this);
                refreshFavoriteState();
                favouriteRemoveIcon.setVisibility(View.GONE);
                favouriteIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    public void returnFromDetailsActivity(View v) {
        onBackPressed();
    }

    /**
     * A non-null favoriteWord in the model from getFavoriteById counts as a favorite; otherwise
     * the add icon is shown. Any exception, including one from a null model, is printed and leaves
     * isFavorite and both icons unchanged.
     */
    public final void refreshFavoriteState() {
        try {
            favoriteModel = databaseAccess.getFavoriteById(wordId);
            if (favoriteModel.favoriteWord != null) {
                isFavorite = true;
                favouriteRemoveIcon.setVisibility(View.VISIBLE);
                favouriteIcon.setVisibility(View.GONE);
            } else {
                isFavorite = false;
                favouriteRemoveIcon.setVisibility(View.GONE);
                favouriteIcon.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the snackbar on favouriteIcon with empty text, then puts the custom layout at index
     * 0 of the snackbar's view with padding removed, so the custom text is what shows. The message
     * is the word, a space, then the added or removed string.
     */
    public static void showFavoriteSnackbar(DictionaryDetailsActivity context) {
        Snackbar snackbar = Snackbar.make(context.favouriteIcon, "", Snackbar.LENGTH_SHORT);

        // The rest of the code is used to customize the snackbar
        View custom_snack = context.getLayoutInflater().inflate(R.layout.custom_toast_snackbar_exit, null);
        TextView textView = custom_snack.findViewById(R.id.text_view);
        if (context.isFavorite) {
            textView.setText(context.word + " " + context.getResources().getString(R.string.favorite_added));
        } else {
            textView.setText(context.word + " " + context.getResources().getString(R.string.favorite_removed));
        }

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(custom_snack, 0);
        snackbar.show();
    }
}
