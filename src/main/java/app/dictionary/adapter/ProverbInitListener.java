/*
 * Handles the startup callback of the engine that ProverbSpeakListener creates. On success it sets
 * a locale from the stored speech mode, and for some modes a slower rate, then speaks the tapped
 * proverb's word. On failure it shows a toast.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class ProverbInitListener implements TextToSpeech.OnInitListener {

    public final ProverbSpeakListener speakListener;

    public ProverbInitListener(ProverbSpeakListener proverbSpeakListener) {
        this.speakListener = proverbSpeakListener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Mode 1, the stored default, follows the device locale, and modes 2 to 8 pick fixed
            // locales. Any other value keeps the engine's language. Modes 1, 2, 3 and 6 slow
            // speech to 0.8 of normal.
            switch (speakListener.speechMode) {
                case 1:
                    speakListener.adapter.tts.setLanguage(Locale.getDefault());
                    speakListener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 2:
                    speakListener.adapter.tts.setLanguage(Locale.US);
                    speakListener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 3:
                    speakListener.adapter.tts.setLanguage(Locale.UK);
                    speakListener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 4:
                    speakListener.adapter.tts.setLanguage(Locale.GERMAN);
                    break;
                case 5:
                    speakListener.adapter.tts.setLanguage(Locale.CHINA);
                    break;
                case 6:
                    speakListener.adapter.tts.setLanguage(Locale.CANADA);
                    speakListener.adapter.tts.setSpeechRate(0.8f);
                    break;
                case 7:
                    speakListener.adapter.tts.setLanguage(Locale.ITALY);
                    break;
                case 8:
                    speakListener.adapter.tts.setLanguage(Locale.JAPAN);
                    break;

            }
            // Only the word field is spoken, not the example; QUEUE_FLUSH drops anything still
            // queued first.
            speakListener.adapter.tts.speak(speakListener.adapter.proverbs.get(speakListener.position).word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(speakListener.adapter.inflater.getContext(), "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
