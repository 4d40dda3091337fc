/*
 * Once a TextToSpeech engine made by EverydaySentenceClickListener finishes starting up, sets its
 * language and rate from the listener's speech mode and speaks the tapped sentence. The engine is
 * not held here: it is read from the activity's tts field, so onInit works on whatever engine that
 * field holds when it runs. The row position, captured when the tap happened, picks the sentence
 * from the activity's sentenceList.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class EverydaySentenceTtsInitListener implements TextToSpeech.OnInitListener
{
    public final EverydaySentenceClickListener itemClickListener;
    /**
     * Index of the tapped row, fixed at construction, so each tap builds its own listener instead
     * of changing an earlier one.
     */
    public final int position;

public EverydaySentenceTtsInitListener(final EverydaySentenceClickListener itemClickListener, final int position) {
        super();
        this.itemClickListener = itemClickListener;
        this.position = position;
    }
    
    @Override
    public void onInit(final int status) {
        // Any status other than SUCCESS goes to the toast.
        if (status == TextToSpeech.SUCCESS) {
            // Modes 1, 2, 3 and 6 also slow speech to 0.8 of normal rate, while modes 4, 5, 7 and
            // 8 only set the language and keep the engine's default rate. A mode outside 1 to 8
            // matches no case, so the engine keeps its default language and rate and still speaks.
            switch (this.itemClickListener.speechMode) {
                case 1: {
                    // Mode 1 follows the device's current locale rather than a fixed one.
                    this.itemClickListener.activity.tts.setLanguage(Locale.getDefault());
                    this.itemClickListener.activity.tts.setSpeechRate(0.8f);
                    break;
                }
                case 6: {
                    this.itemClickListener.activity.tts.setLanguage(Locale.CANADA);
                    this.itemClickListener.activity.tts.setSpeechRate(0.8f);
                    break;
                }
                case 7: {
                    this.itemClickListener.activity.tts.setLanguage(Locale.ITALY);
                    break;
                }
                case 2: {
                    this.itemClickListener.activity.tts.setLanguage(Locale.US);
                    this.itemClickListener.activity.tts.setSpeechRate(0.8f);
                    break;
                }
                case 8: {
                    this.itemClickListener.activity.tts.setLanguage(Locale.JAPAN);
                    break;
                }
                case 5: {
                    this.itemClickListener.activity.tts.setLanguage(Locale.CHINA);
                    break;
                }
                case 3: {
                    this.itemClickListener.activity.tts.setLanguage(Locale.UK);
                    this.itemClickListener.activity.tts.setSpeechRate(0.8f);
                    break;
                }
                case 4: {
                    this.itemClickListener.activity.tts.setLanguage(Locale.GERMAN);
                    break;
                }
            }
            // QUEUE_FLUSH drops anything this engine still has queued.
            // position indexes sentenceList, which has the adapter's row order.
            this.itemClickListener.activity.tts.speak(this.itemClickListener.activity.sentenceList.get(this.position), TextToSpeech.QUEUE_FLUSH, null);
        }
        else {
            // Shown for any initialisation failure.
            Toast.makeText(this.itemClickListener.activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
