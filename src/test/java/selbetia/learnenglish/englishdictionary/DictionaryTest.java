/*
 * Drives the dictionary screens under Robolectric: each test builds or opens an activity, acts on
 * its views, then checks what the views show, the intents the activity starts and the rows in the
 * database. Rows are often changed through db().database before an action to force a case, such as
 * leaving one word so that Refresh has only one to pick. The private helpers at the bottom read
 * texts, list items and RecyclerView rows, swipe a row through the ItemTouchHelper callback and
 * answer the clear-all dialog. The expected values come from the bundled word data: for example
 * "ap" matches seven words, and "apply" has id 11.
 */
package selbetia.learnenglish.englishdictionary;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import selbetia.learnenglish.englishdictionary.view.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Random word, typed and voice search, word details, favourite, history, favourites. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest extends TestSupport {

    // Refresh loads a word from the table again; tapping it opens its details, also for a word
    // without definitions
    @Test
    public void refreshShowsANewRandomWordAndTapOpensItsDetails() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Keeps whichever of the two words is not on screen now, so after Refresh the view can
        // only match if a new load really happened and not because the old text stayed.
        String keep = text(home, R.id.tvRandomWord).equals("garden") ? "calm" : "garden";
        // Leaves exactly one row, so the random pick has a single possible result.
        db().database.execSQL("DELETE FROM words WHERE word <> ?", new Object[]{keep});
        clickText(home.getWindow().getDecorView(), "Refresh");
        assertEquals(keep, text(home, R.id.tvRandomWord));
        String id = rows("SELECT id FROM words").get(0);
        // The definition shown is the first moredetails row for that word's id.
        assertEquals(rows("SELECT definition FROM moredetails WHERE id = ? LIMIT 1", id).get(0),
                text(home, R.id.tvRandomWordDefinition));
        // With every definition gone, Refresh must still show the word; this covers the path with
        // no details.
        db().database.execSQL("DELETE FROM moredetails");
        clickText(home.getWindow().getDecorView(), "Refresh");
        assertEquals(keep, text(home, R.id.tvRandomWord));
        home.findViewById(R.id.tvRandomWord).performClick();
        Intent intent = started(home);
        assertEquals(DictionaryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The id extra is read with a default of 0, so a missing extra fails unless the word's id
        // is 0.
        assertEquals(Integer.parseInt(id), intent.getIntExtra("id", 0));
        assertEquals(keep, text(open(DictionaryDetailsActivity.class, intent), R.id.details_word_Tv));
    }

    // Typing lists the words with that prefix (at most 10), or the empty state (also once the
    // text is cleared); a tap opens the word and records it once in history
    @Test
    public void typedPrefixListsWordsAndTapOpensDetailsAndRecordsHistoryOnce() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the home field starts the search activity; the typing is done there.
        home.findViewById(R.id.etSearchMain).performClick();
        DictionarySearchActivity search = open(DictionarySearchActivity.class, started(home));
        EditText field = search.findViewById(R.id.etSearch);
        ListView list = search.findViewById(R.id.listViewSearch);
        View empty = search.findViewById(R.id.linear_layout2);

        field.setText("ap");
        // The expected list is alphabetical, so both the matches and their order are checked.
        assertEquals(asList("apartment", "apologize", "appear", "appetite", "apple", "apply", "approach"), items(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        field.setText("a"); // 12 words start with "a"; posNum is unset, so 10
        assertEquals(10, list.getAdapter().getCount());
        // Two ways to lose every match: a prefix with no words, and an empty field. Setting "ap"
        // first makes the list visible, so each round tests the change back to the empty state.
        for (String cleared : new String[]{"zz", ""}) {
            field.setText("ap");
            field.setText(cleared);
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.VISIBLE, empty.getVisibility());
        }

        field.setText("appl");
        assertEquals(View.VISIBLE, list.getVisibility());
        // The same row is tapped twice; history must still hold a single row afterwards, so a
        // repeated tap adds no duplicate.
        for (int tap = 0; tap < 2; tap++) {
            // Among the "appl" matches, position 1 is "apply", after "apple".
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            Intent intent = started(search);
            assertEquals(DictionaryDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(11, intent.getIntExtra("id", 0));
            assertEquals("apply", intent.getStringExtra("word"));
            assertEquals(asList("11|apply"), rows("SELECT id, word FROM history"));
        }
    }

    // The recogniser's first result opens the search, listing the words it starts
    @Test
    public void spokenWordOpensSearchWithItsSuggestions() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ibVoiceSearchMain).performClick();
        // The recogniser is started for a result with request code 100; the test hands the result
        // back through receiveResult, as the recogniser would.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(100, asked.requestCode);
        // Two results are given; only the first, "app", may be used, because "up" would list other
        // words.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(asList("app", "up")));
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, result);
        Intent intent = started(home);
        assertEquals("app", intent.getStringExtra("word"));
        ListView list = open(DictionarySearchActivity.class, intent).findViewById(R.id.listViewSearch);
        assertEquals(View.VISIBLE, list.getVisibility());
        // "apartment" and "apologize" drop out because they start with "ap" but not with "app".
        assertEquals(asList("appear", "appetite", "apple", "apply", "approach"), items(list));
    }

    // A device without a recogniser gets a toast
    @Test
    public void voiceSearchWithoutRecogniserShowsToast() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // checkActivities(true) makes starting an activity that nothing resolves fail, as on a
        // device without a recogniser.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.ibVoiceSearchMain).performClick();
        assertEquals("Sorry your device not supported", ShadowToast.getTextOfLatestToast());
    }

    // One row per sense, the synonyms/antonyms footer, and listen speaks the word
    @Test
    public void detailsShowEverySenseAndFooterAndListenSpeaksTheWord() {
        DictionaryDetailsActivity details = details(2, "accept");
        assertEquals("accept", text(details, R.id.details_word_Tv));
        ListView list = details.findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount()); // two senses and the footer
        View first = row(list, 0), second = row(list, 1), footer = row(list, 2);
        assertEquals("1.", text(first, R.id.serial_no));
        // The part of speech is shown in brackets with a trailing space.
        assertEquals("(verb) ", text(first, R.id.type_tv));
        assertEquals("to take something that someone offers you", text(first, R.id.definition_tv));
        assertEquals("He accepted the gift with a smile.", text(first, R.id.example_tv));
        // Inside a sense the synonyms appear as stored, joined by commas only, while the footer at
        // the bottom joins its words with ", ".
        assertEquals("take,receive", text(first, R.id.synonyms_tv));
        assertEquals("get", text(first, R.id.hypernyms_tv));
        assertEquals("refuse", text(first, R.id.antonyms_tv));
        assertEquals(View.GONE, first.findViewById(R.id.hyponyms_card_view).getVisibility());
        assertEquals("2.", text(second, R.id.serial_no));
        assertEquals("to agree that something is true", text(second, R.id.definition_tv));
        // A sense without hypernyms hides that card, while the first sense shows it.
        assertEquals(View.GONE, second.findViewById(R.id.hypernyms_card_view).getVisibility());
        assertEquals("take, receive, admit", text(footer, R.id.synonyms_details_tv));
        assertEquals("refuse, reject", text(footer, R.id.antonyms_details_tv));

        // Tapping twice checks that a new engine replaces the old one and that the old one is shut
        // down.
        details.findViewById(R.id.word_listen_icon).performClick();
        TextToSpeech firstEngine = details.tts;
        details.findViewById(R.id.word_listen_icon).performClick();
        assertTrue("the first tap's engine is shut down", shadowOf(firstEngine).isShutdown());
        ShadowTextToSpeech tts = shadowOf(details.tts);
        // The shadow engine does not call its init listener itself; calling it with SUCCESS here
        // is what makes the word get spoken in the default locale.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("accept", tts.getLastSpokenText());
        assertEquals(Locale.getDefault(), tts.getCurrentLanguage());
    }

    // A word without synonyms/antonyms lists hides those cards and the footer's headings
    @Test
    public void emptyColumnsHideTheirCardsAndFooter() {
        // Word id 10, "apple", has hypernyms but no synonyms, hyponyms or antonyms.
        ListView list = details(10, "apple").findViewById(R.id.list_view);
        View sense = row(list, 0), footer = row(list, 1);
        assertEquals(View.VISIBLE, sense.findViewById(R.id.hypernyms_card_view).getVisibility());
        for (int card : new int[]{R.id.synonyms_card_view, R.id.hyponyms_card_view, R.id.antonyms_card_view}) {
            assertEquals(View.GONE, sense.findViewById(card).getVisibility());
        }
        for (int view : new int[]{R.id.synonyms_tv, R.id.synonyms_details_tv, R.id.antonyms_tv, R.id.antonyms_details_tv}) {
            assertEquals(View.GONE, footer.findViewById(view).getVisibility());
        }
    }

    // Add saves the word and swaps the icons; remove deletes it; a reopened word shows its state
    @Test
    public void favouriteIconsAddAndRemoveTheWord() {
        DictionaryDetailsActivity details = details(5, "answer");
        assertFavouriteIcons(details, false);
        details.findViewById(R.id.word_favourite_iv).performClick();
        // The favourite row and the icons are checked only after idle(), so work queued by the
        // click has run.
        idle();
        assertEquals(asList("5|answer"), rows("SELECT id, word FROM favorite"));
        assertFavouriteIcons(details, true);
        // The confirmation is looked up as text anywhere in the window.
        assertNotNull(findText(details.getWindow().getDecorView(), "answer added to favorites"));

        // A newly opened details screen must read the saved favourite state from the table and
        // show the remove icon.
        details = details(5, "answer");
        assertFavouriteIcons(details, true);
        details.findViewById(R.id.word_favourite_remove).performClick();
        idle();
        assertEquals(Collections.emptyList(), rows("SELECT id FROM favorite"));
        assertFavouriteIcons(details, false);
        assertNotNull(findText(details.getWindow().getDecorView(), "answer removed from favorites"));
        // After removal, a fresh screen shows the add icon again.
        assertFavouriteIcons(details(5, "answer"), false);
    }

    // Newest first, tap opens the word, swipe deletes one row, clear all asks first
    @Test
    public void historyListsNewestFirstOpensSwipesAndClears() {
        // The dates 1, 2 and 3 make "calm" the newest, so the list order is calm, appear, accept.
        addRows("history");
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals("History", text(screen, R.id.search_bar));
        RecyclerView list = screen.findViewById(R.id.list_view);
        assertEquals(asList("calm", "appear", "accept"), words(list));
        // Row 1 is "appear", which has id 8.
        opensDetails(screen, list, 1, 8, "appear");

        swipe(list, 1); // a middle row
        assertEquals(asList("calm", "accept"), words(list));
        // The swipe deletes from the table as well as from the list; only the swiped word is gone.
        assertEquals(asList("14|calm", "2|accept"), rows("SELECT id, word FROM history ORDER BY date DESC"));

        // Cancel must leave both the rows and the list as they were.
        clearAll(screen, "Clear all history?", R.id.cancel_tv);
        assertEquals(2, rows("SELECT id FROM history").size());
        assertEquals(asList("calm", "accept"), words(list));
        clearAll(screen, "Clear all history?", R.id.clear_tv);
        assertEquals(Collections.emptyList(), rows("SELECT id FROM history"));
        assertEquals(Collections.emptyList(), words(list));
    }

    // The same on favourites, and the list reloads when the user comes back to it
    @Test
    public void favouritesListOpensSwipesReloadsOnReturnAndClears() {
        addRows("favorite");
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity screen = controller.get();
        assertEquals("Favorites", text(screen, R.id.search_bar));
        RecyclerView list = screen.findViewById(R.id.list_view);
        assertEquals(asList("calm", "appear", "accept"), words(list));

        swipe(list, 1);
        assertEquals(asList("calm", "accept"), words(list));
        assertEquals(asList("14|calm", "2|accept"), rows("SELECT id, word FROM favorite ORDER BY date DESC"));

        DictionaryDetailsActivity details = opensDetails(screen, list, 0, 14, "calm");
        // The favourites screen is paused and stopped, as when the details screen covers it; the
        // removal then happens while it is in the background.
        controller.pause().stop();
        details.findViewById(R.id.word_favourite_remove).performClick();
        // Coming back must reload the list from the table, so the word removed in details is gone.
        controller.restart().start().resume();
        list = screen.findViewById(R.id.list_view);
        assertEquals(asList("accept"), words(list));

        clearAll(screen, "Clear all favorites?", R.id.cancel_tv);
        assertEquals(asList("accept"), words(list));
        clearAll(screen, "Clear all favorites?", R.id.clear_tv);
        assertEquals(Collections.emptyList(), rows("SELECT id FROM favorite"));
        assertEquals(Collections.emptyList(), words(list));
    }

    /**
     * Opens details directly with the same two extras, "id" and "word", that the list screens put.
     */
    static DictionaryDetailsActivity details(int id, String word) {
        return open(DictionaryDetailsActivity.class, new Intent().putExtra("id", id).putExtra("word", word));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The search adapter's items are read as strings, in adapter order.
     */
    static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add((String) list.getAdapter().getItem(i));
        return items;
    }

    /**
     * A null convertView makes the adapter build a fresh row, so rows can be read without any
     * layout pass.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The add and remove icons are exclusive: exactly one is visible for each state.
     */
    private static void assertFavouriteIcons(DictionaryDetailsActivity details, boolean favourite) {
        assertEquals(favourite ? View.GONE : View.VISIBLE, details.findViewById(R.id.word_favourite_iv).getVisibility());
        assertEquals(favourite ? View.VISIBLE : View.GONE, details.findViewById(R.id.word_favourite_remove).getVisibility());
    }

    // three rows, "calm" the newest
    private static void addRows(String table) {
        // Each row is id, word, date; the dates rise in the order accept, appear, calm.
        Object[][] rows = {{2, "accept", 1}, {8, "appear", 2}, {14, "calm", 3}};
        // The table name is concatenated into the SQL, since only values can be bound; it is only
        // called here with "history" or "favorite".
        for (Object[] row : rows) db().database.execSQL("INSERT INTO " + table + " (id, word, date) VALUES (?, ?, ?)", row);
    }

    /** The rows the list shows once its animations have run. */
    private static List<String> words(RecyclerView list) {
        // Measuring and laying out at 480 by 1600 makes the RecyclerView create its child views;
        // without that, getChildCount could be 0 and the list would look empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> words = new ArrayList<>();
        // Only laid-out children are read; the three rows used here fit in the 1600-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) words.add(text(list.getChildAt(i), R.id.wordTv));
        return words;
    }

    private static DictionaryDetailsActivity opensDetails(Activity screen, RecyclerView list, int position, int id, String word) {
        // Lays the list out first, since findViewHolderForAdapterPosition only finds rows that
        // have a view.
        words(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = started(screen);
        assertEquals(id, intent.getIntExtra("id", 0));
        assertEquals(word, intent.getStringExtra("word"));
        DictionaryDetailsActivity details = open(DictionaryDetailsActivity.class, intent);
        assertEquals(word, text(details, R.id.details_word_Tv));
        return details;
    }

    /** Swipes a row away through the callback of the list's ItemTouchHelper. */
    private static void swipe(RecyclerView list, int position) {
        // Lays the list out first, so the view holder at the position exists when it is passed to
        // onSwiped.
        words(list);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                try {
                    // mCallback is a private field of ItemTouchHelper; reading it lets the test
                    // call onSwiped directly, with LEFT, instead of faking a drag gesture.
                    Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                    callback.setAccessible(true);
                    ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                            .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
                    // The first ItemTouchHelper found is the one used.
                    return;
                } catch (ReflectiveOperationException e) {
                    // A failure to reach the field becomes a test failure instead of a checked
                    // exception.
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no ItemTouchHelper on the list");
    }

    /** Opens the clear-all dialog, checks its question and taps one of its buttons. */
    private static void clearAll(Activity screen, String question, int button) {
        screen.findViewById(R.id.clear_btn).performClick();
        // The latest dialog is the one just opened by the tap on clear_btn.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, ((TextView) dialog.findViewById(R.id.all_delete_tv)).getText().toString());
        dialog.findViewById(button).performClick();
        // Both buttons must close the dialog; the caller then checks whether the rows were kept or
        // cleared.
        assertFalse(dialog.isShowing());
    }
}
