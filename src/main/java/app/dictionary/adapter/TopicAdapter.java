/*
 * Fills a ListView with rows of a word and its number, taken from two parallel lists at the same
 * index. The row count comes from words alone, so numbers must hold at least as many entries. Rows
 * are recycled through convertView, with a TopicViewHolder kept in the view's tag to skip repeated
 * findViewById lookups.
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

public class TopicAdapter extends BaseAdapter {

    public static class TopicViewHolder {
        TextView vocabularyView;
        TextView idNoView;
    }

    List<String> words = null;
    List<String> numbers = null;
    private LayoutInflater inflater;

    public TopicAdapter(Context c, List<String> words, List<String> numbers) {
        this.words = words;
        this.numbers = numbers;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the word, not its number.
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the place in the list, not the word.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_listview_layout_grammar_quiz_cat, null);
            holder = new TopicViewHolder();
            holder.vocabularyView = convertView.findViewById(R.id.vocabulary_tv);
            holder.idNoView = convertView.findViewById(R.id.id_no_tv);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }

        holder.vocabularyView.setText(words.get(position));
        holder.idNoView.setText(numbers.get(position));
        return convertView;
    }

}
