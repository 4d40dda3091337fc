/*
 * Binds three parallel lists (phrases, meanings and examples) to list rows, one row per index.
 * Rows are recycled through a holder kept in the view tag. Each row's listen icon gets a
 * PhraseSpeakListener carrying the current speech mode and the row index. That listener and
 * PhraseInitListener share this adapter's tts field and read words and inflater from it to speak
 * the phrase.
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

import selbetia.learnenglish.englishdictionary.R;

import java.util.List;

import app.prefs.PreferenceStore;

public class PhraseAdapter extends BaseAdapter {

    /**
     * The three lists are read by the same index, but the row count comes from words alone. So
     * meanings and examples need at least as many entries, or getView throws
     * IndexOutOfBoundsException.
     */
    public List<String> words = null;
    public List<String> meanings = null;
    public List<String> examples = null;
    public LayoutInflater inflater;
    /**
     * Null until the first tap; replaced by PhraseSpeakListener on each tap and read by
     * PhraseInitListener once the engine is ready.
     */
    public TextToSpeech tts;
    public PreferenceStore prefStore;

    public PhraseAdapter(Context context, List<String> words,
                         List<String> meanings, List<String> examples) {
        this.words = words;
        this.meanings = meanings;
        this.examples = examples;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        prefStore = new PreferenceStore(inflater.getContext());
        PhraseViewHolder phraseViewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.custom_layout_phrases, null);
            phraseViewHolder = new PhraseViewHolder();
            phraseViewHolder.wordView = view
                    .findViewById(R.id.word_tv);
            phraseViewHolder.meaningView = view
                    .findViewById(R.id.meaning_tv);
            phraseViewHolder.exampleView = view
                    .findViewById(R.id.example_tv);
            phraseViewHolder.listenIcon = view.findViewById(R.id.word_listen_icon);

            view.setTag(phraseViewHolder);
        } else {
            phraseViewHolder = (PhraseViewHolder) view.getTag();
        }

        phraseViewHolder.wordView.setText(words.get(position));

        // The stored text marks line breaks with "**newline**", so "Hi**newline**Bye" shows as two
        // lines.
        String meaningWithNewline = this.meanings.get(position).replace("**newline**", "\n");
        phraseViewHolder.meaningView.setText(meaningWithNewline);
        String exampleWithNewline = this.examples.get(position).replace("**newline**", "\n");
        phraseViewHolder.exampleView.setText(exampleWithNewline);
        final int speechMode = prefStore.getSpeechMode();

        // Replaced on every bind because a recycled row may now stand for another index.
        phraseViewHolder.listenIcon.setOnClickListener(new PhraseSpeakListener(this, speechMode, position));
        return view;
    }

    public static class PhraseViewHolder {
        public TextView wordView;
        public TextView meaningView;
        public TextView exampleView;
        public ImageView listenIcon;
    }
}
