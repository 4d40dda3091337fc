/*
 * Feeds a ListView of daily words from parallel lists, where index i in every list describes the
 * same word, and the size of words sets the row count. getView binds the text fields and picks the
 * add or remove favourite icon from favFlags, where 0 means not a favourite. Its click handlers
 * update the dailywords table, the in-memory flag and the icons, then show a snackbar built from a
 * custom layout. Adding a favourite stores the next value of a counter kept in shared preferences
 * in the fav column; removing it goes through DatabaseAccess.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import app.prefs.PreferenceStore;
import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;

import java.util.List;

public class DailyWordListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * These are the database row ids, used to pick the row when favourite changes are written.
     */
    public List<Integer> ids = null;
    /**
     * Holds 0 for a word that is not a favourite; otherwise the counter value stored when it was
     * added.
     */
    public List<Integer> favFlags = null;
    public List<String> words = null;

    public List<String> meanings1 = null;
    public List<String> meanings2 = null;
    public List<String> meanings3 = null;

    public List<String> usages1 = null;
    public List<String> usages2 = null;
    public List<String> usages3 = null;

    /**
     * One engine shared by all rows; SpeakClickListener replaces it on each listen tap.
     */
    public TextToSpeech tts;
    public PreferenceStore prefs;
    public DatabaseAccess dbAccess;

    /**
     * Holds the counter value from the most recent add-favourite tap.
     */
    public int favCount;

    public DailyWordListAdapter(Context context, List<Integer> ids, List<Integer> favFlags,
                                List<String> words, List<String> meanings1,
                                List<String> usages1, List<String> meanings2,
                                List<String> usages2, List<String> meanings3,
                                List<String> usages3) {
        this.ids = ids;
        this.favFlags = favFlags;
        this.words = words;

        this.meanings1 = meanings1;
        this.usages1 = usages1;
        this.meanings2 = meanings2;
        this.usages2 = usages2;
        this.meanings3 = meanings3;
        this.usages3 = usages3;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The other lists are read at the same index, so any list shorter than words throws
        // IndexOutOfBoundsException for the missing rows.
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a word if the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WordViewHolder holder;

        // These are rebuilt on every getView call; the click handlers below read the fields, so
        // they use whatever was set last.
        prefs = new PreferenceStore(inflater.getContext());
        dbAccess = DatabaseAccess.getInstance(inflater.getContext());
        dbAccess.openDatabase();

        // A null convertView means nothing is being reused, so the row is inflated and its views
        // are looked up once and cached in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_daily_word_details, null);
            holder = new WordViewHolder();

            holder.wordTv = convertView.findViewById(R.id.word_tv);
            holder.meaning1Tv = convertView.findViewById(R.id.meaning_1);
            holder.usage1Tv = convertView.findViewById(R.id.usage_1);
            holder.meaning2Tv = convertView.findViewById(R.id.meaning_2);
            holder.usage2Tv = convertView.findViewById(R.id.usage_2);
            holder.meaning3Tv = convertView.findViewById(R.id.mmeaning_3);
            holder.usage3Tv = convertView.findViewById(R.id.usage_3);
            holder.listenIcon = convertView.findViewById(R.id.word_listen_icon);
            holder.favouriteIcon = convertView.findViewById(R.id.word_favourite_iv);
            holder.favouriteRemoveIcon = convertView.findViewById(R.id.word_favourite_remove);
            convertView.setTag(holder);
        } else {
            holder = (WordViewHolder) convertView.getTag();
        }

        if (words.get(position) != null) {
            holder.wordTv.setVisibility(View.VISIBLE);
            holder.wordTv.setText(words.get(position));
        } else {
            holder.wordTv.setVisibility(View.GONE);
        }

        if (meanings1.get(position) != null) {
            holder.meaning1Tv.setVisibility(View.VISIBLE);
            holder.meaning1Tv.setText(meanings1.get(position));
        } else {
            holder.meaning1Tv.setVisibility(View.GONE);
        }

        if (usages1.get(position) != null) {
            holder.usage1Tv.setVisibility(View.VISIBLE);
            holder.usage1Tv.setText(usages1.get(position));
        } else {
            holder.usage1Tv.setVisibility(View.GONE);
        }

        if (meanings2.get(position) != null) {
            holder.meaning2Tv.setVisibility(View.VISIBLE);
            holder.meaning2Tv.setText(meanings2.get(position));
        } else {
            holder.meaning2Tv.setVisibility(View.GONE);
        }

        if (usages2.get(position) != null) {
            holder.usage2Tv.setVisibility(View.VISIBLE);
            holder.usage2Tv.setText(usages2.get(position));
        } else {
            holder.usage2Tv.setVisibility(View.GONE);
        }

        if (meanings3.get(position) != null) {
            holder.meaning3Tv.setVisibility(View.VISIBLE);
            holder.meaning3Tv.setText(meanings3.get(position));
        } else {
            holder.meaning3Tv.setVisibility(View.GONE);
        }

        if (usages3.get(position) != null) {
            holder.usage3Tv.setVisibility(View.VISIBLE);
            holder.usage3Tv.setText(usages3.get(position));
        } else {
            holder.usage3Tv.setVisibility(View.GONE);
        }

        // Both icons are set in each branch so a recycled row never keeps the previous word's icon
        // state.
        if (favFlags.get(position) == 0) {
            holder.favouriteRemoveIcon.setVisibility(View.GONE);
            holder.favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIcon.setVisibility(View.GONE);
            holder.favouriteRemoveIcon.setVisibility(View.VISIBLE);
        }

        final int speechMode = prefs.getSpeechMode();

        // The position is fixed for this bind. The listener is replaced on every bind, so a
        // recycled row speaks the word it now shows.
        holder.listenIcon.setOnClickListener(new SpeakClickListener(DailyWordListAdapter.this, speechMode, position));

        holder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // each new favourite gets the next id from a counter kept in preferences
                favCount = prefs.prefs.getInt("DailyGreFavId", 0);
                // Pre-increment makes the saved counter and the value written to the table agree:
                // a stored 4 becomes 5 in both places. apply saves the new value in the
                // background.
                prefs.prefs.edit().putInt("DailyGreFavId", ++favCount).apply();
                // A non-zero fav marks the row as a favourite, the same rule the favFlags check
                // above uses.
                dbAccess.database.execSQL("UPDATE dailywords set fav = " + favCount + "  WHERE id = " + ids.get(position));
                // Keeps the in-memory flag in step so a later rebind of this row shows the remove
                // icon.
                favFlags.set(position, favCount);
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.favouriteRemoveIcon.setVisibility(View.VISIBLE);
                // The snackbar's own text is empty; a custom layout is inserted at index 0 of its
                // view, with padding cleared, to show the message instead.
                Snackbar snackbar = Snackbar.make(holder.favouriteRemoveIcon, "", Snackbar.LENGTH_SHORT);
                View sView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView text = sView.findViewById(R.id.text_view);
                // The message is the word, a space, then the localized confirmation string.
                text.setText(words.get(position) + " " + inflater.getContext().getResources().getString(R.string.favorite_added));
                FrameLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
                snackBarView.setPadding(0, 0, 0, 0);
                snackBarView.addView(sView, 0);
                snackbar.show();
            }
        });

        holder.favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbAccess.removeDailyWordFavorite(ids.get(position));
                // Resetting the flag to 0 makes a rebind show the add icon again, matching the
                // check above.
                favFlags.set(position, 0);
                holder.favouriteRemoveIcon.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.VISIBLE);
                Snackbar snackbar = Snackbar.make(holder.favouriteRemoveIcon, "", Snackbar.LENGTH_SHORT);
                View sView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView text = sView.findViewById(R.id.text_view);
                text.setText(words.get(position) + " " + inflater.getContext().getResources().getString(R.string.favorite_removed));
                FrameLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
                snackBarView.setPadding(0, 0, 0, 0);
                snackBarView.addView(sView, 0);
                snackbar.show();
            }
        });

        return convertView;
    }

    /**
     * One instance per row view, stored in its tag so reused rows skip findViewById.
     */
    public static class WordViewHolder {
        public TextView wordTv, meaning1Tv, meaning2Tv, meaning3Tv, usage1Tv, usage2Tv, usage3Tv;
        public ImageView listenIcon, favouriteIcon, favouriteRemoveIcon;
    }
}
