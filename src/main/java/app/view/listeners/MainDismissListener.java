package app.view.listeners;

import android.view.View;

import b.b.c.g;
import selbetia.learnenglish.englishdictionary.view.MainActivity;

/**
 * Only dismisses the dialog. Nothing is opened or saved.
 */
public class MainDismissListener implements View.OnClickListener {

    public final g dialog;

    public MainDismissListener(MainActivity activity, g dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
