package selbetia.learnenglish.englishdictionary.view;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Each tap builds a new TextToSpeech engine. Speaking happens later, in TtsInitListener, once the
 * engine reports that it is ready.
 */
public class ListenClickListener implements View.OnClickListener {
    public final DictionaryDetailsActivity activity;
    public final int speechMode;

    public ListenClickListener(DictionaryDetailsActivity activity, int speechMode) {
        this.activity = activity;
        this.speechMode = speechMode;
    }

    @Override
    public void onClick(View view) {
        // the engine of an earlier tap is let go before a new one starts
        if (activity.tts != null) {
            activity.tts.shutdown();
        }
        activity.tts = new TextToSpeech(activity.getApplicationContext(), new TtsInitListener(this));
    }
}
