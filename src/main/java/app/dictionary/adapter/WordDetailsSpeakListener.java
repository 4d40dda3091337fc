package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Click handler for a word row's listen icon. It keeps the position and speech mode that were
 * current when the row was bound.
 */
public class WordDetailsSpeakListener implements View.OnClickListener {

    public final WordDetailsAdapter adapter;
    public final int speechMode;
    public final int position;

    public WordDetailsSpeakListener(WordDetailsAdapter adapter, int speechMode, int position) {
        this.adapter = adapter;
        this.speechMode = speechMode;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Speaking waits for the init callback. The new engine is stored on the adapter, where the
        // callback looks it up.
        // the engine of an earlier tap is let go before a new one starts
        if (adapter.tts != null) {
            adapter.tts.shutdown();
        }
        adapter.tts = new TextToSpeech(adapter.inflater.getContext(), new WordDetailsTtsInitListener(this));
    }

}
