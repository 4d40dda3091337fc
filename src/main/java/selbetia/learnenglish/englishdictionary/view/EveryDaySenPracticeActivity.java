/*
 * Speaking practice for one stored everyday-sentence record. The record chosen by the "id" extra
 * is loaded, its content is decoded with ConversationSentenceAdapter.decrypt, and it is split on
 * "=" into sentences that the user steps through by index. The speaker button reads targetSentence
 * aloud with a text-to-speech engine whose locale comes from the saved speech mode. Holding the
 * speak button records the user through SpeechRecognizer, and onResults compares the top
 * transcript with targetSentence to fill the wrong-word and missing-word views. targetSentence,
 * index and the two word sets are shared: next and previous change the first two, and each new
 * press clears the sets.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.adapter.ConversationSentenceAdapter;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

public class EveryDaySenPracticeActivity extends AppCompatActivity {
    public TextToSpeech tts;
    public SpeechRecognizer recognizer;
    public PreferenceStore themeManager;
    public String spokenText;
    public String targetSentence;
    /**
     * Starts false on every creation and becomes true only in onRequestPermissionsResult, so
     * onCreate always asks for the microphone once.
     */
    public boolean permissionGranted = false;
    public ImageView speakerButton;
    public Chronometer timer;
    public TextView sentenceText;
    public TextView resultText;
    public TextView nextButton, previousButton, finishButton;
    public TextView missingWordText;
    public TextView wrongText;
    public TextView titleText;
    /**
     * After onCreate, sentences refers to this same list object, not a copy.
     */
    public ArrayList<String> sentenceParts = new ArrayList<>();
    public ArrayList<String> sentences = new ArrayList<>();
    /**
     * Position in sentences, kept within 0 to size - 1 by setNextBtn and setPreviousBtn.
     */
    public int index = 0;
    public DatabaseAccess databaseAccess;
    public Model currentModel;

    /**
     * Target words that also occur in the spoken text; cleared at each press of the speak button.
     */
    public HashSet<String> matchedWords = new HashSet<>();
    /**
     * Spoken words that do not occur in the target; cleared at each press and also on next or
     * previous.
     */
    public HashSet<String> mismatchedWords = new HashSet<>();


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_sen_practice);

        themeManager = new PreferenceStore(this);


        if (!permissionGranted) {
            requestRecordPermission();
        }

        timer = findViewById(R.id.chronometer);
        sentenceText = findViewById(R.id.sentence_tv);
        wrongText = findViewById(R.id.wrong_tv);
        titleText = findViewById(R.id.title_tv);
        missingWordText = findViewById(R.id.missing_word_tv);
        resultText = findViewById(R.id.result_tv);
        nextButton = findViewById(R.id.next_btn);
        previousButton = findViewById(R.id.previous_btn);
        finishButton = findViewById(R.id.finish);
        speakerButton = findViewById(R.id.speaker_btn);
        if (themeManager.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            speakerButton.setImageResource(R.drawable.speakerright_white);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            speakerButton.setImageResource(R.drawable.speakerright_black);
        }
        resultText.setText(getResources().getString(R.string.result));
        wrongText.setText(getResources().getString(R.string.wrong_pronounce));
        missingWordText.setText(getResources().getString(R.string.missing_word));

        TextView category = findViewById(R.id.search_bar);
        ImageView img = findViewById(R.id.back_arrow);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        // Falls back to id 0 when no "id" extra is passed.
        int selectedId = getIntent().getIntExtra("id", 0);
        currentModel = databaseAccess.getEverydaySentence(selectedId);

        category.setText(currentModel.category);
        String decrypted = ConversationSentenceAdapter.decrypt(currentModel.content);
        // Pattern.split drops trailing empty pieces, so a decoded text of "Hello=How are you="
        // yields two sentences.
        String[] splittedSentence = Pattern.compile("=").split(decrypted);

        sentenceParts.addAll(Arrays.asList(splittedSentence));
        sentences = sentenceParts;
        sentenceText.setText(sentences.get(index));
        titleText.setText("\"" + sentences.get(index) + "\" say");
        // The lowercased text of the shown sentence is what the speaker reads and what spoken
        // results are compared against.
        targetSentence = sentenceText.getText().toString().toLowerCase();

        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new engine, and speaking only happens in onInit once the
                // engine reports it is ready.
                // the engine of an earlier tap is let go before a new one starts
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Modes 1, 2, 3 and 6 also slow the speech to 0.8; modes 4, 5, 7 and 8
                            // keep the default rate. Any other value sets nothing, so the engine's
                            // own default language and rate apply. For example, mode 3 gives
                            // Locale.UK at rate 0.8.
                            switch (themeManager.getSpeechMode()) {
                                case 1:
                                    tts.setLanguage(Locale.getDefault());
                                    tts.setSpeechRate(0.8f);
                                    break;
                                case 2:
                                    tts.setLanguage(Locale.US);
                                    tts.setSpeechRate(0.8f);
                                    break;
                                case 3:
                                    tts.setLanguage(Locale.UK);
                                    tts.setSpeechRate(0.8f);
                                    break;
                                case 4:
                                    tts.setLanguage(Locale.GERMAN);

                                    break;
                                case 5:
                                    tts.setLanguage(Locale.CHINA);

                                    break;
                                case 6:
                                    tts.setLanguage(Locale.CANADA);
                                    tts.setSpeechRate(0.8f);
                                    break;
                                case 7:
                                    tts.setLanguage(Locale.ITALY);

                                    break;
                                case 8:
                                    tts.setLanguage(Locale.JAPAN);

                                    break;
                            }
                            // QUEUE_FLUSH drops anything still queued on this engine; the text
                            // spoken is targetSentence as it stands when initialisation finishes.
                            tts.speak(targetSentence, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            // Runs when engine initialisation reports anything other than SUCCESS.
                            Toast.makeText(EveryDaySenPracticeActivity.this, "Language is not available on your device", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // One recognizer and one intent serve every press; recognition uses the device's default
        // locale whatever the speech mode is.
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

        RecognitionListener listener = new RecognitionListener() {

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> stringArrayList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (stringArrayList != null) {
                    // Only the top-ranked transcript is used. If the results list is null,
                    // resultText keeps the empty text set on ACTION_DOWN, so spokenText becomes
                    // "".
                    resultText.setText(stringArrayList.get(0));
                }
                spokenText = resultText.getText().toString().toLowerCase();

                compareSentences();
            }

            public void compareSentences() {
                try {
                    // Every character that is not an ASCII letter or digit becomes a space, and
                    // splitting on a single space can then leave empty tokens: "hi, there" becomes
                    // "hi  there", which splits to ["hi", "", "there"].
                    String targetSentence2 = targetSentence.replaceAll("[^a-zA-Z0-9]", " ").toLowerCase();
                    String spokenText2 = spokenText.replaceAll("[^a-zA-Z0-9]", " ").toLowerCase();
                    String[] targetSentenceWords = targetSentence2.split(" ");
                    String[] spokenTextWords = spokenText2.split(" ");

                    // Every spoken word is first assumed wrong; the words also found in the target
                    // are removed below, leaving the spoken words absent from the target.
                    for (int i = 0; i < spokenTextWords.length; i++) {
                        mismatchedWords.add(spokenTextWords[i]);
                    }

                    // Compares every target word with every spoken word, so the cost grows with
                    // the product of the two lengths.
                    for (int i = 0; i < targetSentenceWords.length; i++) {
                        for (int j = 0; j < spokenTextWords.length; j++) {
                            if (targetSentenceWords[i].equals(spokenTextWords[j])) {
                                matchedWords.add(targetSentenceWords[i]);
                            }
                        }
                    }


                    // Items are taken from matchedWords and removed from the other set, so the
                    // size used by the loop does not change while it runs.
                    for (int j = 0; j < matchedWords.size(); j++) {
                        mismatchedWords.remove(matchedWords.toArray()[j]);
                    }

                    System.out.print("Matched: ");
                    for (int j = 0; j < matchedWords.size(); j++) {
                        System.out.print(matchedWords.toArray()[j] + " ");
                    }
                    System.out.print("Mismatched: ");
                    // The text is rebuilt from the whole set on every pass, giving the same result
                    // each time. With no mismatches the body never runs, and wrongText keeps the "
                    // " set on ACTION_DOWN.
                    for (int k = 0; k < mismatchedWords.size(); k++) {
                        System.out.print(mismatchedWords.toArray()[k] + " ");
                        StringBuilder sb = new StringBuilder();
                        for (String mismatched : mismatchedWords) {
                            sb.append(mismatched).append(" ");
                        }
                        wrongText.setText(sb);

                    }
                    ArrayList<String> missingWord = new ArrayList<String>();
                    int j = 0;
                    // Walks the target in order while j points at the next spoken word. An equal
                    // word moves j forward, but never past the last index; any other word is
                    // listed as missing. For target "i like tea" and spoken "i tea", "i" moves j
                    // to 1, "like" is missing, and "tea" matches, which gives "like".
                    for (int i = 0; i < targetSentenceWords.length; i++) {
                        if (!targetSentenceWords[i].trim().equals(spokenTextWords[j].trim())) {
                            missingWord.add(targetSentenceWords[i]);
                        } else {
                            if (j < spokenTextWords.length - 1) {
                                j++;
                            }
                        }
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String word : missingWord) {
                        stringBuilder.append(word).append(" ");
                    }
                    missingWordText.setText(stringBuilder);
                } catch (Exception e) {
                    // An exception anywhere in the comparison is only logged, and views not yet
                    // updated keep their previous text.
                    Log.e("everydaysentecepractice", "compareSentences: ", e);
                }
            }

            // Only onResults is handled. These callbacks, onError included, do nothing, so a
            // failed recognition leaves the views as they were set on ACTION_DOWN.
            @Override
            public void onReadyForSpeech(Bundle bundle) {

            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] bytes) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int i) {

            }


            @Override
            public void onPartialResults(Bundle bundle) {

            }

            @Override
            public void onEvent(int i, Bundle bundle) {

            }
        };
        recognizer.setRecognitionListener(listener);

        findViewById(R.id.speak_btn).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The permission is asked for again, but the press continues either way.
                if (!permissionGranted) {
                    requestRecordPermission();
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press starts a fresh attempt: the timer counts from zero, and the
                        // previous feedback and word sets are cleared before results arrive.
                        recognizer.startListening(intent);

                        resultText.setText("");
                        resultText.setHint("Listening...");
                        resultText.setHintTextColor(getResources().getColor(R.color.black));
                        timer.setVisibility(View.VISIBLE);
                        timer.setBase(SystemClock.elapsedRealtime());
                        timer.start();
                        wrongText.setText(" ");
                        missingWordText.setText(" ");
                        mismatchedWords.clear();
                        matchedWords.clear();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Stopping the capture lets the recognizer finish, and the transcript then
                        // comes back through onResults.
                        recognizer.stopListening();
                        resultText.setHint(getResources().getString(R.string.result));
                        resultText.setTextColor(getResources().getColor(R.color.black));
                        timer.setVisibility(View.INVISIBLE);
                        timer.stop();

                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void requestRecordPermission() {
        String[] permission = new String[]{Manifest.permission.RECORD_AUDIO};
        // Both branches use request code 100, the only code onRequestPermissionsResult acts on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int RECORD_AUDIO = 100;
            validateRequestPermissionsRequestCode(RECORD_AUDIO);

            requestPermissions(permission, RECORD_AUDIO);

        } else {
            final int REQUEST_CODE = 100;
            ActivityCompat.requestPermissions(this, permission, REQUEST_CODE);
        }
    }

    public void finish(View view) {
        onBackPressed();
        // Runs the back action and then finish, so the screen closes even if the back handling did
        // not already close it.
        this.finish();
    }

    @Override
    public void onDestroy() {
        if (tts != null) {
            // stop halts any speech in progress before shutdown releases the engine; the
            // recognizer is destroyed as well.
            tts.stop();
            tts.shutdown();

        }
        if (recognizer != null) {
            recognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only RECORD_AUDIO is requested, so grantResults[0] is its result; an empty array, as
            // when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                permissionGranted = true;
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                permissionGranted = false;
            }
        }

    }

    /**
     * On the last sentence, index stays the same and only the buttons change: with three
     * sentences, a tap at index 2 shows finish and hides next and previous. Otherwise the views go
     * back to their placeholder strings; matchedWords is left for the next press to clear.
     */
    public void setNextBtn(View view) {
        if (index < sentences.size() - 1) {
            index = index + 1;
            sentenceText.setText(sentences.get(index));
            titleText.setText("\"" + sentences.get(index) + "\" say");
            targetSentence = sentenceText.getText().toString().toLowerCase();
            resultText.setText(getResources().getString(R.string.result));
            wrongText.setText(getResources().getString(R.string.wrong_pronounce));
            missingWordText.setText(getResources().getString(R.string.missing_word));
            mismatchedWords.clear();
        } else {
            finishButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setPreviousBtn(View view) {
        // At index 0 nothing changes.
        if (index > 0) {
            index = index - 1;

            sentenceText.setText(sentences.get(index));
            titleText.setText("\"" + sentences.get(index) + "\" say");
            targetSentence = sentenceText.getText().toString().toLowerCase();
            resultText.setText(getResources().getString(R.string.result));
            wrongText.setText(getResources().getString(R.string.wrong_pronounce));
            missingWordText.setText(getResources().getString(R.string.missing_word));
            mismatchedWords.clear();
        }
    }

}
