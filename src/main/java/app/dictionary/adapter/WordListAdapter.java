/*
 * Fills a ListView with word rows, each showing a word, its definition and its type from three
 * parallel lists, and speaks the word when its speaker icon is tapped. getView reads the speech
 * mode on every call and hands it, with the row index, to a new click listener. The listener
 * starts a fresh TextToSpeech engine in the shared tts field, and the init callback sets the
 * locale and speaks. The row count comes from words, so definitions and types must each hold at
 * least as many entries.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;

import java.util.ArrayList;
import java.util.Locale;

public class WordListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> words, definitions, types;
    private PreferenceStore accessHelper;
    private TextToSpeech tts;

    public WordListAdapter(Context context, ArrayList<String> words, ArrayList<String> definitions, ArrayList<String> types) {
        this.context = context;
        this.words = words;
        this.definitions = definitions;
        this.types = types;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // A new PreferenceStore is made on every call, so each bind picks up the current speech
        // mode.
        accessHelper = new PreferenceStore(viewGroup.getContext());

        // A recycled view is reused as it is; only a null convertView is inflated, and the lookups
        // below run on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_five_thousand_word, viewGroup, false);
        }

        TextView word, definition, word_type;
        ImageView speaker;
        word = convertView.findViewById(R.id.word_tv);
        definition = convertView.findViewById(R.id.definition_tv);
        word_type = convertView.findViewById(R.id.word_type);
        speaker = convertView.findViewById(R.id.word_listen_icon);

        word.setText(words.get(i));
        definition.setText(definitions.get(i));
        word_type.setText(types.get(i));

        int speechMode = accessHelper.getSpeechMode();
        // A new listener replaces the one left on a recycled view, so a tap speaks the row now
        // shown at index i.
        speaker.setOnClickListener(new SpeakClickListener(i, speechMode, viewGroup));

        return convertView;
    }

    private class SpeakClickListener implements View.OnClickListener {
        private final int position;
        private final int speechMode;
        private final ViewGroup parent;

        public SpeakClickListener(int pos, int mode, ViewGroup parent) {
            position = pos;
            speechMode = mode;
            this.parent = parent;
        }

        @Override
        public void onClick(View view) {
            // Engine start-up is asynchronous, so nothing is spoken here. The word is spoken in
            // onInit. Each tap replaces the tts field with a new engine.
            // the engine of an earlier tap is let go before a new one starts
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(context, new SpeakInitListener(this));
        }

        private class SpeakInitListener implements TextToSpeech.OnInitListener {
            private final SpeakClickListener clickListener;

            public SpeakInitListener(SpeakClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The word is read by the index captured at bind time, only after the engine
                    // reports it is ready.
                    String word = words.get(clickListener.position);

                    // Modes 1 to 8 pick a locale; 1, 2, 3 and 6 also slow the rate to 0.8, the
                    // rest keep the engine's default rate. For example mode 6 sets Locale.CANADA
                    // at 0.8, mode 8 sets Locale.JAPAN at the default rate; any other value leaves
                    // the engine's own language and rate.
                    switch (clickListener.speechMode) {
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
                    tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    // The toast uses the ListView's context, and this branch depends only on the
                    // init status.
                    Toast.makeText(parent.getContext(), "Language is not available on your device", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index boxed as an Integer, not the word at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
