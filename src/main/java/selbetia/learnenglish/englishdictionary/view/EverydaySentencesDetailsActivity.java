/*
 * Shows one everyday sentence entry, chosen by the id extra, as a list of sentences and speaks any
 * tapped sentence aloud. The entry's content is passed through ConversationSentenceAdapter.decrypt
 * and split on "=" into the rows of sentenceList. The tts field is shared with
 * EverydaySentenceClickListener and its init listener: each tap shuts down the previous engine and
 * stores a new one here, and onDestroy stops and shuts down whichever engine is left.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.SentenceAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.adapter.ConversationSentenceAdapter;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class EverydaySentencesDetailsActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    public Model sentenceModel;
    public ArrayList<String> sentenceParts = new ArrayList<String>();
    public ArrayList<String> sentenceList = new ArrayList<String>();
    public PreferenceStore themeHelper;
    public TextToSpeech tts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeHelper = new PreferenceStore(this);
        if (themeHelper.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_sentences_details);
        ListView list_item = findViewById(R.id.list_item);
        TextView search_bar = findViewById(R.id.search_bar);
        ImageView backArrow = findViewById(R.id.back_arrow);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();

        Intent in = getIntent();
        // A missing extra gives id 0, which is passed to the query unchanged.
        int id = in.getIntExtra("id", 0);
        sentenceModel = databaseAccess.getEverydaySentence(id);
        search_bar.setText(sentenceModel.title);

        String plainTxt1 = ConversationSentenceAdapter.decrypt(sentenceModel.content);
        Pattern p = Pattern.compile("=");
        // Example: text "A=B=C" splits into three rows A, B and C; Pattern.split drops trailing
        // empty pieces, so "A=B=" also gives two rows.
        String[] items = p.split(plainTxt1);
        sentenceParts.addAll(Arrays.asList(items));
        // sentenceList now refers to the same list object as sentenceParts, so the adapter and the
        // speech listener read the very rows split above.
        sentenceList = sentenceParts;
        SentenceAdapter adapter = new SentenceAdapter(this, sentenceList);
        list_item.setAdapter(adapter);
        // The speech mode is read once here, so a change to it takes effect only when this
        // activity is created again.
        int speechMode = themeHelper.getSpeechMode();

         list_item.setOnItemClickListener(new EverydaySentenceClickListener(this,speechMode));
        backArrow.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onDestroy() {
        // tts stays null until the first tap, so this check skips the case where no engine was
        // ever made.
        if(tts != null){
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
