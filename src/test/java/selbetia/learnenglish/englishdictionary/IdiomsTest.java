/*
 * Robolectric tests of the idiom screens: the hub, the category list, the all-idioms list and the
 * favourites list. Tests type into the search box, tap rows and icons through the static helpers,
 * and then compare what is shown with the idioms table through rows(). The favorite column holds a
 * counter: each star raises it, and the favourites screen lists the highest first. Setting a
 * favourite through starIdioms in one screen and then opening another screen checks that the two
 * share the database.
 */
package selbetia.learnenglish.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import selbetia.learnenglish.englishdictionary.view.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdiomsTest extends TestSupport {

    // The three cards open the categories, all idioms and the favourite idioms
    @Test
    public void idiomCardsOpenTheirScreens() {
        // The header's search box shows the section name as its text.
        IdiomsActivity idioms = Robolectric.buildActivity(IdiomsActivity.class).setup().get();
        assertEquals("Idioms", ((TextView) idioms.findViewById(R.id.search_bar)).getText().toString());
        idioms.findViewById(R.id.idioms_cat_card_view).performClick();
        assertEquals(IdiomsCategoryActivity.class.getName(), started(idioms).getComponent().getClassName());
        idioms.findViewById(R.id.all_idioms_card_view).performClick();
        Intent all = started(idioms);
        assertEquals(AllIdiomActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("allidioms", all.getStringExtra("actvitycheck"));
        idioms.findViewById(R.id.favorite_idioms_card_view).performClick();
        assertEquals(IdiomsFavoriteActivity.class.getName(), started(idioms).getComponent().getClassName());
    }

    // Search the categories by prefix, open one: only its idioms, with HTML shown as text
    @Test
    public void categoryOpensOnlyItsIdioms() {
        IdiomsCategoryActivity categories = Robolectric.buildActivity(IdiomsCategoryActivity.class).setup().get();
        ListView list = categories.findViewById(R.id.listViewSearch);
        // This is the fixed category list, in adapter order. It is read by building each row
        // through the adapter, so it does not depend on scrolling.
        assertEquals(Arrays.asList("Animals", "Food", "Body", "Weather"), texts(list, R.id.word_tv));
        // type() idles after setting the text, so the filtered adapter is in place before texts()
        // reads it.
        type(categories, "Fo");
        assertEquals(Arrays.asList("Food"), texts(list, R.id.word_tv));
        // The row view passed in is newly built by the adapter. The item id passed is 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = started(categories);
        assertEquals(AllIdiomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("idiomscategory", intent.getStringExtra("actvitycheck"));
        // Food is the second category shown and carries catid 2. The next screen uses this value
        // to select its idioms.
        assertEquals(2, intent.getIntExtra("catid", 0));
        clear(categories);
        // Clearing the search restores all four categories, not just the last match.
        assertEquals(4, list.getAdapter().getCount());

        // The screen is built from the category's Intent, so it runs in its "idiomscategory" mode
        // with catid 2.
        AllIdiomActivity food = Robolectric.buildActivity(AllIdiomActivity.class, intent).setup().get();
        ListView idioms = food.findViewById(R.id.listViewSearch);
        assertEquals(Arrays.asList("piece of cake", "packed like sardines", "spill the beans"), texts(idioms, R.id.word_tv));
        View row = idioms.getAdapter().getView(0, null, idioms);
        // The meaning gets a "Meaning: " prefix. The example is shown as it is.
        assertEquals("Meaning: something very easy to do", text(row, R.id.meaning_tv));
        assertEquals("The first test was a piece of cake.", text(row, R.id.example_tv));
        type(food, "sp");
        assertEquals(Arrays.asList("spill the beans"), texts(idioms, R.id.word_tv));
        type(food, "keep"); // an idiom of another category stays out
        assertEquals(0, idioms.getAdapter().getCount());
        clear(food);
        // Clearing returns to the category's three idioms, not to all ten.
        assertEquals(3, idioms.getAdapter().getCount());
    }

    // All idioms, prefix search and clear, and the listen icon speaks the idiom
    @Test
    public void allIdiomsSearchAndListen() {
        AllIdiomActivity all = allIdioms();
        ListView list = all.findViewById(R.id.listViewSearch);
        // The expected list is every row of the idioms table, in the order the query returns them.
        assertEquals(rows("SELECT idiom FROM idioms"), texts(list, R.id.word_tv));
        type(all, "keep");
        assertEquals(Arrays.asList("keep an eye on", "keep your chin up"), texts(list, R.id.word_tv));
        assertEquals("keep your chin up", speak(row(list, 1)));
        clear(all);
        // Ten is the full table. This proves the clear icon drops the "keep" filter.
        assertEquals(10, list.getAdapter().getCount());
    }

    // The star makes an idiom a favourite (remove icon, snackbar); the remove icon undoes it
    @Test
    public void starAndRemoveIconSetAndClearTheFavourite() {
        AllIdiomActivity all = allIdioms();
        ListView list = all.findViewById(R.id.listViewSearch);
        // The row at position 1 is the idiom with id 2, as the database check below shows.
        View row = row(list, 1);
        row.findViewById(R.id.word_favourite_iv).performClick();
        // idle() lets the click's posted work, including the snackbar, run before the icons and
        // the text are checked.
        idle();
        assertEquals(View.GONE, row.findViewById(R.id.word_favourite_iv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.word_favourite_remove).getVisibility());
        assertNotNull(findText(all.getWindow().getDecorView(), "as quiet as a mouse added to favorites"));
        // Starring sets the counter. This is the first star, so the value is 1; starring id 1 next
        // gives it 2.
        assertEquals("1", rows("SELECT favorite FROM idioms WHERE id = 2").get(0));
        row(list, 0).findViewById(R.id.word_favourite_iv).performClick();
        assertEquals("2", rows("SELECT favorite FROM idioms WHERE id = 1").get(0));

        row.findViewById(R.id.word_favourite_remove).performClick();
        idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.word_favourite_iv).getVisibility());
        assertNotNull(findText(all.getWindow().getDecorView(), "as quiet as a mouse removed from favorites"));
        // The remove icon sets favorite back to 0, so only id 1, starred second, is still a
        // favourite.
        assertEquals(Arrays.asList("1"), rows("SELECT id FROM idioms WHERE favorite != 0"));
        // scrolled away and back (the row is recycled), and reopened, the list shows the saved state
        row(list, 9);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.word_favourite_remove).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.word_favourite_iv).getVisibility());
        // A new screen reads the database again, so the star of id 1 must have been saved.
        assertEquals(View.VISIBLE, row(allIdioms().findViewById(R.id.listViewSearch), 0)
                .findViewById(R.id.word_favourite_remove).getVisibility());
    }

    // Favourites newest first; the remove icon and a swipe each remove exactly that idiom
    @Test
    public void favouritesListRemovesExactlyTheChosenIdiom() throws Exception {
        starIdioms(0, 3, 6, 9); // counters 1..4: newest first is ids 10, 7, 4, 1
        IdiomsFavoriteActivity favourites = Robolectric.buildActivity(IdiomsFavoriteActivity.class).setup().get();
        RecyclerViewRows list = new RecyclerViewRows(favourites.findViewById(R.id.list_view));
        // Counters 4, 3, 2, 1 put ids 10, 7, 4, 1 in this order.
        assertEquals(Arrays.asList("a ray of sunshine", "keep an eye on", "piece of cake", "as busy as a bee"), list.words());

        View remove = list.view(1).findViewById(R.id.word_favourite_remove); // not the last row
        remove.performClick();
        remove.performClick(); // a second tap before the row has gone removes nothing more
        assertEquals(Arrays.asList("a ray of sunshine", "piece of cake", "as busy as a bee"), list.words());
        // Only id 7 ("keep an eye on") is gone. ORDER BY id makes the comparison independent of
        // the list's order.
        assertEquals(Arrays.asList("1", "4", "10"), rows("SELECT id FROM idioms WHERE favorite != 0 ORDER BY id"));

        // Position 1 is now "piece of cake" (id 4). The swipe calls the screen's own swipe
        // callback.
        list.swipe(1);
        assertEquals(Arrays.asList("a ray of sunshine", "as busy as a bee"), list.words());
        assertEquals(Arrays.asList("1", "10"), rows("SELECT id FROM idioms WHERE favorite != 0 ORDER BY id"));

        // After two removals, the row at position 1 is the former last row, and its listen icon
        // still speaks its own idiom.
        assertEquals("as busy as a bee", speak(list.view(1)));
    }

    // Clear all asks first: cancel keeps the favourites, clear resets every idiom
    @Test
    public void clearAllFavouritesAsksFirst() {
        // This leaves two favourites, so both dialog buttons have something to keep or clear.
        starIdioms(0, 1);
        IdiomsFavoriteActivity favourites = Robolectric.buildActivity(IdiomsFavoriteActivity.class).setup().get();
        RecyclerViewRows list = new RecyclerViewRows(favourites.findViewById(R.id.list_view));
        favourites.findViewById(R.id.clear_btn).performClick();
        clickText(dialogView(), "Cancel");
        assertEquals(2, list.words().size());
        assertEquals(2, rows("SELECT id FROM idioms WHERE favorite != 0").size());

        favourites.findViewById(R.id.clear_btn).performClick();
        assertNotNull(findText(dialogView(), "Clear all favorites?"));
        clickText(dialogView(), "Clear");
        assertEquals(0, list.words().size());
        // Clear resets both the favorite counter and the date column of every idiom.
        assertEquals(0, rows("SELECT id FROM idioms WHERE favorite != 0 OR date != 0").size());
    }

    /**
     * The "allidioms" value of actvitycheck makes the screen list every idiom, not one category's.
     */
    private static AllIdiomActivity allIdioms() {
        return Robolectric.buildActivity(AllIdiomActivity.class,
                new Intent().putExtra("actvitycheck", "allidioms")).setup().get();
    }

    /** Stars the idioms at these positions of the all-idioms list, in this order. */
    private static void starIdioms(int... positions) {
        // Each call builds its own list screen. Positions refer to that list's unfiltered order,
        // and row() scrolls each one on screen before its star is tapped.
        AllIdiomActivity all = allIdioms();
        ListView list = all.findViewById(R.id.listViewSearch);
        for (int position : positions) {
            row(list, position).findViewById(R.id.word_favourite_iv).performClick();
        }
    }

    // ---- helpers, also used by WordListsTest ----

    static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        // idle() drains the main looper, so work posted by the text change has run before the list
        // is read.
        idle();
    }

    /** Clicks the header's clear icon, the view just after the search box. */
    static void clear(Activity activity) {
        // The clear icon must be the next sibling of the search box in the same parent. If it is
        // not, getChildAt returns null and the click throws.
        View box = activity.findViewById(R.id.etSearch);
        ViewGroup header = (ViewGroup) box.getParent();
        // idle() lets the list refilter after the box is emptied.
        header.getChildAt(header.indexOfChild(box) + 1).performClick();
        idle();
    }

    /** The row on screen at this position (attached, so a snackbar finds its parent). */
    static View row(ListView list, int position) {
        // Pending layout runs first, so the first and last visible positions are current.
        idle();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // setSelection scrolls the position into view. The idle after it lays the new rows
            // out.
            list.setSelection(position);
            idle();
        }
        // Children are indexed from the first visible row. For example, with position 9 and first
        // visible row 5, this reads child 4.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not on screen", row);
        return row;
    }

    /** Taps the row's listen icon twice, lets the last engine start, and returns what it spoke. */
    static String speak(View row) {
        // The first tap creates an engine. The second tap must shut that engine down and create
        // another, which the assertion checks.
        row.findViewById(R.id.word_listen_icon).performClick();
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        row.findViewById(R.id.word_listen_icon).performClick();
        assertTrue("the first tap's engine is shut down", shadowOf(first).isShutdown());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric does not call onInit by itself. Reporting SUCCESS lets the screen's listener
        // speak, and the text it spoke is then read back.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    static View dialogView() {
        // Only the most recent dialog is checked. It must still be showing, so a dialog that
        // closed too early fails here.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** A favourites RecyclerView: its shown words, its rows and the screen's swipe. */
    static class RecyclerViewRows {
        final androidx.recyclerview.widget.RecyclerView list;

        RecyclerViewRows(androidx.recyclerview.widget.RecyclerView list) {
            this.list = list;
        }

        void layout() {
            idle();
            // A fixed 480 by 4000 size gives the list room to bind every row of these short lists.
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
        }

        List<String> words() {
            layout();
            List<String> words = new ArrayList<>();
            // A screen that has not yet set an adapter counts as an empty list.
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) words.add(text(view(i), R.id.word_tv));
            return words;
        }

        View view(int position) {
            layout();
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The holder is null when the position has no laid-out row, and the assertion names
            // that position.
            assertNotNull("no row " + position, holder);
            return holder.itemView;
        }

        /** Swipes the row through the ItemTouchHelper the screen attached. */
        void swipe(int position) throws Exception {
            layout();
            // ItemTouchHelper attaches itself to the list as an item decoration, so it is found by
            // scanning the decorations.
            for (int i = 0; i < list.getItemDecorationCount(); i++) {
                Object decoration = list.getItemDecorationAt(i);
                if (decoration instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                    // The callback is only held in the private mCallback field, which is read by
                    // reflection. A missing field throws NoSuchFieldException, which is why the
                    // method declares throws Exception.
                    java.lang.reflect.Field field = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                    field.setAccessible(true);
                    ((androidx.recyclerview.widget.ItemTouchHelper.Callback) field.get(decoration))
                            .onSwiped(list.findViewHolderForAdapterPosition(position), androidx.recyclerview.widget.ItemTouchHelper.LEFT);
                    // onSwiped is called directly with LEFT, which skips the drag gesture and its
                    // animation.
                    return;
                }
            }
            // This is reached only if no decoration is an ItemTouchHelper, that is, the screen
            // attached no swipe handler.
            throw new AssertionError("no ItemTouchHelper on the list");
        }
    }
}
