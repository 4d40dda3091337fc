/*
 * Runs once the engine started by a SpeakClickListener is ready. It picks a language from the
 * speech mode, then speaks the word at the listener's position. If setup did not succeed, it shows
 * a toast.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class SpeakInitListener implements TextToSpeech.OnInitListener {

    public final SpeakClickListener listener;

    public SpeakInitListener(SpeakClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Modes 1, 2, 3 and 6 also slow the rate to 0.8. Modes 4, 5, 7 and 8 keep the engine's
            // rate. Any other value skips language setup and speaks with the engine's defaults.
            switch (listener.speechMode) {
                case 1:
                    listener.adapter.tts.setLanguage(Locale.getDefault());
                    listener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 2:
                    listener.adapter.tts.setLanguage(Locale.US);
                    listener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 3:
                    listener.adapter.tts.setLanguage(Locale.UK);
                    listener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 4:
                    listener.adapter.tts.setLanguage(Locale.GERMAN);
                    break;
                case 5:
                    listener.adapter.tts.setLanguage(Locale.CHINA);
                    break;
                case 6:
                    listener.adapter.tts.setLanguage(Locale.CANADA);
                    listener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 7:
                    listener.adapter.tts.setLanguage(Locale.ITALY);
                    break;
                case 8:
                    listener.adapter.tts.setLanguage(Locale.JAPAN);
                    break;
            }
            // The word is read from words when the engine is ready, not when tapped. QUEUE_FLUSH
            // drops anything still queued before the word is spoken.
            listener.adapter.tts.speak(listener.adapter.words.get(listener.position), TextToSpeech.QUEUE_FLUSH, null);
        } else {
            // Any status other than SUCCESS reaches this branch and nothing is spoken.
            Toast.makeText(listener.adapter.inflater.getContext(), "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
