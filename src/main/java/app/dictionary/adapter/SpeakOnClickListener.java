/*
 * Handles the listen icon of a DailyWordAdapter row. Each tap shuts down the adapter's shared
 * engine and starts a new one; SpeechInitListener then looks up the holder's current position and
 * speaks that word.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class SpeakOnClickListener implements View.OnClickListener {

    public final int speechMode;
    /**
     * The holder is kept instead of a position, so the word is found when the engine is ready even
     * if rows have moved.
     */
    public final DailyWordAdapter.DailyWordViewHolder holder;

    public SpeakOnClickListener(DailyWordAdapter.DailyWordViewHolder holder, DailyWordAdapter dailyWordAdapter, int mode) {
        this.holder = holder;
        speechMode = mode;
    }

    @Override
    public void onClick(View v) {
        // the engine of an earlier tap is let go before a new one starts
        if (holder.getAdapter().tts != null) {
            holder.getAdapter().tts.shutdown();
        }
        // Creating the engine does not wait for it to start; the activity serves as its context.
        holder.getAdapter().tts = new TextToSpeech(holder.getAdapter().activity, new SpeechInitListener(this));
    }
}
