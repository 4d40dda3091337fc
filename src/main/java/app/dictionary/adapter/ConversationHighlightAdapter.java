/*
 * Lists conversation lines under one shared category label, drawing the row at the class-wide
 * selected position in a highlight color and every other row in the normal background. Rows are
 * built once with a view holder stored in the view's tag and rebound on reuse. Because
 * selectedPosition is static, every instance reads the same value, so setting it from any screen
 * changes which row each of these adapters highlights on its next bind.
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

public class ConversationHighlightAdapter extends BaseAdapter {

    public List<String> texts = null;
    public LayoutInflater inflater;
    /**
     * As a static int it starts at 0, so the first row is highlighted until another value is set.
     */
    public static int selectedPosition;
    public String category;

    public ConversationHighlightAdapter(Context context, List<String> textList, String conCategory) {
        texts = textList;
        category = conCategory;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ConversationHighlightViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_listview_layout_conversation_list, null);
            holder = new ConversationHighlightViewHolder();
            holder.conversationText = convertView.findViewById(R.id.conversation_tv);
            holder.categoryText = convertView.findViewById(R.id.conversation_categ);
            convertView.setTag(holder);
        } else {
            holder = (ConversationHighlightViewHolder) convertView.getTag();
        }

        // Both branches set a color because a recycled view may still carry the highlight from the
        // row it showed before.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.topics_background));
        } else
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.backgroundcolor));

        holder.conversationText.setText(texts.get(position));
        holder.categoryText.setText(category);

        return convertView;
    }

    public static class ConversationHighlightViewHolder {
        public TextView conversationText;
        public TextView categoryText;
    }
}
