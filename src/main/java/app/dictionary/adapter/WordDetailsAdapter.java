/*
 * Shows word entries from six parallel lists (id, favourite flag, word, meaning, example, word
 * type) and lets each row be spoken aloud or marked and unmarked as a favourite. Favourite changes
 * go both to the ilsadvancedwords table through DatabaseAccess and into favouriteFlags, so the
 * icons stay correct when rows are recycled. Speech runs through WordDetailsSpeakListener and
 * WordDetailsTtsInitListener, which share this adapter's tts field and read words at the tapped
 * position. The row count comes from words, so the other lists need at least as many entries.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import app.prefs.PreferenceStore;
import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;

import java.util.List;

public class WordDetailsAdapter extends BaseAdapter {
    public List<Integer> ids = null;
    /**
     * 0 means not a favourite; any other value counts as marked and holds the counter value
     * written when the word was added.
     */
    public List<Integer> favouriteFlags = null;
    public List<String> words = null;
    public List<String> meanings = null;
    public List<String> examples = null;
    public List<String> wordTypes = null;

    /**
     * Filled from preferences at the start of each add click, so its value between clicks is never
     * read.
     */
    public int favouriteCount;
    public PreferenceStore prefs;
    public DatabaseAccess databaseAccess;
    public TextToSpeech tts;
    public LayoutInflater inflater;

    public WordDetailsAdapter(Context context, List<Integer> ids, List<Integer> favouriteFlags,
                              List<String> words, List<String> meanings, List<String> examples,
                              List<String> wordTypes) {
        this.ids = ids;
        this.favouriteFlags = favouriteFlags;
        this.words = words;
        this.meanings = meanings;
        this.examples = examples;
        this.wordTypes = wordTypes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class WordDetailsHolder {

        public TextView wordTv;
        public TextView meaningTv;
        public TextView exampleTv;
        public TextView wordTypeTv;
        public ImageView listenIcon;
        public ImageView favouriteIcon;
        public ImageView removeIcon;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final WordDetailsHolder holder;
        // prefs and databaseAccess are fetched again and the database opened on every bind; the
        // click handlers read these fields when they fire.
        prefs = new PreferenceStore(inflater.getContext());
        databaseAccess = DatabaseAccess.getInstance(inflater.getContext());
        databaseAccess.openDatabase();
        if (view == null) {
            view = inflater.inflate(R.layout.custom_layout_ilsadvanced_word_details, null);
            holder = new WordDetailsHolder();
            holder.wordTv = view.findViewById(R.id.word_tv);
            holder.meaningTv = view.findViewById(R.id.meaning_tv);
            holder.exampleTv = view.findViewById(R.id.example_tv);
            holder.wordTypeTv = view.findViewById(R.id.word_type);
            holder.listenIcon = view.findViewById(R.id.word_listen_icon);
            holder.favouriteIcon = view.findViewById(R.id.word_favourite_iv);
            holder.removeIcon = view.findViewById(R.id.word_favourite_remove);

            view.setTag(holder);
        } else {
            holder = (WordDetailsHolder) view.getTag();
        }
        holder.wordTv.setText(words.get(position));
        holder.meaningTv.setText(meanings.get(position));
        holder.exampleTv.setText(examples.get(position));
        holder.wordTypeTv.setText(wordTypes.get(position));

        // Each bind sets both icons, because a recycled row may still show the other state: flag 0
        // shows the add icon, and any other value shows the remove icon.
        if (favouriteFlags.get(position) == 0) {
            holder.removeIcon.setVisibility(View.GONE);
            holder.favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIcon.setVisibility(View.GONE);
            holder.removeIcon.setVisibility(View.VISIBLE);
        }

        final int speechMode = prefs.getSpeechMode();

        holder.listenIcon.setOnClickListener(new WordDetailsSpeakListener(this, speechMode, position));


        // Each bind creates new handlers that capture this bind's position and holder, replacing
        // the ones from the row's earlier position.
        holder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The favourite flag holds an increasing counter kept in the preferences
                favouriteCount = prefs.prefs.getInt("IlsAdvanceFavId", 0);
                // Example: a stored counter of 4 becomes 5, 5 is saved back, and the word's
                // is_favorite becomes 5; the next add on any row gets 6. With no stored key the
                // count starts from 0, so the first add writes 1.
                favouriteCount++;
                prefs.prefs.edit().putInt("IlsAdvanceFavId", favouriteCount).apply();
                long id = ids.get(position);
                // Both values are numbers joined into the SQL text; with id 12 and counter 5 it
                // reads UPDATE ilsadvancedwords set is_favorite = 5 WHERE id = 12.
                databaseAccess.database.execSQL("UPDATE ilsadvancedwords set is_favorite = " + favouriteCount + "  WHERE id = " + id);
                // favouriteFlags keeps the new value, so a recycled row shows it again.
                favouriteFlags.set(position, favouriteCount);
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.removeIcon.setVisibility(View.VISIBLE);
                // The snackbar is anchored on removeIcon with empty text; its content is a custom
                // layout added at index 0 after the default padding is cleared.
                Snackbar snackbar = Snackbar.make(holder.removeIcon, "", Snackbar.LENGTH_SHORT);
                View snackView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = snackView.findViewById(R.id.text_view);
                textView.setText(words.get(position) + " "
                        + inflater.getContext().getResources().getString(R.string.favorite_added));
                Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarView.setPadding(0, 0, 0, 0);
                snackbarView.addView(snackView, 0);
                snackbar.show();
            }
        });

        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with adding, favouriteFlags follows the icons.
                databaseAccess.removeAdvancedWordFavorite(ids.get(position));
                // The counter in preferences is not lowered, so a later add still gets a new,
                // higher value.
                favouriteFlags.set(position, 0);
                holder.removeIcon.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.VISIBLE);
                // Built the same way as the add message, using the favorite_removed string.
                Snackbar snackbar = Snackbar.make(holder.removeIcon, "", Snackbar.LENGTH_SHORT);
                View snackView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = snackView.findViewById(R.id.text_view);
                textView.setText(words.get(position) + " "
                        + inflater.getContext().getResources().getString(R.string.favorite_removed));
                Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarView.setPadding(0, 0, 0, 0);
                snackbarView.addView(snackView, 0);
                snackbar.show();
            }
        });

        return view;
    }
}
