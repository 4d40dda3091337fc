/*
 * Runs once an idiom's engine has started: on success it picks a locale, and for some modes a
 * slower rate, from the captured speech mode and speaks the idiom word; on failure it shows a
 * short toast on the inflater's context.
 */
package app.dictionary.adapter;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class IdiomTtsInitListener implements TextToSpeech.OnInitListener {
    public final IdiomSpeakClickListener speakClickListener;

    public IdiomTtsInitListener(IdiomSpeakClickListener speakClickListener) {
        this.speakClickListener = speakClickListener;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Modes 1, 2, 3 and 6 give the default, US, UK and Canada locales at rate 0.8; 4, 5, 7
            // and 8 give German, China, Italy and Japan at the engine's default rate; other values
            // leave both as the engine starts them.
            switch (speakClickListener.speechMode) {
                case 1:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.getDefault());
                    speakClickListener.adapter.textToSpeech.setSpeechRate(0.8F);
                    break;
                case 2:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.US);
                    speakClickListener.adapter.textToSpeech.setSpeechRate(0.8F);
                    break;
                case 3:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.UK);
                    speakClickListener.adapter.textToSpeech.setSpeechRate(0.8F);
                    break;
                case 4:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.GERMAN);
                    break;
                case 5:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.CHINA);
                    break;
                case 6:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.CANADA);
                    speakClickListener.adapter.textToSpeech.setSpeechRate(0.8F);
                    break;
                case 7:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.ITALY);
                    break;
                case 8:
                    speakClickListener.adapter.textToSpeech.setLanguage(Locale.JAPAN);
                    break;
            }
            // Only the word is spoken, not the meaning or example; QUEUE_FLUSH cuts off anything
            // still queued on this engine.
            speakClickListener.adapter.textToSpeech.speak(speakClickListener.adapter.idioms.get(speakClickListener.position).word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(speakClickListener.adapter.inflater.getContext(), "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }

    }

}
