/*
 * Runs once the engine started by a SpeakOnClickListener is ready. It picks a language from the
 * speech mode and then speaks the word of the holder's current row, if the row is still in the
 * list. If setup did not succeed, it shows a toast and speaks nothing.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class SpeechInitListener implements TextToSpeech.OnInitListener {

    public final SpeakOnClickListener listener;

    public SpeechInitListener(SpeakOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Modes 1, 2, 3 and 6 also slow the rate to 0.8. Modes 4, 5, 7 and 8 keep the engine's
            // rate. Any other value skips language setup and speaks with the engine's defaults.
            switch (listener.speechMode) {
                case 1:
                    listener.holder.getAdapter().tts.setLanguage(Locale.getDefault());
                    listener.holder.getAdapter().tts.setSpeechRate(0.8f);
                    break;
                case 2:
                    listener.holder.getAdapter().tts.setLanguage(Locale.US);
                    listener.holder.getAdapter().tts.setSpeechRate(0.8f);
                    break;
                case 3:
                    listener.holder.getAdapter().tts.setLanguage(Locale.UK);
                    listener.holder.getAdapter().tts.setSpeechRate(0.8f);
                    break;
                case 4:
                    listener.holder.getAdapter().tts.setLanguage(Locale.GERMAN);
                    break;
                case 5:
                    listener.holder.getAdapter().tts.setLanguage(Locale.CHINA);
                    break;
                case 6:
                    listener.holder.getAdapter().tts.setLanguage(Locale.CANADA);
                    listener.holder.getAdapter().tts.setSpeechRate(0.8f);
                    break;
                case 7:
                    listener.holder.getAdapter().tts.setLanguage(Locale.ITALY);
                    break;
                case 8:
                    listener.holder.getAdapter().tts.setLanguage(Locale.JAPAN);
                    break;
            }

            // QUEUE_FLUSH drops anything still queued on this engine before the word is spoken.
            // the row may have been removed while the engine started
            if (listener.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The word is found by the current position, so when rows above this one have been
                // removed, the same word still plays.
                listener.holder.getAdapter().tts.speak(listener.holder.getAdapter().models.get(listener.holder.getAdapterPosition()).word, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            // Any status other than SUCCESS reaches this branch.
            Toast.makeText(listener.holder.getAdapter().activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
