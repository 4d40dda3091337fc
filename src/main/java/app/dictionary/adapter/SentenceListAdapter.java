/*
 * Lists sentences in rows numbered from 1, where the number is the position plus one and not a
 * stored id. Row views are recycled through a holder kept in the view tag.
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

public class SentenceListAdapter extends BaseAdapter {
    public List<String> sentences = null;

    public LayoutInflater inflater;

    public SentenceListAdapter(Context context, List<String> sentences) {
        this.sentences = sentences;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sentences.size();
    }

    @Override
    public Object getItem(int i) {
        return sentences.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Tag holder for the number and sentence TextViews of one row.
     */
    public static class SentenceHolder {
        public TextView idTv;
        public TextView sentenceTv;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final SentenceListAdapter.SentenceHolder holder;
        // Only a null view triggers inflation; a recycled row already carries its holder in the
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_listview_layout_every_sen_details, null);
            holder = new SentenceListAdapter.SentenceHolder();
            holder.idTv = view.findViewById(R.id.id_no_tv);
            holder.sentenceTv = view.findViewById(R.id.evd_sentence_tv);

            view.setTag(holder);
        } else {
            holder = (SentenceListAdapter.SentenceHolder) view.getTag();
        }
        // Position 0 shows "1" and position 4 shows "5"; numbers follow list order, not any id.
        holder.idTv.setText(Integer.toString(position + 1));
        holder.sentenceTv.setText(sentences.get(position));

        return view;
    }
}
