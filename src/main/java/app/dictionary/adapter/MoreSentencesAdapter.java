/*
 * Shows two parallel string lists as rows, pairing the vocabulary entry and the id text at the
 * same index. The row count comes from vocabularies alone, so ids needs at least as many entries,
 * or binding a row throws IndexOutOfBoundsException.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selbetia.learnenglish.englishdictionary.R;

import java.util.List;

public class MoreSentencesAdapter extends BaseAdapter {
    public List<String> vocabularies = null;
    public List<String> ids = null;

    public LayoutInflater inflater;

    public MoreSentencesAdapter(Context context, List<String> vocabularies, List<String> ids) {
        this.vocabularies = vocabularies;
        this.ids = ids;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return vocabularies.size();
    }

    @Override
    public Object getItem(int i) {
        return vocabularies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Kept in the view tag so a recycled row gets its two TextViews back without looking them up
     * again.
     */
    public static class MoreSentencesHolder {
        public TextView vocabularyTv;
        public TextView idTv;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final MoreSentencesAdapter.MoreSentencesHolder holder;
        // A null view means no row is available for recycling, so one is inflated and its holder
        // is attached; otherwise the holder comes from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_listview_layout_more_sentences_cat, null);
            holder = new MoreSentencesAdapter.MoreSentencesHolder();
            holder.vocabularyTv = view.findViewById(R.id.vocabulary_tv);
            holder.idTv = view.findViewById(R.id.id_no_tv);

            view.setTag(holder);
        } else {
            holder = (MoreSentencesAdapter.MoreSentencesHolder) view.getTag();
        }
        holder.vocabularyTv.setText(vocabularies.get(position));
        holder.idTv.setText(ids.get(position));

        return view;
    }
}
