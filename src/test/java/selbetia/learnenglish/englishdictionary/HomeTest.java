/*
 * Robolectric tests of the home screen, run against the app's own database through TestSupport's
 * rows. The first test checks the header: today's date, the random word and the definition stored
 * for that word. The second clicks every tile and the Settings row, checks which screen each click
 * targets, and builds that screen from the same Intent to show it starts. The third checks the
 * extras sent by the quiz row and the search box.
 */
package selbetia.learnenglish.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selbetia.learnenglish.englishdictionary.view.*;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

    private MainActivity home() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and its click listeners are set before the test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Today's date, a random word of the words table and that word's first definition
    @Test
    public void startShowsDateRandomWordAndItsDefinition() {
        MainActivity home = home();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((TextView) home.findViewById(R.id.tvCurrentDate)).getText().toString());
        String word = ((TextView) home.findViewById(R.id.tvRandomWord)).getText().toString();
        // get(0) fails if the shown word is not in the words table, so this line also proves the
        // word came from that table.
        String id = rows("SELECT id FROM words WHERE word = ?", word).get(0);
        // The query has LIMIT 1 and no ORDER BY, so the expected text is the one row SQLite
        // returns first for that id.
        assertEquals(rows("SELECT definition FROM moredetails WHERE id = ? LIMIT 1", id).get(0),
                ((TextView) home.findViewById(R.id.tvRandomWordDefinition)).getText().toString());
        // The cursor returns text, so the id is parsed before it is compared with the activity's
        // int field.
        assertEquals(Integer.parseInt(id), home.randomWordId);
    }

    // Every tile and menu row opens its screen, with its extras, and that screen opens
    @Test
    public void tilesAndMenuRowsOpenTheirScreens() {
        // Each pair holds a clicked view id and the screen it must start. The array is Object[][],
        // which is why the loop casts both parts.
        Object[][] tiles = {
                {R.id.grammer_tv, GrammarCategoryActivity.class},
                {R.id.conversation_tv, ConversationCategoryActivity.class},
                {R.id.vocabulary_tv, VocabularyActivity.class},
                {R.id.everyday_sentence, EverydaySentencesCatActivity.class},
                {R.id.everyday_sentence_practice, EverydaySentencePracticeCategoryActivity.class},
                {R.id.grammar_quiz, GrammarQuizActivity.class},
                {R.id.more_sentences, MoreSentencesActivity.class},
                {R.id.irregular_verb_tv, IrregularverbsActivity.class},
                {R.id.phrasal_verb_tv, PhrasalverbActivity.class},
                {R.id.idioms_tv, IdiomsActivity.class},
                {R.id.phrase_Tv, PhraseActivity.class},
                {R.id.eng_proverbs_Tv, ProverbsActivity.class},
                {R.id.linearLayoutHistory, HistoryActivity.class},
                {R.id.linearLayoutFavorite, FavoriteActivity.class},
                {R.id.linearLayoutquiz, GrammarQuizPracticeActivity.class},
                {R.id.etSearchMain, DictionarySearchActivity.class},
        };
        // One home screen serves every click. started() takes the next Intent from the shadow's
        // queue, so each click's Intent is consumed before the next click.
        MainActivity home = home();
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            Intent intent = started(home);
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            // The target is built with the Intent the home screen sent, so a screen that reads a
            // missing or wrong extra fails here.
            opens(intent);
        }
        // The Settings row has no id in the table above, so it is found by its visible text
        // anywhere in the window.
        clickText(home.getWindow().getDecorView(), "Settings");
        Intent settings = started(home);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        opens(settings);
    }

    // The extras the quiz row and the search box send
    @Test
    public void quizRowAndSearchBoxSendTheirExtras() {
        MainActivity home = home();
        home.findViewById(R.id.linearLayoutquiz).performClick();
        Intent quiz = started(home);
        assertEquals("random", quiz.getStringExtra("levelName"));
        // getIntExtra falls back to 0, so a missing "id" extra fails against 4 instead of passing
        // silently.
        assertEquals(4, quiz.getIntExtra("id", 0));
        home.findViewById(R.id.etSearchMain).performClick();
        assertEquals("normalsearch", started(home).getStringExtra("word"));
    }

    private static void opens(Intent intent) {
        try {
            // The class is loaded by the name in the Intent. asSubclass throws ClassCastException
            // if it is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The message names the screen, so a failure shows which tile's target finished
            // straight away.
            assertTrue(intent.getComponent().getClassName(), !screen.isFinishing());
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an AssertionError, so the helper needs no
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
