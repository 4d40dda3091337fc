/*
 * Shows a ListView of sentences, each numbered from 1 in list order, reusing row views through a
 * holder kept in the view's tag.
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

public class SentenceAdapter extends BaseAdapter {
    /**
     * The list is kept as given, so the caller's later changes show on the next bind.
     */
    public List<String> sentences = null;
    public LayoutInflater inflater;

    public SentenceAdapter(Context context, List<String> sentenceArray) {
        sentences = sentenceArray;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sentences.size();
    }

    @Override
    public Object getItem(int position) {
        return sentences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SentenceViewHolder holder;

        // Views are looked up only when a row is first inflated; reused rows take the holder from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_listview_layout_every_sen_details, null);
            holder = new SentenceViewHolder();
            holder.idNoTv = convertView.findViewById(R.id.id_no_tv);
            holder.sentenceTv = convertView.findViewById(R.id.evd_sentence_tv);
            convertView.setTag(holder);
        } else {
            holder = (SentenceViewHolder) convertView.getTag();
        }

        // Position 0 shows "1", so the numbers follow list order, not any stored id.
        holder.idNoTv.setText(Integer.toString(position + 1));
        holder.sentenceTv.setText(sentences.get(position));

        return convertView;
    }

    /**
     * Caches the number and sentence views of one row.
     */
    public static class SentenceViewHolder {
        public TextView idNoTv, sentenceTv;
    }
}
