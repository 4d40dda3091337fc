/*
 * Robolectric tests for the vocabulary screens: the hub, the 5000-word, IELTS advanced and daily
 * word lists, irregular verbs, phrasal verbs, phrases and proverbs, plus a night-mode check that
 * also covers the idiom screens. Each test builds an activity, reads the rendered rows from its
 * list adapter and compares them with rows queried from the matching table, then drives search,
 * listen and favourite actions. The starAndRemove and favourites helpers run the same favourite
 * flow on the advanced-word and daily-word screens. Each pair of calls differs only in the screen
 * classes and the SQL that reads that table's favourite state.
 */
package selbetia.learnenglish.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static selbetia.learnenglish.englishdictionary.IdiomsTest.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selbetia.learnenglish.englishdictionary.view.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest extends TestSupport {

    // The vocabulary tile opens the hub; its five cards open the five word-list screens
    @Test
    public void vocabularyHubOpensItsFiveScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.vocabulary_tv).performClick();
        // The hub is built from the intent the home tile actually started, so the test follows the
        // real launch path instead of a fresh intent.
        VocabularyActivity hub = Robolectric.buildActivity(VocabularyActivity.class, started(home)).setup().get();
        // Each pair holds a card view id and the activity class that card must start; the Object
        // array is why both entries are cast below.
        Object[][] cards = {
                {R.id.five_thousand_card_view, Vocabulary5thousandActivity.class},
                {R.id.daily_words_card_view, DailywordsActivity.class},
                {R.id.daily_words_favorite_card_view, DailyWordsFavoriteActivity.class},
                {R.id.ielts_advanced_card_view, IeltsAdvancedActivity.class},
                {R.id.ielts_advanced_favorite_card_view, IlsAdvancedFavoriteActivity.class},
        };
        for (Object[] card : cards) {
            hub.findViewById((Integer) card[0]).performClick();
            // started(hub) returns the intent the click fired, and its component must name the
            // expected class.
            Intent intent = started(hub);
            assertEquals(((Class<?>) card[1]).getName(), intent.getComponent().getClassName());
            // Building the target activity with the captured intent checks that it sets up from
            // that intent without throwing.
            Robolectric.buildActivity(((Class<?>) card[1]).asSubclass(Activity.class), intent).setup();
        }
    }

    // 5000 words with definitions and types; prefix search and clear; listen
    @Test
    public void fiveThousandWordsSearchAndListen() {
        Vocabulary5thousandActivity screen = Robolectric.buildActivity(Vocabulary5thousandActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewSearch);
        // The query has no ORDER BY, so the screen must list the words in the table's own row
        // order.
        assertEquals(rows("SELECT keyword FROM vocabulary5000words"), texts(list, R.id.word_tv));
        assertEquals(rows("SELECT definition FROM vocabulary5000words"), texts(list, R.id.definition_tv));
        assertEquals(rows("SELECT type FROM vocabulary5000words"), texts(list, R.id.word_type));
        // The prefix "br" leaves only "bridge" among the listed words, so the filtered list has
        // exactly one row.
        type(screen, "br");
        assertEquals(Arrays.asList("bridge"), texts(list, R.id.word_tv));
        assertEquals("bridge", speak(row(list, 0)));
        clear(screen);
        // Clearing the search must restore the full unfiltered list of five rows.
        assertEquals(5, list.getAdapter().getCount());
    }

    // IELTS advanced words: list by word, prefix search and clear, listen
    @Test
    public void advancedWordsSearchAndListen() {
        IeltsAdvancedActivity screen = Robolectric.buildActivity(IeltsAdvancedActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewSearch);
        // ORDER BY word means this screen must sort its rows alphabetically.
        assertEquals(rows("SELECT word FROM ilsadvancedwords ORDER BY word"), texts(list, R.id.word_tv));
        // Position 2 in the sorted order is the row whose example sentence uses "mitigate", so its
        // meaning, example and type are checked directly.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("to make something bad less serious", text(row, R.id.meaning_tv));
        assertEquals("Planting trees can mitigate the effects of floods.", text(row, R.id.example_tv));
        assertEquals("verb", text(row, R.id.word_type));
        type(screen, "s");
        // Prefix "s" keeps two words, and index 1 of that filtered list is "substantial", which
        // listen must speak.
        assertEquals(Arrays.asList("scrutiny", "substantial"), texts(list, R.id.word_tv));
        assertEquals("substantial", speak(row(list, 1)));
        // No word matches here, so the adapter must report zero rows, and clear must still bring
        // back all five.
        type(screen, "x");
        assertEquals(0, list.getAdapter().getCount());
        clear(screen);
        assertEquals(5, list.getAdapter().getCount());
    }

    // The star sets is_favorite (kept when the row is recycled); the remove icon clears it
    @Test
    public void advancedWordStarAndRemove() {
        // The query reads one word's favourite column, with the ? bound to the word the helper
        // starred.
        starAndRemove(IeltsAdvancedActivity.class, "SELECT is_favorite FROM ilsadvancedwords WHERE word = ?");
    }

    // Favourites newest first; remove icon and swipe remove exactly that word; clear all
    @Test
    public void advancedFavouritesRemoveSwipeAndClearAll() throws Exception {
        // Rows count as favourites when either column is nonzero. Sorting by word makes the
        // comparison independent of the order in which the words were starred.
        favourites(IeltsAdvancedActivity.class, IlsAdvancedFavoriteActivity.class,
                "SELECT word FROM ilsadvancedwords WHERE is_favorite != 0 OR date != 0 ORDER BY word");
    }

    // Daily words with up to three meanings and usages (an empty one hidden); search; listen
    @Test
    public void dailyWordsShowTheirMeaningsSearchAndListen() {
        DailywordsActivity screen = Robolectric.buildActivity(DailywordsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewSearch);
        assertEquals(rows("SELECT word FROM dailywords ORDER BY word"), texts(list, R.id.word_tv));
        // Index 3 in alphabetical order is "hurry", which has all three meanings, so its third
        // meaning block must stay visible.
        View hurry = list.getAdapter().getView(3, null, list);
        assertEquals("a need to do something fast", text(hurry, R.id.meaning_2));
        assertEquals("Please do not hurry me.", text(hurry, R.id.usage_3));
        assertEquals(View.VISIBLE, hurry.findViewById(R.id.mmeaning_3).getVisibility());
        View borrow = list.getAdapter().getView(1, null, list);
        assertEquals("Can I borrow your pen?", text(borrow, R.id.usage_1));
        // "borrow" has only one meaning and usage, so the second and third slots must be GONE and
        // take no space, not just INVISIBLE.
        for (int id : new int[]{R.id.meaning_2, R.id.usage_2, R.id.mmeaning_3, R.id.usage_3}) {
            assertEquals(View.GONE, borrow.findViewById(id).getVisibility());
        }
        type(screen, "b");
        assertEquals(Arrays.asList("bargain", "borrow"), texts(list, R.id.word_tv));
        assertEquals("borrow", speak(row(list, 1)));
        clear(screen);
        assertEquals(5, list.getAdapter().getCount());
    }

    // The star sets fav (kept when the row is recycled); the remove icon clears it
    @Test
    public void dailyWordStarAndRemove() {
        starAndRemove(DailywordsActivity.class, "SELECT fav FROM dailywords WHERE word = ?");
    }

    // Favourites newest first; remove icon and swipe remove exactly that word; clear all
    @Test
    public void dailyFavouritesRemoveSwipeAndClearAll() throws Exception {
        favourites(DailywordsActivity.class, DailyWordsFavoriteActivity.class,
                "SELECT word FROM dailywords WHERE fav != 0 OR date != 0 ORDER BY word");
    }

    // The five forms and the HTML definition; search by base form; listen speaks it
    @Test
    public void irregularVerbsShowFormsSearchAndListen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.irregular_verb_tv).performClick();
        IrregularverbsActivity screen = Robolectric.buildActivity(IrregularverbsActivity.class, started(home)).setup().get();
        ListView list = screen.findViewById(R.id.listViewSearch);
        // No ORDER BY here either, so position 3 in table order is "choose".
        assertEquals(rows("SELECT baseform FROM iverbsfulll"), texts(list, R.id.word_tv));
        View choose = list.getAdapter().getView(3, null, list);
        assertEquals(Arrays.asList("choose", "chose", "chosen", "chooses", "choosing"), Arrays.asList(
                text(choose, R.id.word_tv), text(choose, R.id.past_simple_tv), text(choose, R.id.past_participle_tv),
                text(choose, R.id._3rd_person_singular_tv), text(choose, R.id.gerund_tv)));
        // The stored HTML definition must show as plain text, with the word, meaning and example
        // joined as shown.
        assertEquals("choose: to decide which one you want. Choose a colour you like.", text(choose, R.id.definition_tv));
        type(screen, "br");
        assertEquals(Arrays.asList("break", "bring"), texts(list, R.id.word_tv));
        assertEquals("bring", speak(row(list, 1)));
        clear(screen);
        // The irregular-verb table holds six rows, one more than the word lists.
        assertEquals(6, list.getAdapter().getCount());
    }

    // Phrasal verbs, phrases (**newline** as a line break) and proverbs (HTML); listen
    @Test
    public void phrasalVerbsPhrasesAndProverbsListAndListen() {
        // These three screens use the list_view id instead of listViewSearch.
        ListView phrasal = Robolectric.buildActivity(PhrasalverbActivity.class).setup().get().findViewById(R.id.list_view);
        assertEquals(rows("SELECT word FROM phrasal_verbs"), texts(phrasal, R.id.word_tv));
        assertEquals(rows("SELECT meaning FROM phrasal_verbs"), texts(phrasal, R.id.meaning_tv));
        assertEquals(rows("SELECT example FROM phrasal_verbs"), texts(phrasal, R.id.example_tv));
        assertEquals("go on", speak(row(phrasal, 1)));

        ListView phrases = Robolectric.buildActivity(PhraseActivity.class).setup().get().findViewById(R.id.list_view);
        assertEquals(rows("SELECT word FROM phrases"), texts(phrases, R.id.word_tv));
        View inTheEnd = phrases.getAdapter().getView(1, null, phrases);
        // Each **newline** marker in the stored text must appear as a real \n line break.
        assertEquals("finally, after a long time\nafter thinking about everything", text(inTheEnd, R.id.meaning_tv));
        assertEquals("The train arrived on time.\nPlease be on time for class.",
                text(phrases.getAdapter().getView(2, null, phrases), R.id.example_tv));
        assertEquals("in the end", speak(row(phrases, 1)));

        ListView proverbs = Robolectric.buildActivity(ProverbsActivity.class).setup().get().findViewById(R.id.list_view);
        assertEquals(4, proverbs.getAdapter().getCount());
        View first = proverbs.getAdapter().getView(0, null, proverbs);
        assertEquals("Practice makes perfect.", text(first, R.id.word_tv));
        // The proverb's example field shows its meaning and its example sentence on two lines.
        assertEquals("If you do something often, you get better at it.\nPlay a little piano every day: practice makes perfect.",
                text(first, R.id.example_tv));
        assertEquals("Better late than never.", speak(row(proverbs, 1)));
    }

    // With night_mode saved on, each screen of this part opens in night mode with its night colours
    @Test
    public void screensOpenInNightModeWhenItIsSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The day colour is read from the application context before night mode is saved, so it is
        // the default non-night value.
        int day = app.getColor(R.color.backgroundcolor);
        // commit() writes synchronously, so the flag is stored before the first activity starts.
        app.getSharedPreferences("filename", Context.MODE_PRIVATE).edit().putBoolean("night_mode", true).commit();
        List<Class<? extends Activity>> screens = Arrays.asList(IdiomsActivity.class, IdiomsCategoryActivity.class,
                AllIdiomActivity.class, IdiomsFavoriteActivity.class, VocabularyActivity.class,
                Vocabulary5thousandActivity.class, DailywordsActivity.class, DailyWordsFavoriteActivity.class,
                IeltsAdvancedActivity.class, IlsAdvancedFavoriteActivity.class, IrregularverbsActivity.class,
                PhrasalverbActivity.class, PhraseActivity.class, ProverbsActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // One intent serves all fourteen screens, carrying the extra under the key as it is
            // spelled.
            Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("actvitycheck", "allidioms")).setup().get();
            // The default night mode is process-wide, so it is checked again after each screen
            // starts.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // Masking uiMode keeps only the night bits, so the check ignores the other
            // configuration flags.
            assertEquals(screen.getSimpleName(), Configuration.UI_MODE_NIGHT_YES,
                    activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            int night = activity.getColor(R.color.backgroundcolor);
            // If the colour resource did not differ by mode, the background check below would pass
            // even with night mode off.
            assertNotEquals(day, night);
            // The first child of the content frame is the root of the screen's inflated layout.
            View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // The cast expects the root background to be a plain ColorDrawable.
            assertEquals(screen.getSimpleName(), night, ((ColorDrawable) root.getBackground()).getColor());
        }
    }

    /** Stars the second row: icons, snackbar, column; scrolled away and back it stays; remove clears it. */
    private static void starAndRemove(Class<? extends Activity> screen, String favouriteOf) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.listViewSearch);
        // The second row is used, so a later scroll to row 4 can push it off screen.
        View row = row(list, 1);
        String word = text(row, R.id.word_tv);
        row.findViewById(R.id.word_favourite_iv).performClick();
        // idle() runs before the checks, so whatever the click posted has taken effect by then.
        idle();
        assertEquals(View.GONE, row.findViewById(R.id.word_favourite_iv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.word_favourite_remove).getVisibility());
        assertNotNull(findText(activity.getWindow().getDecorView(), word + " added to favorites"));
        // The bound query returns the column as text, so a starred word reads "1".
        assertEquals("1", rows(favouriteOf, word).get(0));

        // Scrolling to row 4 must move row 1 off screen (first visible position above 1). The next
        // row(list, 1) then gets a rebuilt view, whose star state can only come from the stored
        // data.
        row(list, 4);
        assertTrue(list.getFirstVisiblePosition() > 1);
        row = row(list, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.word_favourite_remove).getVisibility());
        // The remove tap goes on the rebuilt view, not the one that was first clicked.
        row.findViewById(R.id.word_favourite_remove).performClick();
        idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.word_favourite_iv).getVisibility());
        assertNotNull(findText(activity.getWindow().getDecorView(), word + " removed from favorites"));
        assertEquals("0", rows(favouriteOf, word).get(0));
        // A second scroll and rebuild shows that the cleared state is also what a recycled row
        // displays.
        row(list, 4);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.word_favourite_iv).getVisibility());
    }

    /**
     * Stars the first four words of the list screen, then on the favourites screen: newest first,
     * the remove icon on a middle row and a swipe each remove exactly that word, listen, clear all.
     */
    private static void favourites(Class<? extends Activity> listScreen, Class<? extends Activity> favouriteScreen,
                                   String favouriteWords) throws Exception {
        ListView all = Robolectric.buildActivity(listScreen).setup().get().findViewById(R.id.listViewSearch);
        List<String> words = texts(all, R.id.word_tv).subList(0, 4);
        // The four words are starred in list order, so words[3] is the newest favourite and must
        // appear first.
        for (int i = 0; i < 4; i++) row(all, i).findViewById(R.id.word_favourite_iv).performClick();
        Activity screen = Robolectric.buildActivity(favouriteScreen).setup().get();
        RecyclerViewRows list = new RecyclerViewRows(screen.findViewById(R.id.list_view));
        // The expected favourites order is the starring order reversed.
        List<String> newestFirst = new java.util.ArrayList<>(words);
        Collections.reverse(newestFirst);
        assertEquals(newestFirst, list.words());

        // Index 1 on the favourites screen is words[2], the second newest.
        View remove = list.view(1).findViewById(R.id.word_favourite_remove);
        remove.performClick();
        remove.performClick(); // a second tap before the row has gone removes nothing more
        // Worked case: after the removal, the screen shows words 3, 1, 0. The table, sorted by
        // word, holds words 0, 1 and 3.
        newestFirst.remove(1);
        assertEquals(newestFirst, list.words());
        assertEquals(Arrays.asList(words.get(0), words.get(1), words.get(3)), rows(favouriteWords));

        // A swipe on index 1 removes words[1], leaving words 3 and 0 on screen.
        list.swipe(1);
        newestFirst.remove(1);
        assertEquals(newestFirst, list.words());
        assertEquals(Arrays.asList(words.get(0), words.get(3)), rows(favouriteWords));
        // words[0] is now at index 1, so listen must speak it.
        assertEquals(words.get(0), speak(list.view(1)));

        screen.findViewById(R.id.clear_btn).performClick();
        // Cancel in the confirm dialog must leave both the screen and the table with two
        // favourites.
        clickText(dialogView(), "Cancel");
        assertEquals(2, list.words().size());
        assertEquals(2, rows(favouriteWords).size());
        screen.findViewById(R.id.clear_btn).performClick();
        // Clear must empty both the favourites list and the matching rows in the table.
        clickText(dialogView(), "Clear");
        assertEquals(0, list.words().size());
        assertEquals(0, rows(favouriteWords).size());
    }
}
