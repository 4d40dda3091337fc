/*
 * Robolectric tests of two home-screen behaviours: the update dialog, which opens the store app or
 * falls back to the web page, and the back key, which must be pressed twice within two seconds to
 * exit. showUpdateDialog is called directly, so no update check is needed. The back timing is
 * driven by moving the activity's lastBackPressTime field back.
 */
package selbetia.learnenglish.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selbetia.learnenglish.englishdictionary.view.MainActivity;

/** The update prompt and the exit on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {

    /**
     * This is the data Uri the update button must send first, to the store app.
     */
    private static final String MARKET = "market://details?id=selbetia.learnenglish.englishdictionary";
    /**
     * This is the data Uri of the fallback Intent, for when no app handles the store Uri.
     */
    private static final String WEB = "http://play.google.com/store/apps/details?id=selbetia.learnenglish.englishdictionary";

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle runs work posted during startup, so the "no prompt" check sees any dialog it
        // would show.
        idle();
        return home;
    }

    // no store answers here, so no prompt; the dialog's update opens the store page and closes
    @Test
    public void updatePromptOpensStorePage() {
        MainActivity home = home();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());

        // The dialog is shown on demand, since startup showed none.
        MainActivity.showUpdateDialog(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_tv).performClick();
        Intent store = started(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MARKET, store.getDataString());
        // The update click also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    // without a store app the web page opens; cancel only closes the dialog
    @Test
    public void updateFallsBackToWebPageAndCancelCloses() {
        MainActivity home = home();
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the Intent, so the store Uri fails.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // Only the web Intent gets a resolver, so the fallback is the one Intent that can start.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);

        MainActivity.showUpdateDialog(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update_tv).performClick();
        // started() takes the web Intent from the queue. This is why the null check after Cancel
        // sees only what Cancel started.
        assertEquals(WEB, started(home).getDataString());
        assertFalse(dialog.isShowing());

        MainActivity.showUpdateDialog(home);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // The first back shows the hint and stays; a second one within 2 s closes the app
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = home();
        // The first press only shows the hint and records the time.
        back(home);
        assertNotNull(findText(home.getWindow().getDecorView(), "Press back again to exit"));
        assertFalse(home.isFinishing());
        // After the shift, the next press is more than 2 s after the first, so it counts as a new
        // first press.
        home.lastBackPressTime -= 2500; // the user waited longer than 2 s
        back(home);
        assertFalse(home.isFinishing());
        // This third press comes right after the second, within 2 s, so the screen finishes.
        back(home);
        assertTrue(home.isFinishing());
    }

    private static void back(MainActivity home) {
        // Both the down and the up event are sent, as a real key press sends them.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The idle lets the posted hint appear before the test looks for it.
        idle();
    }
}
