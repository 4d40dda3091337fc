/*
 * Fills a ListView of search suggestions, one word per row, reusing row views through a holder
 * kept in the view's tag.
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

public class SuggestionsAdapter extends BaseAdapter {

    /**
     * The list is kept as given; the row count and each row's text come from it.
     */
    public List<String> words = null;
    public LayoutInflater inflater;

    public SuggestionsAdapter(Context context, List<String> wordsArray) {
        words = wordsArray;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SuggestionViewHolder holder;

        // Only a freshly inflated row looks up its text view; reused rows take the holder from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_suggestions_list_style, null);
            holder = new SuggestionViewHolder();
            holder.wordTv = convertView.findViewById(R.id.word_tv);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }

        // Each bind sets the text again, so a reused row shows only its new word.
        holder.wordTv.setText(words.get(position));

        return convertView;
    }

    public static class SuggestionViewHolder {
        public TextView wordTv;
    }
}
