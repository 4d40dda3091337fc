/*
 * Click handler for the main screen's dialog that only dismisses it; unlike most listeners here,
 * it takes the AndroidX AlertDialog type.
 */
package app.view.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import selbetia.learnenglish.englishdictionary.view.MainActivity;

public class MainDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public MainDismissListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
