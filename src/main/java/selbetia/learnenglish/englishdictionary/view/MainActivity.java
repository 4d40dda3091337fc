/*
 * Serves as the app's home screen. onCreate applies the saved night-mode flag, registers each menu
 * tile with the shared onClick, shows today's date and a random dictionary word with its
 * definition, then asks the Play in-app update API whether to show the update dialog. onClick maps
 * the tapped view's id to the screen it opens. Voice search is the exception: it starts speech
 * recognition with request code 100, and onActivityResult forwards the first recognized phrase to
 * DictionarySearchActivity. loadRandomWord fills randomWordId and randomWord, which a tap on the
 * random word later passes on. onBackPressed uses lastBackPressTime to require two presses before
 * exiting.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.material.snackbar.Snackbar;

import app.view.listeners.MainDismissListener;
import app.view.listeners.MainRateListener;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own click listener, so every view registered in onCreate is routed through
 * the single onClick below and told apart only by its id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView randomWordView;
    public TextView randomWordDefinitionView;
    public TextView currentDateView;
    /**
     * Time in milliseconds of the previous back press. It starts at 0, so the first press is
     * always outside the two-second window and only shows the exit message.
     */
    public long lastBackPressTime;
    public DatabaseAccess databaseAccess;
    /**
     * Set by loadRandomWord and sent as the id and word extras when the random word is tapped, so
     * the detail screen opens the word that is currently shown.
     */
    public int randomWordId;
    /**
     * speechResult keeps the first phrase of the latest successful voice search.
     */
    public String randomWord, speechResult;
    public Model randomWordModel, randomWordDefinitionModel;

    /**
     * Ids not handled by any branch return without starting anything. The voice-search branch also
     * returns early, because it starts its own activity for a result instead of falling through to
     * startActivity.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        if (view.getId() == R.id.grammer_tv) {
            intent = new Intent(this, GrammarCategoryActivity.class);
        } else if (view.getId() == R.id.conversation_tv) {
            intent = new Intent(this, ConversationCategoryActivity.class);
        } else if (view.getId() == R.id.everyday_sentence) {
            intent = new Intent(this, EverydaySentencesCatActivity.class);
        } else if (view.getId() == R.id.everyday_sentence_practice) {
            intent = new Intent(this, EverydaySentencePracticeCategoryActivity.class);
        } else if (view.getId() == R.id.grammar_quiz) {
            intent = new Intent(this, GrammarQuizActivity.class);
        } else if (view.getId() == R.id.more_sentences) {
            intent = new Intent(this, MoreSentencesActivity.class);
        } else if (view.getId() == R.id.linearLayoutHistory) {
            intent = new Intent(this, HistoryActivity.class);
        } else if (view.getId() == R.id.linearLayoutFavorite) {
            intent = new Intent(this, FavoriteActivity.class);
        } else if (view.getId() == R.id.ibVoiceSearchMain) {
            // Asks for free-form recognition in the device's default language. The result comes
            // back in onActivityResult under request code 100, which must match the check there.
            Intent speechRecognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speechRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            speechRecognitionIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Listening ...");
            try {
                startActivityForResult(speechRecognitionIntent, 100);
                return;
            } catch (ActivityNotFoundException unused) {
                // Reached when no installed app can handle ACTION_RECOGNIZE_SPEECH, so the tap
                // ends with a toast instead of a crash.
                Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (view.getId() == R.id.linearLayoutquiz) {
            // The quiz menu reuses the grammar quiz practice screen, passing level "random" and id
            // 4 as its extras.
            intent = new Intent(this, GrammarQuizPracticeActivity.class);
            intent.putExtra("levelName", "random");
            intent.putExtra("id", 4);
        } else if (view.getId() == R.id.tvRandomWord) {
            // Uses the values from the most recent loadRandomWord call, so after a refresh the
            // detail screen follows the new word.
            intent = new Intent(this, DictionaryDetailsActivity.class);
            intent.putExtra("id", this.randomWordId);
            intent.putExtra("word", this.randomWord);
        } else if (view.getId() == R.id.vocabulary_tv) {
            intent = new Intent(this, VocabularyActivity.class);
        } else if (view.getId() == R.id.irregular_verb_tv) {
            intent = new Intent(this, IrregularverbsActivity.class);
        } else if (view.getId() == R.id.phrasal_verb_tv) {
            intent = new Intent(this, PhrasalverbActivity.class);
        } else if (view.getId() == R.id.idioms_tv) {
            intent = new Intent(this, IdiomsActivity.class);
        } else if (view.getId() == R.id.phrase_Tv) {
            intent = new Intent(this, PhraseActivity.class);
        } else if (view.getId() != R.id.eng_proverbs_Tv) {
            return;
        } else {
            intent = new Intent(this, ProverbsActivity.class);
        }
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle bundle) {
        // for night mode check
        SharedPreferences preferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
        // The preference is read from the "filename" store and defaults to day mode when missing.
        // It is applied before super.onCreate, so the mode is set before the activity builds its
        // views.
        AppCompatDelegate.setDefaultNightMode((!preferences.getBoolean("night_mode",false)?AppCompatDelegate.MODE_NIGHT_NO:AppCompatDelegate.MODE_NIGHT_YES));

        super.onCreate(bundle);
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_main);
        //for grammar menu
        FrameLayout grammerTv = findViewById(R.id.grammer_tv);
        FrameLayout conversationTv = findViewById(R.id.conversation_tv);
        FrameLayout vocabularyTv = findViewById(R.id.vocabulary_tv);
        FrameLayout everydaySentence = findViewById(R.id.everyday_sentence);
        FrameLayout everydaySentencePractice = findViewById(R.id.everyday_sentence_practice);
        FrameLayout grammarQuiz = findViewById(R.id.grammar_quiz);
        FrameLayout moreSentences = findViewById(R.id.more_sentences);
        FrameLayout irregularVerbs = findViewById(R.id.irregular_verb_tv);
        FrameLayout phrasalVerb = findViewById(R.id.phrasal_verb_tv);
        FrameLayout idioms = findViewById(R.id.idioms_tv);
        FrameLayout phrase = findViewById(R.id.phrase_Tv);
        FrameLayout proverbs = findViewById(R.id.eng_proverbs_Tv);


        grammerTv.setOnClickListener(this);
        vocabularyTv.setOnClickListener(this);
        conversationTv.setOnClickListener(this);
        everydaySentence.setOnClickListener(this);
        everydaySentencePractice.setOnClickListener(this);
        grammarQuiz.setOnClickListener(this);
        moreSentences.setOnClickListener(this);
        irregularVerbs.setOnClickListener(this);
        phrasalVerb.setOnClickListener(this);
        idioms.setOnClickListener(this);
        phrase.setOnClickListener(this);
        proverbs.setOnClickListener(this);

        //for history, favorite and quiz menu
        LinearLayout historyLinearLayout = findViewById(R.id.linearLayoutHistory);
        LinearLayout favoriteLinearLayout = findViewById(R.id.linearLayoutFavorite);
        LinearLayout quizLinearLayout = findViewById(R.id.linearLayoutquiz);
        ImageView ivVoiceSearch = findViewById(R.id.ibVoiceSearchMain);
        EditText etDictSearch = findViewById(R.id.etSearchMain);
        this.randomWordView = findViewById(R.id.tvRandomWord);
        this.randomWordDefinitionView = findViewById(R.id.tvRandomWordDefinition);
        this.currentDateView = findViewById(R.id.tvCurrentDate);
        historyLinearLayout.setOnClickListener(this);
        favoriteLinearLayout.setOnClickListener(this);
        quizLinearLayout.setOnClickListener(this);
        ivVoiceSearch.setOnClickListener(this);
        this.randomWordView.setOnClickListener(this);
        // Shows today's date as a two-digit day, a two-digit month and a four-digit year separated
        // by slashes.
        this.currentDateView.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        // Runs only after randomWordView and randomWordDefinitionView are assigned above, because
        // it writes into both.
        loadRandomWord();
        // show the update dialog when an update is available

        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // The update check runs only on API 21 (LOLLIPOP) and above. Older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {

            try {
                // getAppUpdateInfo is asynchronous, and only a success listener is attached, so a
                // failed check shows nothing and the screen stays usable.
                Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
                OnSuccessListener<AppUpdateInfo> updateInfoListener = new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // The dialog is shown only when an update is available. Any other
                        // value does nothing.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            try {

                                // The activity is passed as MainActivity.this because inside the
                                // anonymous listener a plain this refers to the listener.
                                showUpdateDialog(MainActivity.this);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                };
                task.addOnSuccessListener(updateInfoListener);
            } catch (Exception ex) {
                // Exceptions thrown while starting the check are printed and swallowed, so
                // onCreate still completes.
                ex.printStackTrace();
            }

        }
    }

    /**
     * Picks one row from words with ORDER BY random() LIMIT 1, then looks up that row's definition
     * in moredetails by the same id. Each call goes through the shared DatabaseAccess instance and
     * opens the database again, and refreshRandomWord calls it to show another word.
     */
    public final void loadRandomWord() {
        this.databaseAccess = DatabaseAccess.getInstance(this);
        this.databaseAccess.openDatabase();
        Cursor cursor = this.databaseAccess.database.rawQuery("SELECT id, word from words ORDER BY random() limit 1", null);
        Model wordModel = null;
        // When the words table is empty, wordModel stays null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int wordId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
            wordModel = new Model(wordId, word);
        }
        // The first cursor is closed before the definition query opens a second one.
        cursor.close();
        this.randomWordModel = wordModel;
        String str = this.randomWordModel.text;
        this.randomWord = str;
        // The definition lookup and the word view update happen only when the word text is
        // non-null.
        if (str != null) {
            this.randomWordView.setText(str);
            this.randomWordId = this.randomWordModel.id;
            Model definitionModel = null;
            // Ids of 0 or less skip the lookup and leave definitionModel null.
            if (this.randomWordId > 0) {
                // For example, id 42 builds "SELECT definition from moredetails where id = 42
                // LIMIT 1". The id is an int, so only digits go into the SQL text.
                String query = "SELECT definition from moredetails where id = " + this.randomWordId + " LIMIT 1";
                Cursor definitionCursor = this.databaseAccess.database.rawQuery(query, null);
                if (definitionCursor.getCount() > 0) {
                    definitionCursor.moveToFirst();
                    String definition = definitionCursor.getString(definitionCursor.getColumnIndexOrThrow("definition"));
                    definitionModel = new Model(definition);
                }
                definitionCursor.close();
            }
            // Replaces the previous definition model, possibly with null, so a stale definition
            // model is never kept for a new word.
            this.randomWordDefinitionModel = definitionModel;
        }

        // When there is no definition row or its text is null, the view keeps whatever definition
        // it showed before.
        if (randomWordDefinitionModel != null && randomWordDefinitionModel.text != null) {
            this.randomWordDefinitionView.setText(this.randomWordDefinitionModel.text);
        }
    }

    public void viewRandomWordDetail(View view) {
    }

    /**
     * Runs the random query again. ORDER BY random() can return the same word as before.
     */
    public void refreshRandomWord(View view) {
        loadRandomWord();
    }

    public void goToHistoryActivity(View view) {
    }

    public void goToFavoriteActivity(View view) {
    }

    public void speechToText(View view) {
    }

    public void goToSettingActivity(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void setSearchViewClicked(View view) {
        // Passes the literal "normalsearch" under the word key, while voice search passes the
        // recognized phrase under the same key.
        Intent startDictSearch = new Intent(this, DictionarySearchActivity.class);
        startDictSearch.putExtra("word", "normalsearch");
        startActivity(startDictSearch);
    }

    /* press back twice within two seconds to exit */
    @Override
    public void onBackPressed() {

        // Example: a press at 10000 ms followed by one at 11500 ms gives 12000 > 11500, so the
        // second press exits. A second press at 12500 ms would show the message again instead.
        if (this.lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            try {
                // The snackbar is created with empty text. Its content is the
                // custom_toast_snackbar_exit layout, inserted at index 0, with padding removed and
                // a transparent background so only the custom view is visible.
                Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_SHORT);
                View view = getLayoutInflater().inflate(R.layout.custom_toast_snackbar_exit, null);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snack.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(view, 0);
                layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                snack.show();
            } catch (Exception e) {
                // If building the custom snackbar throws, for example when its view cannot be cast
                // to SnackbarLayout, a plain toast with the exit string is shown instead.
                Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
            }
        }
        // Updated on every press, including the one that exits, so each press restarts the
        // two-second window.
        this.lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the voice-search request code. Only the first result is used,
        // and an empty one starts nothing.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            this.speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            if (!this.speechResult.isEmpty()) {
                // Hands the phrase to DictionarySearchActivity under the word key, the same key
                // that setSearchViewClicked uses.
                Intent searchIntent = new Intent(this, DictionarySearchActivity.class);
                searchIntent.putExtra("word", this.speechResult);
                startActivity(searchIntent);
            }
        }
    }


    // custom update alert dialog
    public static void showUpdateDialog(final MainActivity activity) {
        // Static, so the activity is passed in explicitly. The dialog is created before the
        // buttons are wired so that both listeners can be given a reference to it.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.update_alert_dialog, null);

        TextView cancelTv = dialogView.findViewById(R.id.cancel_tv);
        TextView yesTv = dialogView.findViewById(R.id.update_tv);
        // Both buttons come from the inflated update_alert_dialog layout, and each listener
        // receives the activity and this dialog.
        cancelTv.setOnClickListener(new MainDismissListener(activity, alertDialog));
        yesTv.setOnClickListener(new MainRateListener(activity,alertDialog));

        // Set the dialog view
        alertDialog.setView(dialogView);

        alertDialog.show();
    }
}
