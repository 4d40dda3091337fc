/*
 * Feeds a list of conversation categories, each row pairing a text with an image resource taken
 * from two parallel arrays at the same index. The row count comes from the text array alone, so
 * the image array needs at least as many entries as the text array for every row to bind.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import selbetia.learnenglish.englishdictionary.R;

public class ConversationCategoryAdapter extends BaseAdapter {

    public int[] imageIds;
    public String[] conversationTexts;

    public ConversationCategoryAdapter(Context context, String[] conversationTexts, int[] imageIds) {
        this.conversationTexts = conversationTexts;
        this.imageIds = imageIds;

    }

    @Override
    public int getCount() {
        return conversationTexts.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A recycled row is reused as it is, and only its text and image are reset below.
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.custom_listview_layout_conversation_category, parent, false);

        TextView textView = convertView.findViewById(R.id.conversation_tv);
        ImageView imageView = convertView.findViewById(R.id.image_view);

        // The same position indexes both arrays, which keeps each text beside its own image.
        textView.setText(conversationTexts[position]);
        imageView.setImageResource(imageIds[position]);

        return convertView;
    }
}
