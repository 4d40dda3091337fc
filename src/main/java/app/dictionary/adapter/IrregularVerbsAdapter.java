/*
 * Binds a list of Model entries to rows showing a verb's base form, past simple, past participle,
 * third-person singular, gerund, an HTML definition and a listen icon. Each bind reads the current
 * speech mode from PreferenceStore and gives the icon a new IrregularSpeakListener that carries
 * that mode and the row position. The single tts field is shared by every row: each tap shuts down
 * the previous engine and replaces it, and IrregularTtsInitListener reads the new one back from
 * here.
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

import app.prefs.PreferenceStore;
import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.List;

public class IrregularVerbsAdapter extends BaseAdapter {
    public List<Model> models = null;

    public LayoutInflater inflater;
    /**
     * Written by IrregularSpeakListener on each tap and read by IrregularTtsInitListener once the
     * engine is ready.
     */
    public TextToSpeech tts;
    public PreferenceStore prefs;

    public IrregularVerbsAdapter(Context context, List<Model> models) {
        this.models = models;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Keeps the row's child views in the view tag, so a recycled row is refilled without calling
     * findViewById again.
     */
    public static class IrregularVerbsHolder {

        public TextView wordTv;
        public TextView pastSimpleTv;
        public TextView pastParticipleTv;
        public TextView thirdPersonTv;
        public TextView gerundTv;
        public TextView definitionTv;
        public ImageView listenIcon;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final IrregularVerbsAdapter.IrregularVerbsHolder holder;
        // Created anew on each bind, so a changed speech setting takes effect the next time a row
        // is shown.
        prefs = new PreferenceStore(inflater.getContext());
        // A null view means a new row must be inflated; otherwise the holder stored in its tag is
        // reused.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_layout_irregular_verbs, null);
            holder = new IrregularVerbsAdapter.IrregularVerbsHolder();
            holder.wordTv = view.findViewById(R.id.word_tv);
            holder.pastSimpleTv = view.findViewById(R.id.past_simple_tv);
            holder.pastParticipleTv = view.findViewById(R.id.past_participle_tv);
            holder.thirdPersonTv = view.findViewById(R.id._3rd_person_singular_tv);
            holder.gerundTv = view.findViewById(R.id.gerund_tv);
            holder.definitionTv = view.findViewById(R.id.definition_tv);
            holder.listenIcon = view.findViewById(R.id.word_listen_icon);

            view.setTag(holder);
        } else {
            holder = (IrregularVerbsAdapter.IrregularVerbsHolder) view.getTag();
        }
        holder.wordTv.setText(models.get(position).word);
        holder.pastSimpleTv.setText(models.get(position).pastSimple);
        holder.pastParticipleTv.setText(models.get(position).pastParticiple);
        holder.thirdPersonTv.setText(models.get(position).thirdPersonSingular);
        holder.gerundTv.setText(models.get(position).gerund);
        // From API 24 (N) the fromHtml overload that takes a flag is used; older releases only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.definitionTv.setText(Html.fromHtml(models.get(position).definition, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.definitionTv.setText(Html.fromHtml(models.get(position).definition));
        }

        final int speechMode = prefs.getSpeechMode();

        // This replaces any listener left from the row's earlier position, so a recycled row
        // speaks the word it now shows.
        holder.listenIcon.setOnClickListener(new IrregularSpeakListener(this, speechMode, position));

        return view;
    }
}
