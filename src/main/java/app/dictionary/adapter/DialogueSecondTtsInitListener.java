/*
 * Completes a tap on the second speaker's icon: once the engine starts, it sets the language and
 * rate from the captured speech mode and speaks that row's second line, and if start-up fails it
 * shows a short toast through the parent's context instead.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class DialogueSecondTtsInitListener implements TextToSpeech.OnInitListener {
    public final DialogueSecondSpeakListener listener;

    public DialogueSecondTtsInitListener(DialogueSecondSpeakListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Only rows whose position is below secondTexts' size show the icon that leads here.
            String text = listener.adapter.secondTexts.get(listener.position);

            // Same mapping as the first speaker: modes 1, 2, 3 and 6 slow the rate to 0.8, modes
            // 4, 5, 7 and 8 only set a locale, and an unknown mode sets nothing.
            switch (listener.speechMode) {
                case 1:
                    listener.adapter.textToSpeech.setLanguage(Locale.getDefault());
                    listener.adapter.textToSpeech.setSpeechRate(0.8F);
                    break;
                case 2:
                    listener.adapter.textToSpeech.setLanguage(Locale.US);
                    listener.adapter.textToSpeech.setSpeechRate(0.8F);

                    break;
                case 3:
                    listener.adapter.textToSpeech.setLanguage(Locale.UK);
                    listener.adapter.textToSpeech.setSpeechRate(0.8F);
                    break;
                case 4:
                    listener.adapter.textToSpeech.setLanguage(Locale.GERMAN);
                    break;
                case 5:
                    listener.adapter.textToSpeech.setLanguage(Locale.CHINA);
                    break;
                case 6:
                    listener.adapter.textToSpeech.setLanguage(Locale.CANADA);
                    listener.adapter.textToSpeech.setSpeechRate(0.8F);
                    break;
                case 7:
                    listener.adapter.textToSpeech.setLanguage(Locale.ITALY);
                    break;
                case 8:
                    listener.adapter.textToSpeech.setLanguage(Locale.JAPAN);
                    break;
            }

            listener.adapter.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

        } else {
            // The toast follows any failed engine start, whatever its cause.
            Toast.makeText(listener.parent.getContext(), "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }

    }

}
