/*
 * Click handler for the advanced-words favorites dialog that only dismisses the dialog it was
 * given, leaving the ilsadvancedwords table and the list alone.
 */
package app.view.listeners;

import android.app.AlertDialog;
import android.view.View;

import selbetia.learnenglish.englishdictionary.view.IlsAdvancedFavoriteActivity;

public class IlsAdvancedDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public IlsAdvancedDismissListener(IlsAdvancedFavoriteActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
