/*
 * Covers the grammar side of the app: the topic list and its packaged HTML pages, the three test
 * levels and their subject lists, searching subjects, the scored practice quiz and the random
 * question. Tests reach a screen from home with fromHome or open the intent the previous screen
 * started, then check the extras, the loaded asset URL, the rows in special_all_c and
 * sports_qdetails, and the drawable resources behind answer backgrounds. PAGES maps each topic
 * position to its asset file name. highlighted, assertMark and background turn row colours and
 * answer marks into values that can be compared.
 */
package selbetia.learnenglish.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selbetia.learnenglish.englishdictionary.view.*;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/** Grammar topics, the grammar test by level and the random grammar question. */
@RunWith(RobolectricTestRunner.class)
public class GrammarTest extends TestSupport {

    // the page of topic id 1..43 (41, "Structure of Sentences", shares 25's page)
    private static final String[] PAGES = {"word", "parts_of_speech", "noun_and_its_classification",
            "countable_uncountable_noun", "number", "gender", "pronoun_and_its_classification", "adjective",
            "comparison_of_adjectives", "verb_and_its_classification", "auxiliary_verb", "when_and_while",
            "right_form_of_verb", "finite_non_finite", "modal_aux_verb", "modal_verbs",
            "adverb_and_its_classification", "preposition", "appropr_preposition", "conjunction", "interjection",
            "sentence", "parts_of_sentences", "kind_of_sentences", "sentences_structure", "the_clause",
            "kinds_of_article", "the_case", "person", "subject_verb", "conditional_sentences", "linking_word",
            "tense", "sequence_of_tense", "completeing_sentences", "voice", "narration",
            "transformation_of_sentences", "tag_question", "mood", "sentences_structure",
            "simple_complex_compund", "punctuation"};

    // The 43 topics; each opens its page from the packaged assets, under the topic's name
    @Test
    public void grammarTopicsOpenTheirPages() throws Exception {
        GrammarCategoryActivity topics = fromHome(R.id.grammer_tv, GrammarCategoryActivity.class);
        ListView list = topics.findViewById(R.id.grammar_lv);
        List<String> names = Arrays.asList(topics.getResources().getStringArray(R.array.grammer_cat));
        // The count must equal the length of PAGES, which is indexed by position below.
        assertEquals(43, names.size());
        assertEquals(names, texts(list, R.id.word_tv));
        for (int i = 0; i < 43; i++) {
            tap(list, i);
            Intent intent = started(topics);
            // The id extra is the position plus 1, so position 0 sends id 1.
            assertEquals(i + 1, intent.getIntExtra("id", 0));
            assertEquals(names.get(i), intent.getStringExtra("item_name"));
            GrammarDetailsActivity page = open(GrammarDetailsActivity.class, intent);
            assertEquals(names.get(i), text(page.getWindow().getDecorView(), R.id.search_bar));
            WebView web = page.findViewById(R.id.grammar_details);
            // The page is loaded from the asset folder under the name held in PAGES for that
            // position.
            assertEquals("file:///android_asset/icon/" + PAGES[i] + ".html", shadowOf(web).getLastLoadedUrl());
            try (InputStream in = page.getAssets().open("icon/" + PAGES[i] + ".html")) {
                // open throws if the asset is missing, and read returns -1 only at the end of the
                // stream, so this also checks that the page has at least one byte.
                assertTrue(PAGES[i], in.read() >= 0);
            }
        }
    }

    // Each level lists its SubLevels and subjects; a subject opens its practice; on
    // reopening the level the last practised subject is highlighted
    @Test
    public void levelsListTheirSubjectsAndHighlightTheLastPractised() {
        String[] levels = {"easy", "intermediate", "advanced"};
        int[] views = {R.id.easy, R.id.intermediate, R.id.advanced};
        GrammarQuizActivity test = fromHome(R.id.grammar_quiz, GrammarQuizActivity.class);
        for (int level = 0; level < 3; level++) {
            test.findViewById(views[level]).performClick();
            Intent intent = started(test);
            assertEquals(levels[level], intent.getStringExtra("category"));
            GrammarQuizCategoryListActivity subjects = open(GrammarQuizCategoryListActivity.class, intent);
            ListView list = subjects.findViewById(R.id.list_view);
            // The expected rows are built as "SubLevel Subject" for the level, whose number is
            // passed as the text "1" to "3".
            assertEquals(rows("SELECT SubLevel || ' ' || Subject FROM special_all_c WHERE Level = ?", "" + (level + 1)),
                    numbered(list));
            // Position 1 must open subject id 2 in each level.
            tap(list, 1);
            Intent practice = started(subjects);
            assertEquals(GrammarQuizPracticeActivity.class.getName(), practice.getComponent().getClassName());
            assertEquals(2, practice.getIntExtra("id", 0));
            assertEquals(levels[level], practice.getStringExtra("levelName"));

            // The same intent is opened again; row 1, the one just tapped, must be the only
            // highlighted row. The level name is the failure message.
            list = open(GrammarQuizCategoryListActivity.class, intent).findViewById(R.id.list_view);
            assertEquals(levels[level], 1, highlighted(list));
        }
    }

    // Search filters the subjects (none matching: empty); clearing restores them and a tap
    // then opens the subject tapped
    @Test
    public void searchingSubjectsFiltersAndClearingRestoresTheTappedSubject() {
        Intent intent = new Intent().putExtra("category", "easy");
        GrammarQuizCategoryListActivity subjects = open(GrammarQuizCategoryListActivity.class, intent);
        ListView list = subjects.findViewById(R.id.list_view);
        EditText search = subjects.findViewById(R.id.search_bar);
        List<String> all = numbered(list);
        search.setText("simple");
        // Only SubLevel 3 matches "simple"; tapping filtered row 0 sends id 3, so the id follows
        // the subject and not its filtered position.
        assertEquals(List.of("3 Simple present"), numbered(list));
        tap(list, 0);
        assertEquals(3, started(subjects).getIntExtra("id", 0));
        search.setText("zzz");
        assertEquals(0, list.getAdapter().getCount());
        // The clear button empties the search text and restores the full list.
        subjects.findViewById(R.id.clear_text).performClick();
        assertEquals(all, numbered(list));
        // After the restore, positions line up again: position 3 sends id 4.
        tap(list, 3);
        assertEquals(4, started(subjects).getIntExtra("id", 0));
    }

    // Answer, right / wrong marks, next, score and progress, and the finish view at the end
    @Test
    public void practiceMarksAnswersCountsTheScoreAndFinishes() {
        Intent intent = new Intent().putExtra("levelName", "easy").putExtra("id", 1);
        GrammarQuizPracticeActivity quiz = open(GrammarQuizPracticeActivity.class, intent);
        View root = quiz.getWindow().getDecorView();
        // The "easy" level is titled with the elementary string.
        assertEquals(quiz.getString(R.string.elementary), text(root, R.id.search_bar));
        assertEquals("1 of 3", text(root, R.id.progress_bar_range));
        assertEquals("I saw ___ elephant at the zoo.", text(root, R.id.question_tv));
        assertEquals(List.of("an", "a", "the", "some"), answers(root));

        quiz.answer1.performClick(); // right: a
        assertMark(quiz, quiz.answer1, R.drawable.quiz_right_bg, true);
        assertEquals("Your Score : 1 / 3", text(root, R.id.score));
        // Once an answer is right, the other answers stop taking clicks.
        assertFalse(quiz.answer2.isClickable());

        clickText(root, "Next");
        assertEquals("2 of 3", text(root, R.id.progress_bar_range));
        assertEquals("She plays ___ piano every evening.", text(root, R.id.question_tv));
        quiz.answer1.performClick(); // wrong: the right one is c
        assertMark(quiz, quiz.answer1, R.drawable.quiz_wrong_bg, false);
        quiz.answer3.performClick(); // the right one, after a wrong try, is marked but not counted
        assertMark(quiz, quiz.answer3, R.drawable.quiz_right_bg, true);
        // Picking the right answer after a wrong one resets the wrong answer to the plain
        // background.
        assertEquals(R.drawable.quiz_answer_bg, background(quiz.answer1));
        assertEquals("Your Score : 1 / 3", text(root, R.id.score));

        clickText(root, "Next");
        quiz.answer2.performClick(); // right: b
        assertEquals("Your Score : 2 / 3", text(root, R.id.score));
        ProgressBar progress = quiz.findViewById(R.id.progress_bar);
        assertEquals("3 of 3", text(root, R.id.progress_bar_range));
        // On the last question the bar is full.
        assertEquals(progress.getMax(), progress.getProgress());
        clickText(root, "Next"); // the last question stays
        assertEquals("He is ___ honest man.", text(root, R.id.question_tv));
        clickText(root, "Finish");
        // Finish closes the quiz.
        assertTrue(quiz.isFinishing());
    }

    // The home quiz row and the test screen's random open a random question (every id the
    // pick can give is in the data); answers are marked; Next loads another
    @Test
    public void randomQuestionIsMarkedAndNextLoadsAnother() {
        // Every id from 1 to 15261 has a row with a correct answer, since both counts equal 15261;
        // the random pick therefore always finds a question.
        assertEquals(List.of("15261|15261"),
                rows("SELECT count(*), count(correctanswer) FROM sports_qdetails WHERE id BETWEEN 1 AND 15261"));
        GrammarQuizActivity test = fromHome(R.id.grammar_quiz, GrammarQuizActivity.class);
        test.findViewById(R.id.random).performClick();
        Intent fromTest = started(test);
        assertEquals("random", fromTest.getStringExtra("levelName"));
        // The random button on the test screen passes the level "random" and id 4.
        assertEquals(4, fromTest.getIntExtra("id", 0));
        assertFalse(text(open(GrammarQuizPracticeActivity.class, fromTest).getWindow().getDecorView(), R.id.question_tv).isEmpty());

        GrammarQuizPracticeActivity quiz = fromHome(R.id.linearLayoutquiz, GrammarQuizPracticeActivity.class);
        View root = quiz.getWindow().getDecorView();
        assertEquals(quiz.getString(R.string.random), text(root, R.id.search_bar));
        // Random mode hides the "n of m" counter.
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.progress_bar_range).getVisibility());
        String first = text(root, R.id.question_tv);
        // The right answer is read from the table by the question's text, as a letter from a to d.
        String right = rows("SELECT correctanswer FROM sports_qdetails WHERE question = ? LIMIT 1", first).get(0);
        TextView[] answers = {quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4};
        // The letter becomes an index, for example "c" gives 2; (r + 1) % 4 then picks a wrong
        // answer and wraps "d" (3) round to 0.
        int r = "abcd".indexOf(right);
        answers[(r + 1) % 4].performClick();
        assertMark(quiz, answers[(r + 1) % 4], R.drawable.quiz_wrong_bg, false);
        answers[r].performClick();
        assertMark(quiz, answers[r], R.drawable.quiz_right_bg, true);
        // Random mode shows no score.
        assertEquals("", text(root, R.id.score));

        String next = first;
        // The random pick can repeat a question, so Next is tried up to 30 times until the text
        // changes; every load keeps one question and clears the right mark.
        for (int i = 0; i < 30 && next.equals(first); i++) {
            clickText(root, "Next");
            next = text(root, R.id.question_tv);
            assertEquals(1, quiz.question.size());
            assertEquals(View.GONE, quiz.rightIcon.getVisibility());
        }
        assertNotEquals(first, next);
        // The new question and its first answer must belong to the same row of the table.
        assertFalse(rows("SELECT id FROM sports_qdetails WHERE question = ? AND answera = ?",
                next, quiz.answer1.getText().toString()).isEmpty());
    }

    /**
     * The right and warning icons are exclusive; which one shows depends on whether the answer was
     * right.
     */
    private static void assertMark(GrammarQuizPracticeActivity quiz, TextView answer, int background, boolean right) {
        assertEquals(background, background(answer));
        assertEquals(right ? View.VISIBLE : View.GONE, quiz.rightIcon.getVisibility());
        assertEquals(right ? View.GONE : View.VISIBLE, quiz.warnIcon.getVisibility());
    }

    private static int background(View view) {
        // getCreatedFromResId gives the resource the drawable was built from, so backgrounds are
        // compared by resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static List<String> answers(View root) {
        return List.of(text(root, R.id.answer_tv1), text(root, R.id.answer_tv2),
                text(root, R.id.answer_tv3), text(root, R.id.answer_tv4));
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    // the one highlighted row
    private static int highlighted(ListView list) {
        // found starts at -1 and stays -1 if no row has the colour.
        int colour = list.getContext().getColor(R.color.topics_background), found = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's background is read as a ColorDrawable; the assert on -1 makes a second
            // highlighted row fail.
            if (((ColorDrawable) row(list, i).getBackground()).getColor() == colour) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }
}
