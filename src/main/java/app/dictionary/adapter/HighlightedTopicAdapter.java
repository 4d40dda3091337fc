/*
 * Fills a ListView with topic rows, each a word and its number, and paints the one row chosen by
 * the static highlightedPosition in the highlight color. words and numbers are parallel lists: the
 * count comes from words and each row reads the same index in both, so numbers must be at least as
 * long as words.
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

public class HighlightedTopicAdapter extends BaseAdapter {
	List<String> words = null;
	List<String> numbers = null;
	/**
	 * Static, so all instances share one highlighted row; 0 marks the first row until it is
	 * changed.
	 */
	public static int highlightedPosition = 0;
	private LayoutInflater inflater;

	public static class HighlightedTopicViewHolder {
		TextView vocabularyView;
		TextView idNoView;
	}

	public HighlightedTopicAdapter(Context c, List<String> words, List<String> numbers) {
		this.words = words;
		this.numbers = numbers;
		inflater = LayoutInflater.from(c);

	}

	public int getCount() {
		return words.size();
	}

	public Object getItem(int position) {
		return words.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HighlightedTopicViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.custom_listview_layout_grammar_quiz_cat, null);
			holder = new HighlightedTopicViewHolder();
			holder.vocabularyView = convertView.findViewById(R.id.vocabulary_tv);
			holder.idNoView = convertView.findViewById(R.id.id_no_tv);
			convertView.setTag(holder);
		} else {
			holder = (HighlightedTopicViewHolder) convertView.getTag();
		}

		// Both branches set a color because a recycled view may still carry the highlight from the
		// row it showed before.
		if (position == highlightedPosition) {
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.topics_background));
		} else {
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.backgroundcolor));
		}

		holder.vocabularyView.setText(words.get(position));
		holder.idNoView.setText(numbers.get(position));

		return convertView;
	}

}
