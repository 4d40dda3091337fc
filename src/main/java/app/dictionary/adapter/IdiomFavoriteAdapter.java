/*
 * Shows favorite idioms in a RecyclerView, each row with the idiom, plus a meaning and example
 * rendered from HTML, and lets the user remove a row or hear the idiom spoken. onCreateViewHolder
 * inflates the row and builds a holder whose constructor wires both icons, and onBindViewHolder
 * fills text and tags the row. A removal deletes the favorite through DatabaseAccess, drops it
 * from the shared items list, then notifies the adapter. Speech uses one TextToSpeech engine held
 * by the adapter and replaced on every tap, with the idiom picked in the init callback.
 */
package app.dictionary.adapter;

import android.app.Activity;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;
import java.util.Locale;

public class IdiomFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    /**
     * The caller's list itself is kept, so removals made here change it as well, and holder
     * positions index into it.
     */
    private final ArrayList<Model> items;
    /**
     * accessHelper and databaseAccess are set in each holder constructor rather than here, so they
     * stay null until the first holder exists; tts stays null until the first listen tap.
     */
    PreferenceStore accessHelper;
    private TextToSpeech tts;
    private DatabaseAccess databaseAccess;

    public IdiomFavoriteAdapter(Activity activity, ArrayList<Model> itemList) {
        super();
        this.items = itemList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IdiomViewHolder(LayoutInflater.from(activity).inflate(R.layout.custom_layout_idioms_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IdiomViewHolder holder = (IdiomViewHolder) viewHolder;
        Model model = items.get(position);
        holder.wordText.setText(model.getIdiom());

        try {
            // From Android N on, the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used;
            // older releases only offer the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.meaningText.setText(Html.fromHtml(model.getMeaning(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.meaningText.setText(Html.fromHtml(model.getMeaning()));
            }
        } catch (Exception e) {
            // If parsing throws, the trace is printed and the meaning view keeps whatever text it
            // had, and binding goes on with the example.
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.exampleText.setText(Html.fromHtml(model.getExample(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.exampleText.setText(Html.fromHtml(model.getExample()));
            }
        } catch (Exception e) {
            // Same handling as for the meaning: a failure leaves the example view's earlier text
            // in place.
            e.printStackTrace();
        }

        long idiom_id = model.getId();
        // The int id widens to long and is stored as a boxed Long, so code reading this tag must
        // cast to Long.
        holder.itemView.setTag(idiom_id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class IdiomViewHolder extends RecyclerView.ViewHolder {
        public TextView wordText;
        public TextView meaningText;
        public TextView exampleText;

        private ImageView listenIcon, favouriteIcon, removeIcon;

        IdiomViewHolder(View v) {
            super(v);
            // Each new holder reassigns these adapter-wide fields, and the remove listener reads
            // databaseAccess at click time, so it uses whatever the latest holder set.
            accessHelper = new PreferenceStore(activity);
            databaseAccess = DatabaseAccess.getInstance(activity);
            databaseAccess.openDatabase();
            wordText = v.findViewById(R.id.word_tv);
            meaningText = v.findViewById(R.id.meaning_tv);
            exampleText = v.findViewById(R.id.example_tv);
            listenIcon = v.findViewById(R.id.word_listen_icon);
            favouriteIcon = v.findViewById(R.id.word_favourite_iv);
            removeIcon = v.findViewById(R.id.word_favourite_remove);

            // The row layout carries both icons; this list offers only removal, so the add icon is
            // hidden.
            favouriteIcon.setVisibility(View.GONE);
            removeIcon.setVisibility(View.VISIBLE);
            removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // a second tap while the row is leaving finds no position
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The id has to be read before items.remove, which shifts every later row down
                    // by one.
                    databaseAccess.removeIdiomFavorite(items.get(position).getId());
                    items.remove(position);
                    IdiomFavoriteAdapter.this.notifyItemRemoved(position);
                    // Rebinds the rows that moved up: with 6 items and position 2 removed, 5
                    // remain and the count is 5 - 2 = 3, covering positions 2 to 4.
                    IdiomFavoriteAdapter.this.notifyItemRangeChanged(position, items.size() - position);
                }
            });
            // Read once when the holder is built, so a changed preference reaches only holders
            // created afterwards.
            int speechMode = accessHelper.getSpeechMode();
            listenIcon.setOnClickListener(new SpeakClickListener(this, speechMode));
        }

        /**
         * Keeps the holder rather than a position, so the row to speak is found from its current
         * adapter position once the engine is ready.
         */
        private class SpeakClickListener implements View.OnClickListener {
            private final IdiomViewHolder holder;
            private final int speechMode;

            public SpeakClickListener(IdiomViewHolder viewHolder, int mode) {
                holder = viewHolder;
                speechMode = mode;
            }

            @Override
            public void onClick(View v) {
                // Engine start-up is asynchronous, and speaking happens in onInit. Each tap
                // replaces the adapter's tts field with a new engine.
                // the engine of an earlier tap is let go before a new one starts
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(activity, new SpeakInitListener(this));
            }

            private class SpeakInitListener implements TextToSpeech.OnInitListener {
                private final SpeakClickListener clickListener;

                public SpeakInitListener(SpeakClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // Modes 1 to 8 pick a locale; 1, 2, 3 and 6 also slow the rate to 0.8, the
                        // rest keep the engine's default rate. For example mode 2 sets Locale.US
                        // at 0.8, mode 5 sets Locale.CHINA at the default rate; any other value
                        // leaves the engine's own language and rate.
                        switch (clickListener.speechMode) {
                            case 1:
                                tts.setLanguage(Locale.getDefault());
                                tts.setSpeechRate(0.8f);
                                break;
                            case 2:
                                tts.setLanguage(Locale.US);
                                tts.setSpeechRate(0.8f);
                                break;
                            case 3:
                                tts.setLanguage(Locale.UK);
                                tts.setSpeechRate(0.8f);
                                break;
                            case 4:
                                tts.setLanguage(Locale.GERMAN);
                                break;
                            case 5:
                                tts.setLanguage(Locale.CHINA);
                                break;
                            case 6:
                                tts.setLanguage(Locale.CANADA);
                                tts.setSpeechRate(0.8f);
                                break;
                            case 7:
                                tts.setLanguage(Locale.ITALY);
                                break;
                            case 8:
                                tts.setLanguage(Locale.JAPAN);
                                break;
                        }
                        // The idiom is looked up from items through the holder when init finishes,
                        // not when the icon is tapped. QUEUE_FLUSH drops anything still queued on
                        // this engine.
                        // the row may have been removed while the engine started
                        if (clickListener.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            tts.speak((items.get(clickListener.holder.getAdapterPosition())).getIdiom(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } else {
                        // This branch depends only on the init status, not on whether setLanguage
                        // accepted the locale.
                        Toast.makeText(activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }

}
