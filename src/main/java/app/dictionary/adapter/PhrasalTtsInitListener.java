/*
 * Runs once the engine created by PhrasalSpeakListener is ready, then speaks the phrasal verb
 * string at the tapped position. The engine is not held here but read from the adapter's tts
 * field, where the speak listener put it as it built the engine. The mode in the speak listener is
 * the one read when the row was last bound.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class PhrasalTtsInitListener implements TextToSpeech.OnInitListener {

    public final PhrasalSpeakListener speakListener;

    public PhrasalTtsInitListener(PhrasalSpeakListener speakListener) {
        this.speakListener = speakListener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Modes 1, 2, 3 and 6 set a locale and a 0.8 rate, and modes 4, 5, 7 and 8 change only
            // the locale. An unknown mode leaves the defaults and still speaks.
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

            // The text comes straight from the adapter's words list; QUEUE_FLUSH interrupts
            // earlier speech on this engine.
            speakListener.adapter.tts.speak(speakListener.adapter.words.get(speakListener.position), TextToSpeech.QUEUE_FLUSH, null);
        } else {
            // Reached whenever initialisation reports anything but SUCCESS; no speech follows.
            Toast.makeText(speakListener.adapter.inflater.getContext(), "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
