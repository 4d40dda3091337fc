/*
 * Handles the listen icon of a DailyWordListAdapter row: each tap shuts down the adapter's shared
 * TextToSpeech engine and starts a new one, whose SpeakInitListener speaks the word at the
 * position captured here once the engine is ready.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class SpeakClickListener implements View.OnClickListener {

    public final int speechMode;
    public final DailyWordListAdapter adapter;
    /**
     * Fixed when the row is bound; the adapter gives each bind a new listener.
     */
    public final int position;

    public SpeakClickListener(DailyWordListAdapter dailyWordListAdapter, int mode, int pos) {
        adapter = dailyWordListAdapter;
        speechMode = mode;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // the engine of an earlier tap is let go before a new one starts
        if (adapter.tts != null) {
            adapter.tts.shutdown();
        }
        // Creating the engine does not wait for it to start; the speaking happens later in
        // SpeakInitListener.onInit.
        adapter.tts = new TextToSpeech(adapter.inflater.getContext(), new SpeakInitListener(this));
    }
}
