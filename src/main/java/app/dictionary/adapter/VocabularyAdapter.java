/*
 * Lists vocabulary entries from two parallel string lists, a word and its id text at the same
 * index, using a view holder cached in each row view's tag. The row count follows the word list,
 * so the id list needs at least as many entries for every row to bind.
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

public class VocabularyAdapter extends BaseAdapter {

    public List<String> words = null;
    /**
     * Shown as text, not parsed, and matched to words by index.
     */
    public List<String> ids = null;
    public LayoutInflater inflater;

    public VocabularyAdapter(Context context, List<String> wordList, List<String> idList) {
        words = wordList;
        ids = idList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the word, and getItemId the position.
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final VocabularyViewHolder holder;

        // New views get their two text views looked up once; recycled ones reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_listview_layout_vocabulary_cat, null);
            holder = new VocabularyViewHolder();
            holder.vocabularyText = convertView.findViewById(R.id.vocabulary_tv);
            holder.idText = convertView.findViewById(R.id.id_no_tv);
            convertView.setTag(holder);
        } else {
            holder = (VocabularyViewHolder) convertView.getTag();
        }

        holder.vocabularyText.setText(words.get(position));
        holder.idText.setText(ids.get(position));
        return convertView;
    }

    public static class VocabularyViewHolder {
        public TextView vocabularyText;
        public TextView idText;
    }
}
