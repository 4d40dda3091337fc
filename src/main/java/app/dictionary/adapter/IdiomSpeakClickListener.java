/*
 * Handles taps on an idiom row's listen icon by swapping in a new text to speech engine on the
 * adapter, built on the inflater's context, whose init callback speaks the word at the captured
 * position.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class IdiomSpeakClickListener implements View.OnClickListener {
    public final IdiomAdapter adapter;
    public final int speechMode;
    public final int position;

    public IdiomSpeakClickListener(IdiomAdapter adapter, int speechMode, int position) {
        this.adapter = adapter;
        this.speechMode = speechMode;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the engine of an earlier tap is let go before a new one starts
        if (adapter.textToSpeech != null) {
            adapter.textToSpeech.shutdown();
        }
        adapter.textToSpeech = new TextToSpeech(adapter.inflater.getContext(), new IdiomTtsInitListener(this));
    }
}
