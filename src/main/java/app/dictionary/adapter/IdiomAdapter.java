/*
 * Lists idioms from Model objects, each row showing the word, its meaning and example parsed as
 * HTML, a favourite or unfavourite icon, and a listen icon. Each bind reloads the settings store
 * and the shared database access object and opens the database, then attaches listeners that write
 * favourite changes both to storage and to the row's model so later binds agree. Favouriting draws
 * its value from a counter kept in preferences; unfavouriting calls the database helper and sets
 * the model back to 0. The listen icon hands the row position and current speech mode to a
 * listener that speaks the word.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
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
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.List;

public class IdiomAdapter extends BaseAdapter {
    public List<Model> idioms = null;
    public LayoutInflater inflater;

    /**
     * Reassigned on every bind; the click listeners read whichever value is current when tapped.
     */
    public DatabaseAccess databaseAccess;
    public PreferenceStore settings;
    public TextToSpeech textToSpeech;
    /**
     * Working copy of the preference counter, holding the last value written as a favourite.
     */
    public int favoriteId;

    public IdiomAdapter(Context context, List<Model> list) {
        idioms = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return idioms.size();
    }

    @Override
    public Object getItem(int position) {
        return idioms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        settings = new PreferenceStore(inflater.getContext());
        databaseAccess = DatabaseAccess.getInstance(inflater.getContext());
        // The database is opened on each bind, before any listener attached below can use it.
        databaseAccess.openDatabase();
        final IdiomViewHolder holder;

        // Holder lookups run once per view; reused views fetch them from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_layout_idioms_details, null);
            holder = new IdiomViewHolder();
            holder.wordText = convertView.findViewById(R.id.word_tv);
            holder.meaningText = convertView.findViewById(R.id.meaning_tv);
            holder.exampleText = convertView.findViewById(R.id.example_tv);
            holder.favouriteIcon = convertView.findViewById(R.id.word_favourite_iv);
            holder.removeFavouriteIcon = convertView.findViewById(R.id.word_favourite_remove);
            holder.listenIcon = convertView.findViewById(R.id.word_listen_icon);
            convertView.setTag(holder);
        } else {
            holder = (IdiomViewHolder) convertView.getTag();
        }
        holder.wordText.setText(idioms.get(position).word);

        try {
            // API 24 and later take the mode flag; older versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.meaningText.setText(Html.fromHtml(idioms.get(position).meaning, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.meaningText.setText(Html.fromHtml(idioms.get(position).meaning));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.exampleText.setText(Html.fromHtml(idioms.get(position).example, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.exampleText.setText(Html.fromHtml(idioms.get(position).example));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 means not a favourite; any other value, such as a counter value from a favourite tap,
        // shows the remove icon.
        if (idioms.get(position).favorite == 0) {
            holder.removeFavouriteIcon.setVisibility(View.GONE);
            holder.favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIcon.setVisibility(View.GONE);
            holder.removeFavouriteIcon.setVisibility(View.VISIBLE);
        }

        holder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a stored IdiomsFavId of 4 becomes 5, is saved back, and 5 is written as
                // this idiom's favorite value, so each tap gets a value one higher than the stored
                // counter.
                favoriteId = settings.prefs.getInt("IdiomsFavId", 0);
                ++favoriteId;
                settings.prefs.edit().putInt("IdiomsFavId", favoriteId).apply();
                databaseAccess.database.execSQL("UPDATE idioms set favorite = " + favoriteId + "  WHERE id = " + idioms.get(position).id);
                // The row's model keeps the new value, so a recycled row shows it again.
                idioms.get(position).favorite = favoriteId;
                // Icons swap right away instead of waiting for a rebind.
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.removeFavouriteIcon.setVisibility(View.VISIBLE);
                String text = idioms.get(position).word + " " + inflater.getContext().getResources().getString(R.string.favorite_added);

                // The snackbar's own text is empty; a custom layout holding the message is
                // inserted as its first child and the default padding removed.
                Snackbar snackbar = Snackbar.make(holder.removeFavouriteIcon, "", Snackbar.LENGTH_SHORT);
                View customView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView exitTextView = customView.findViewById(R.id.text_view);
                exitTextView.setText(text);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(customView, 0);
                snackbar.show();
            }
        });

        holder.removeFavouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseAccess.removeIdiomFavorite(idioms.get(position).id);
                // Setting the model to 0 makes the next bind show the add icon.
                idioms.get(position).favorite = 0;
                holder.removeFavouriteIcon.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.VISIBLE);

                String text = idioms.get(position).word + " " + inflater.getContext().getResources().getString(R.string.favorite_removed);

                Snackbar snackbar = Snackbar.make(holder.removeFavouriteIcon, "", Snackbar.LENGTH_SHORT);
                View customView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView exitTextView = customView.findViewById(R.id.text_view);
                exitTextView.setText(text);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(customView, 0);
                snackbar.show();
            }
        });

        // Read per bind, so the listener speaks with the mode current when the row was drawn.
        int speech_flag = settings.getSpeechMode();

        holder.listenIcon.setOnClickListener(new IdiomSpeakClickListener(this, speech_flag, position));

        return convertView;
    }

    public static class IdiomViewHolder {
        public TextView wordText;
        public TextView meaningText;
        public TextView exampleText;
        public ImageView listenIcon;
        public ImageView favouriteIcon;
        public ImageView removeFavouriteIcon;
    }
}
