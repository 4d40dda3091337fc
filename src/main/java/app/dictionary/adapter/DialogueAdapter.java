/*
 * Shows a dialogue as rows of paired lines, the first speaker's line from firstTexts and the
 * second speaker's from secondTexts at the same index. Each bind reads the night-mode and
 * speech-mode settings, picks matching speaker and avatar images, and attaches click listeners
 * that speak either line through text to speech. The two listeners share the adapter's single
 * textToSpeech field, so only the engine from the most recent tap is kept. The row count follows
 * firstTexts, and rows past the end of secondTexts show only the first speaker.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.PreferenceStore;
import selbetia.learnenglish.englishdictionary.R;

import java.util.ArrayList;

public class DialogueAdapter extends BaseAdapter {

    public TextToSpeech textToSpeech;
    public final ArrayList<String> firstTexts;
    public final ArrayList<String> secondTexts;
    public Context context;

    public PreferenceStore settings;

    public DialogueAdapter(Context context, ArrayList<String> firstTexts, ArrayList<String> secondTexts) {
        this.context = context;
        this.firstTexts = firstTexts;
        this.secondTexts = secondTexts;
    }

    @Override
    public int getCount() {
        return firstTexts.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Settings are read again on each bind, so a changed night or speech mode shows up as rows
        // are redrawn.
        settings = new PreferenceStore(parent.getContext());

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.custom_dialouge, parent, false);

        final TextView textView1 = convertView.findViewById(R.id.dialouge_tv1);
        final TextView textView2 = convertView.findViewById(R.id.dialouge_tv2);

        final ImageView imgRight = convertView.findViewById(R.id.speaker_right);
        final ImageView imgLeft = convertView.findViewById(R.id.speaker_left);
        final ImageView p2 = convertView.findViewById(R.id.pepole2);
        final ImageView p1 = convertView.findViewById(R.id.pepole1);
        int user;

        // Night mode here also sets the app-wide default mode, not just this row's images.
        if (settings.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            imgLeft.setImageResource(R.drawable.speakerright_white);
            imgRight.setImageResource(R.drawable.speakerleft_white);
            user = R.drawable.user_1_night;

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            imgLeft.setImageResource(R.drawable.speakerright_black);
            imgRight.setImageResource(R.drawable.speakerleft_black);
            user = R.drawable.user1;

        }

        p1.setImageResource(user);
        p2.setImageResource(user);
        try {
            textView1.setText(firstTexts.get(position));

            // Example: five first lines and four second lines give five rows, and row 4 hides the
            // second speaker's avatar, icon and text.
            if (position < secondTexts.size()) {
                textView2.setText(secondTexts.get(position));
                p2.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);

            } else {
                // GONE rather than INVISIBLE so the missing line takes no space; visibility is set
                // in both branches since a reused view may carry either state.
                p2.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The mode is captured now, so each listener uses the mode read when its row was last
        // bound.
        int speech_flag = settings.getSpeechMode();

        imgLeft.setOnClickListener(new DialogueFirstSpeakListener(this, position, speech_flag));
        imgRight.setOnClickListener(new DialogueSecondSpeakListener(this, position, speech_flag, parent));

        return convertView;
    }

}
