package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class PhraseSpeakListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final int speechMode;
    public final int position;

    public PhraseSpeakListener(PhraseAdapter phraseAdapter, int speechMode, int position) {
        this.adapter = phraseAdapter;
        this.speechMode = speechMode;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Speaking waits for the engine's init callback, which reads adapter.tts, so the new
        // engine is stored there first.
        // the engine of an earlier tap is let go before a new one starts
        if (adapter.tts != null) {
            adapter.tts.shutdown();
        }
        adapter.tts = new TextToSpeech(adapter.inflater.getContext(), new PhraseInitListener(this ));
    }
}
