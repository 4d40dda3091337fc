/*
 * Shows a list of proverb models, one row each, with the word and example text parsed as HTML.
 * Rows are recycled through a holder in the view tag. Each listen icon gets a ProverbSpeakListener
 * with the current speech mode and row index. That listener and ProverbInitListener share the tts
 * field to speak the proverb's word.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.List;

import app.prefs.PreferenceStore;

public class ProverbAdapter extends BaseAdapter {

    public List<Model> proverbs = null;
    public LayoutInflater inflater;
    /**
     * Null until the first tap; replaced by ProverbSpeakListener on each tap and read by
     * ProverbInitListener when the engine is ready.
     */
    public TextToSpeech tts;
    public PreferenceStore prefStore;

    public ProverbAdapter(Context context, List<Model> proverbs) {
        this.proverbs = proverbs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return proverbs.size();
    }

    @Override
    public Object getItem(int position) {
        return proverbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        prefStore = new PreferenceStore(inflater.getContext());
        ProverbViewHolder proverbViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.custom_layout_proverbs, null);
            proverbViewHolder = new ProverbViewHolder();
            proverbViewHolder.wordView = view
                    .findViewById(R.id.word_tv);
            proverbViewHolder.exampleView = view
                    .findViewById(R.id.example_tv);
            proverbViewHolder.listenIcon = view.findViewById(R.id.word_listen_icon);

            view.setTag(proverbViewHolder);
        } else {
            // Recycled rows keep their holder, so the view lookups run only when a row is first
            // inflated.
            proverbViewHolder = (ProverbViewHolder) view.getTag();
        }

        // From API 24 the overload that takes a flag is used; older versions only have the
        // single-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            proverbViewHolder.wordView.setText(Html.fromHtml(proverbs
                    .get(position).word, Html.FROM_HTML_MODE_LEGACY));
            proverbViewHolder.exampleView.setText(Html.fromHtml(proverbs
                    .get(position).example, Html.FROM_HTML_MODE_LEGACY));
        } else {
            proverbViewHolder.wordView.setText(Html.fromHtml(proverbs
                    .get(position).word));
            proverbViewHolder.exampleView.setText(Html.fromHtml(proverbs
                    .get(position).example));
        }
        final int speechMode = prefStore.getSpeechMode();

        // Replaced on every bind since a recycled row may now stand for another index; the mode is
        // read fresh from preferences each time.
        proverbViewHolder.listenIcon.setOnClickListener(new ProverbSpeakListener(this, speechMode, position));
        return view;
    }

    public static class ProverbViewHolder {
        public TextView wordView;
        public TextView exampleView;
        public ImageView listenIcon;
    }

}
