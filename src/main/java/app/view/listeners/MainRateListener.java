/*
 * Click handler that opens this app's store listing, built from the running package name, and then
 * dismisses the dialog.
 */
package app.view.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import selbetia.learnenglish.englishdictionary.view.MainActivity;

public class MainRateListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainRateListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The market: URI needs an installed store app; without one, startActivity throws
        // ActivityNotFoundException and the catch opens the web listing for the same package
        // instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + activity.getPackageName())));

        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

        dialog.dismiss();
    }
}
