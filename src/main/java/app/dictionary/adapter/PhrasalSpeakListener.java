package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Click handler for a phrasal verb row's listen icon. It keeps the position and speech mode from
 * bind time.
 */
public class PhrasalSpeakListener implements View.OnClickListener {

    public final PhrasalVerbAdapter adapter;
    public final int speechMode;
    public final int position;

    public PhrasalSpeakListener(PhrasalVerbAdapter adapter, int speechMode, int position) {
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
        adapter.tts = new TextToSpeech(adapter.inflater.getContext(), new PhrasalTtsInitListener(this));
    }

}
