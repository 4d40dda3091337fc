/*
 * Runs when a first-speaker engine finishes starting up: on success it sets a language, and for
 * some modes a slower rate, from the captured speech mode, then speaks that row's first line.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class DialogueFirstTtsInitListener implements TextToSpeech.OnInitListener {
    public final DialogueFirstSpeakListener listener;

    public DialogueFirstTtsInitListener(DialogueFirstSpeakListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            String text = listener.adapter.firstTexts.get(listener.position);
            // Modes 1, 2, 3 and 6 map to the device default, US, UK and Canada locales at rate
            // 0.8; modes 4, 5, 7 and 8 map to German, China, Italy and Japan and leave the fresh
            // engine's default rate; any other value sets neither and speaks with the engine's
            // defaults.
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
            // QUEUE_FLUSH drops anything still queued on this engine before speaking.
            listener.adapter.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

}
