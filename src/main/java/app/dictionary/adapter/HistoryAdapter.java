/*
 * Lists words by their text in a RecyclerView and opens DictionaryDetailsActivity for a tapped
 * row, passing its id and word as extras. The list is held in a static field that each constructor
 * replaces, so all instances, and any code reading HistoryAdapter.items, use the list given last.
 */
package app.dictionary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.model.Model;
import selbetia.learnenglish.englishdictionary.view.DictionaryDetailsActivity;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Static and shared by every instance; binds and clicks read whichever list it holds when they
     * run.
     */
    public static ArrayList<Model> items;

    public HistoryAdapter(Activity activity, ArrayList<Model> items) {
        super();
        HistoryAdapter.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.custom_layout_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        Model model = items.get(position);
        historyHolder.wordText.setText(model.getWord());

        long id = model.getId();
        // The int id is widened and kept as a boxed Long tag, so code reading it must cast to
        // Long.
        historyHolder.itemView.setTag(id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView wordText;

        public HistoryViewHolder(View v) {
            super(v);
            wordText = v.findViewById(R.id.wordTv);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resolved at tap time, so the id and word come from the row's current place
                    // in items; the id is logged at debug level before the activity starts.
                    int position = getAdapterPosition();
                    int id = items.get(position).getId();
                    String word = items.get(position).getWord();
                    Log.d("TAG, ", "onClick: "+id);
                    Intent intent = new Intent(activity, DictionaryDetailsActivity.class);

                    intent.putExtra("id", id);
                    intent.putExtra("word", word);
                    activity.startActivity(intent);
                }
            });
        }
    }

}
