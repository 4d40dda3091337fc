/*
 * Configures the text-to-speech engine once it reports ready, then speaks the word of the
 * DictionaryDetailsActivity. It reaches the engine through the activity's tts field, which
 * ListenClickListener assigned just before, and reads the speech mode that listener was built
 * with.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ListenClickListener listener;

    public TtsInitListener(ListenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Modes 1, 2, 3 and 6 set a language and slow speech to 0.8 of normal. Modes 4, 5, 7
            // and 8 set only a language. Any other value keeps the engine's own language.
            switch (listener.speechMode) {
                case 1:
                    listener.activity.tts.setLanguage(Locale.getDefault());
                    listener.activity.tts.setSpeechRate(0.8f);
                    break;
                case 2:
                    listener.activity.tts.setLanguage(Locale.US);
                    listener.activity.tts.setSpeechRate(0.8f);
                    break;
                case 3:
                    listener.activity.tts.setLanguage(Locale.UK);
                    listener.activity.tts.setSpeechRate(0.8f);
                    break;
                case 4:
                    listener.activity.tts.setLanguage(Locale.GERMAN);
                    break;
                case 5:
                    listener.activity.tts.setLanguage(Locale.CHINA);
                    break;
                case 6:
                    listener.activity.tts.setLanguage(Locale.CANADA);
                    listener.activity.tts.setSpeechRate(0.8f);
                    break;
                case 7:
                    listener.activity.tts.setLanguage(Locale.ITALY);
                    break;
                case 8:
                    listener.activity.tts.setLanguage(Locale.JAPAN);
                    break;
                default:
                    break;
            }
            // QUEUE_FLUSH drops any speech still queued on this engine before speaking the word.
            listener.activity.tts.speak(listener.activity.word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            // Shown only when the engine fails to start; a language the engine cannot use after a
            // successful start does not reach here.
            Toast.makeText(listener.activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
