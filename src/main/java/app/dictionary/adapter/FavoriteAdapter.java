/*
 * Lists words by their text in a RecyclerView and opens DictionaryDetailsActivity for a tapped
 * row, passing its id and word as extras. The list lives in a static field, so every
 * FavoriteAdapter, and any code reading FavoriteAdapter.items, sees the list given to the most
 * recently built adapter.
 */
package app.dictionary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.model.Model;
import selbetia.learnenglish.englishdictionary.view.DictionaryDetailsActivity;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    /**
     * Static and replaced by each constructor call; binds and clicks read it at the moment they
     * run.
     */
    public static ArrayList<Model> items;

    public FavoriteAdapter(Activity activity, ArrayList<Model> items) {
        super();
        FavoriteAdapter.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(activity).inflate(R.layout.custom_layout_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) holder;
        Model model = items.get(position);
        favoriteHolder.wordText.setText(model.getWord());

        long id = model.getId();
        // The int id is widened and kept as a boxed Long tag, so readers must cast to Long.
        favoriteHolder.itemView.setTag(id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView wordText;

        public FavoriteViewHolder(View v) {
            super(v);
            wordText = v.findViewById(R.id.wordTv);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DictionaryDetailsActivity.class);
                    // Read at tap time, so the extras come from the row's current place in items
                    // rather than where it was bound.
                    int position = getAdapterPosition();
                    int word_id = items.get(position).getId();
                    String word = items.get(position).getWord();
                    intent.putExtra("id", word_id);
                    intent.putExtra("word", word);
                    activity.startActivity(intent);
                }
            });
        }
    }

}
