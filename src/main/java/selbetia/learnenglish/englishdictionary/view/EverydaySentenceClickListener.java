package selbetia.learnenglish.englishdictionary.view;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;

/**
 * Each tap builds a new TextToSpeech engine and stores it in activity.tts. Speaking is left to the
 * init listener, because the engine cannot speak before it has initialised.
 */
public class EverydaySentenceClickListener implements AdapterView.OnItemClickListener
{
    public final EverydaySentencesDetailsActivity activity;
    public final int speechMode;

public EverydaySentenceClickListener(final EverydaySentencesDetailsActivity activity, final int speechMode) {
        super();
        this.activity = activity;
        this.speechMode = speechMode;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The application context is used for the engine; the tapped position goes to the init
        // callback.
        // the engine of an earlier tap is let go before a new one starts
        if (this.activity.tts != null) {
            this.activity.tts.shutdown();
        }
        this.activity.tts = new TextToSpeech(this.activity.getApplicationContext(), new EverydaySentenceTtsInitListener(this, position));
    }
}
