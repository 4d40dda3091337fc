/*
 * Speaks the second speaker's line of one dialogue row on tap, holding the row position, the
 * speech mode captured at bind time and the list's parent view, whose context the init callback
 * uses for its failure message.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

public class DialogueSecondSpeakListener implements View.OnClickListener {
    public final DialogueAdapter adapter;
    public final int position;
    public final int speechMode;
    public final ViewGroup parent;

    public DialogueSecondSpeakListener(DialogueAdapter adapter, int position, int speechMode, ViewGroup parent) {
        this.adapter = adapter;
        this.position = position;
        this.speechMode = speechMode;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // the engine of an earlier tap is let go before a new one starts
        if (adapter.textToSpeech != null) {
            adapter.textToSpeech.shutdown();
        }
        // The init listener, not this method, does the speaking once the engine is ready.
        adapter.textToSpeech = new TextToSpeech(adapter.context, new DialogueSecondTtsInitListener(this));
    }
}
