/*
 * Binds three parallel string lists (phrasal verb, meaning, example) into rows that also carry a
 * listen icon. The count comes from words, so meanings and examples need at least as many entries.
 * A tap on the icon goes through PhrasalSpeakListener, which replaces this adapter's shared tts
 * engine, and PhrasalTtsInitListener then speaks words at the captured position.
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

import app.prefs.PreferenceStore;
import selbetia.learnenglish.englishdictionary.R;

import java.util.List;

public class PhrasalVerbAdapter extends BaseAdapter {
    public List<String> words = null;
    public List<String> meanings = null;
    public List<String> examples = null;

    public LayoutInflater inflater;
    /**
     * One engine for the whole list; each tap shuts down the previous engine and replaces it.
     */
    public TextToSpeech tts;
    public PreferenceStore prefs;

    public PhrasalVerbAdapter(Context context, List<String> words, List<String> meanings, List<String> examples) {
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
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class PhrasalVerbHolder {

        public TextView wordTv;
        public TextView meaningTv;
        public TextView exampleTv;
        public ImageView listenIcon;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final PhrasalVerbAdapter.PhrasalVerbHolder holder;
        // Rebuilt on each bind so the speech mode read below reflects the current setting.
        prefs = new PreferenceStore(inflater.getContext());
        if (view == null) {
            view = inflater.inflate(R.layout.custom_layout_phrasal_verb, null);
            holder = new PhrasalVerbAdapter.PhrasalVerbHolder();
            holder.wordTv = view.findViewById(R.id.word_tv);
            holder.meaningTv = view.findViewById(R.id.meaning_tv);
            holder.exampleTv = view.findViewById(R.id.example_tv);
            holder.listenIcon = view.findViewById(R.id.word_listen_icon);

            view.setTag(holder);
        } else {
            holder = (PhrasalVerbAdapter.PhrasalVerbHolder) view.getTag();
        }
        holder.wordTv.setText(words.get(position));
        holder.meaningTv.setText(meanings.get(position));
        holder.exampleTv.setText(examples.get(position));
        // The mode is fixed into the listener at bind time; a later change applies only after the
        // row is bound again.
        final int speechMode = prefs.getSpeechMode();

        holder.listenIcon.setOnClickListener(new PhrasalSpeakListener(this, speechMode, position));
        return view;
    }
}
