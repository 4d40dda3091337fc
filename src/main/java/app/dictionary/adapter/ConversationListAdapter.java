/*
 * Lists conversation lines, each row showing its line from the list and the same category label
 * for every row. A row view is inflated once, its two text views are cached in a holder kept as
 * the view's tag, and reused views get their holder back from that tag and are only rebound.
 * getItem hands back the line text and getItemId the position itself.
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

public class ConversationListAdapter extends BaseAdapter {

    public List<String> texts = null;
    public LayoutInflater inflater;
    public String category;

    public ConversationListAdapter(Context context, List<String> textList, String conCategory) {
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

        final ConversationViewHolder holder;

        // Only a fresh view needs the lookups; a recycled one already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_listview_layout_conversation_list, null);
            holder = new ConversationViewHolder();
            holder.conversationText = convertView.findViewById(R.id.conversation_tv);
            holder.categoryText = convertView.findViewById(R.id.conversation_categ);
            convertView.setTag(holder);
        } else {
            holder = (ConversationViewHolder) convertView.getTag();
        }

        holder.conversationText.setText(texts.get(position));
        // category is the constructor's value, identical on each row.
        holder.categoryText.setText(category);


        return convertView;
    }

    public static class ConversationViewHolder {
        public TextView conversationText;
        public TextView categoryText;
    }
}
