/*
 * Speaks the first speaker's line of one dialogue row when its speaker icon is tapped, by creating
 * a new text to speech engine on the adapter whose init callback does the speaking.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class DialogueFirstSpeakListener implements View.OnClickListener {
    public final DialogueAdapter adapter;
    public final int position;
    public final int speechMode;

    public DialogueFirstSpeakListener(DialogueAdapter adapter, int position, int speechMode) {
        this.adapter = adapter;
        this.position = position;
        this.speechMode = speechMode;
    }

    @Override
    public void onClick(View v) {
        // the engine of an earlier tap is let go before a new one starts
        if (adapter.textToSpeech != null) {
            adapter.textToSpeech.shutdown();
        }
        // Speech starts only once the engine reports its init result.
        adapter.textToSpeech = new TextToSpeech(adapter.context, new DialogueFirstTtsInitListener(this));
    }
}
