/*
 * Shows the sentences of one more_sentences topic and reads a tapped sentence aloud. onCreate
 * takes the id extra and loads that row's topic as the title. It passes topic_details through
 * ConversationSentenceAdapter.decrypt and splits the result on each '=' into list items. A tap
 * replaces textToSpeech with a new engine, whose init callback picks the locale and rate from
 * PreferenceStore's speech mode and then speaks the item. onDestroy stops and shuts down whichever
 * engine is current.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.appcompat.app.AppCompatActivity;

import app.dictionary.adapter.SentenceListAdapter;
import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.adapter.ConversationSentenceAdapter;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public class MoreSentencesDetailsActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    public Model sentenceModel;
    public ArrayList<String> sentenceParts = new ArrayList<>();
    public ArrayList<String> sentenceItems = new ArrayList<>();
    public TextToSpeech textToSpeech;
    /**
     * Supplies both the night-mode flag used in onCreate and the speech mode read each time an
     * engine initializes.
     */
    public PreferenceStore languageSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //for night mode check
        languageSettings = new PreferenceStore(this);
        AppCompatDelegate.setDefaultNightMode((languageSettings.isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_sentences_details);
        ListView lvItem = findViewById(R.id.list_item);

        TextView tvTitle = findViewById(R.id.search_bar);
        ImageView ivBack = findViewById(R.id.back_arrow);

        databaseAccess = DatabaseAccess.getInstance(MoreSentencesDetailsActivity.this);
        databaseAccess.openDatabase();
        // A missing extra gives 0, which skips the query and leaves model null.
        int id = getIntent().getIntExtra("id", 0);
        Model model = null;
        if (id > 0) {
            Log.d("iddd", String.valueOf(id));
            // For example, id 3 builds "SELECT * FROM more_sentences WHERE id=3". Only the first
            // row's topic and topic_details columns are read.
            String query = "SELECT * FROM more_sentences WHERE id=" + id;
            Cursor cursor = databaseAccess.database.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));
                String topicDetails = cursor.getString(cursor.getColumnIndexOrThrow("topic_details"));
                model = new Model(topic, topicDetails);
            }
            cursor.close();
        }
        sentenceModel = model;
        tvTitle.setText(sentenceModel.topic);
        String str = ConversationSentenceAdapter.decrypt(sentenceModel.topicDetails);
        Pattern ptn = Pattern.compile("=");
        // Pattern.split with no limit drops trailing empty strings. So "a=b=" yields two items,
        // while "a==b" keeps an empty item between them.
        String[] sentence = ptn.split(str);
        sentenceParts.addAll(Arrays.asList(sentence));
        // sentenceItems becomes the same list object as sentenceParts, so the adapter and the
        // speech callback read one shared list.
        sentenceItems = sentenceParts;
        lvItem.setAdapter(new SentenceListAdapter(this, sentenceItems));

        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A new engine is created on every tap. Speech starts only in onInit, once that
                // engine reports its status. position is final so the callback can use it.
                // the engine of an earlier tap is let go before a new one starts
                if (textToSpeech != null) {
                    textToSpeech.shutdown();
                }
                textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Speech happens only on a successful init.
                        if (status == TextToSpeech.SUCCESS){

                            // Modes 1 to 8 choose the locale. Modes 1, 2, 3 and 6 also slow the
                            // rate to 0.8, while 4, 5, 7 and 8 keep the new engine's default rate.
                            // Any other value keeps the engine's default language.
                            switch (languageSettings.getSpeechMode()) {
                                case 1:
                                    textToSpeech.setLanguage(Locale.getDefault());
                                    textToSpeech.setSpeechRate(0.8f);
                                    break;

                                case 2:
                                    textToSpeech.setLanguage(Locale.US);
                                    textToSpeech.setSpeechRate(0.8f);
                                    break;

                                case 3:
                                    textToSpeech.setLanguage(Locale.UK);
                                    textToSpeech.setSpeechRate(0.8f);
                                    break;

                                case 4:
                                    textToSpeech.setLanguage(Locale.GERMAN);
                                    break;

                                case 5:
                                    textToSpeech.setLanguage(Locale.CHINA);
                                    break;

                                case 6:
                                    textToSpeech.setLanguage(Locale.CANADA);
                                    textToSpeech.setSpeechRate(0.8f);
                                    break;

                                case 7:
                                    textToSpeech.setLanguage(Locale.ITALY);
                                    break;

                                case 8:
                                    textToSpeech.setLanguage(Locale.JAPAN);
                                    break;

                            }
                            // QUEUE_FLUSH drops anything still queued on this engine. position
                            // picks the tapped row from the same list the adapter shows.
                            textToSpeech.speak(sentenceItems.get(position), TextToSpeech.QUEUE_FLUSH, null);

                        }
                        else {
                            // This message appears for any failed init status, whatever its cause.
                            Toast.makeText(MoreSentencesDetailsActivity.this, "Language is not available on your device", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // textToSpeech stays null until the first sentence is tapped.
        if (textToSpeech != null) {
            // stop ends any speech in progress before shutdown releases the engine.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
