/*
 * Shows the saved daily words in a RecyclerView, one card per Model, with the word and up to three
 * meaning and usage lines; any line whose value is null is hidden. Each view holder sets up its
 * click handlers once, when it is created. The remove icon deletes the word from the database and
 * from the shared models list, then notifies the adapter so the rows below move up. The listen
 * icon goes through SpeakOnClickListener, which keeps a single TextToSpeech engine in the
 * adapter's tts field for all rows.
 */
package app.dictionary.adapter;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;
import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class DailyWordAdapter extends RecyclerView.Adapter<DailyWordAdapter.DailyWordViewHolder> {

    /**
     * The list passed to the constructor is kept as given, so the removals below also change the
     * caller's list; rows index into it by adapter position.
     */
    public final ArrayList<Model> models;
    /**
     * Both this field and database are set again by each new view holder, so they hold whatever
     * the most recently created holder assigned.
     */
    public PreferenceStore prefs;
    public DatabaseAccess database;
    /**
     * Holds one engine shared by every row; SpeakOnClickListener shuts the old engine down and
     * puts a new one here on each listen tap.
     */
    public TextToSpeech tts;
    public Activity activity;

    public DailyWordAdapter(Activity activity, ArrayList<Model> models) {
        this.models = models;
        this.activity = activity;
    }

    @Override
    public DailyWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still lets the layout's params resolve against it.
        return new DailyWordViewHolder(LayoutInflater.from(activity).inflate(R.layout.custom_layout_daily_word_details, parent, false));
    }

    public class DailyWordViewHolder extends RecyclerView.ViewHolder {
        public TextView wordText, meaning1Text, meaning2Text, meaning3Text, usage1Text, usage2Text, usage3Text;
        public ImageView listenIcon, favouriteRemoveIcon, favouriteIcon;

        public DailyWordViewHolder(View v) {
            super(v);
            prefs = new PreferenceStore(activity);
            database = DatabaseAccess.getInstance(activity);
            database.openDatabase();
            wordText = v.findViewById(R.id.word_tv);
            meaning1Text = v.findViewById(R.id.meaning_1);
            usage1Text = v.findViewById(R.id.usage_1);
            meaning2Text = v.findViewById(R.id.meaning_2);
            usage2Text = v.findViewById(R.id.usage_2);
            meaning3Text = v.findViewById(R.id.mmeaning_3);
            usage3Text = v.findViewById(R.id.usage_3);
            listenIcon = v.findViewById(R.id.word_listen_icon);
            favouriteIcon = v.findViewById(R.id.word_favourite_iv);
            favouriteRemoveIcon = v.findViewById(R.id.word_favourite_remove);

            // Every row in this list is already a favourite, so only the remove icon is shown. It
            // is set once here because onBindViewHolder never touches these icons.
            favouriteIcon.setVisibility(View.GONE);
            favouriteRemoveIcon.setVisibility(View.VISIBLE);

            favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time,
                    // because removals shift rows: after row 2 is removed, the old row 3 reports
                    // position 2.
                    int position = getAdapterPosition();
                    // a second tap while the row is leaving finds no position
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The id must be read before models.remove, since afterwards the same index
                    // holds the next word.
                    database.removeDailyWordFavorite(models.get(position).id);
                    models.remove(position);
                    DailyWordAdapter.this.notifyItemRemoved(position);
                    // Rebinds every row after the removed one. With 5 items, removing position 1
                    // leaves 4, so the range starts at 1 and covers 4 - 1 = 3 rows.
                    DailyWordAdapter.this.notifyItemRangeChanged(position, models.size() - position);
                }
            });

            // The mode is read only when the holder is created, so a later preference change
            // reaches only holders created after it.
            int speechMode = prefs.getSpeechMode();

            listenIcon.setOnClickListener(new SpeakOnClickListener(DailyWordViewHolder.this, DailyWordAdapter.this, speechMode));
        }

        /**
         * Lets the separate listener classes reach the enclosing adapter instance from a holder.
         */
        final DailyWordAdapter getAdapter() {
            return DailyWordAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(DailyWordViewHolder holder, int position) {
        Model display = models.get(position);

        // Each field sets its visibility in both branches because holders are recycled; without
        // the VISIBLE branch, a field hidden for an earlier word would stay hidden. An empty
        // string is not null, so it still shows.
        if (display.word != null) {
            holder.wordText.setVisibility(View.VISIBLE);
            holder.wordText.setText(display.word);
        } else {
            holder.wordText.setVisibility(View.GONE);
        }

        if (display.meaning1 != null) {
            holder.meaning1Text.setVisibility(View.VISIBLE);
            holder.meaning1Text.setText(display.meaning1);
        } else {
            holder.meaning1Text.setVisibility(View.GONE);
        }

        if (display.usage1 != null) {
            holder.usage1Text.setVisibility(View.VISIBLE);
            holder.usage1Text.setText(display.usage1);
        } else {
            holder.usage1Text.setVisibility(View.GONE);
        }

        if (display.meaning2 != null) {
            holder.meaning2Text.setVisibility(View.VISIBLE);
            holder.meaning2Text.setText(display.meaning2);
        } else {
            holder.meaning2Text.setVisibility(View.GONE);
        }

        if (display.usage2 != null) {
            holder.usage2Text.setVisibility(View.VISIBLE);
            holder.usage2Text.setText(display.usage2);
        } else {
            holder.usage2Text.setVisibility(View.GONE);
        }

        if (display.meaning3 != null) {
            holder.meaning3Text.setVisibility(View.VISIBLE);
            holder.meaning3Text.setText(display.meaning3);
        } else {
            holder.meaning3Text.setVisibility(View.GONE);
        }

        if (display.usage3 != null) {
            holder.usage3Text.setVisibility(View.VISIBLE);
            holder.usage3Text.setText(display.usage3);
        } else {
            holder.usage3Text.setVisibility(View.GONE);
        }

        long id = display.id;
        // The long id is autoboxed to a Long and stored on the row view.
        holder.itemView.setTag(id);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

}
