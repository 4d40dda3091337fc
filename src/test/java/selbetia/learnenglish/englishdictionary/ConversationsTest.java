/*
 * Each test opens a screen with Robolectric, from its home tile or directly, and compares the list
 * rows with CATEGORIES or with SQL run on the same tables. A tap is checked only up to the Intent
 * it starts. CATEGORIES must stay in the same order as R.array.categories, because row i is
 * compared with CATEGORIES[i]. The helpers build the conversation list from a "hint" extra, read a
 * row through the adapter, and read row highlights from their background colour.
 */
package selbetia.learnenglish.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selbetia.learnenglish.englishdictionary.view.*;

import java.util.ArrayList;
import java.util.List;

/** Conversations, everyday sentences, sentence practice and more sentences, each up to the
 * Intent that opens its detail screen (whose content is hidden, see README). */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest extends TestSupport {

    // label of R.array.categories, its table, its icon
    private static final Object[][] CATEGORIES = {
            {"Education", "education_conversation", R.drawable.ic_education},
            {"Daily Life", "daily_life_conversation", R.drawable.ic_daily_life},
            {"House and Home", "housing_conversation", R.drawable.ic_home},
            {"Family", "family_conversation", R.drawable.ic_family},
            {"Shopping", "shopping_conversation", R.drawable.ic_shopping},
            {"Health", "health_conversation", R.drawable.ic_health},
            {"Food and Restaurant", "foodnr_conversation", R.drawable.ic_food},
            {"Travel - Transport - Vacation - Direction", "trvd_conversation", R.drawable.ic_transport},
            {"Environment - Weather - Climate", "environmentnwnc_conversation", R.drawable.ic_enviroment_nature},
            {"Work - Jobs - Office", "worknjno_conversation", R.drawable.ic_work},
            {"Entertainment - Media", "entertainmentnmedia_conversation", R.drawable.ic_entertainment},
            {"Special Events", "speciale_conversation", R.drawable.ic_special_events},
            {"Money - Bank", "moneynbank_conversation", R.drawable.ic_money},
            {"Communication - Time", "communicationnt_conversation", R.drawable.ic_communication},
            {"Sports and Fitness", "sportsnf_conversation", R.drawable.ic_sports_gymnastics},
            {"Fashion - Clothes", "fashionnc_conversation", R.drawable.ic_fashion},
            {"Friendship - Memory - Emotions", "friendshipnmne_conversation", R.drawable.ic_friendship},
    };

    // The home tile opens the 17 categories with their icons; a tap opens the category's list
    @Test
    public void conversationTileListsSeventeenCategoriesWithIconsAndOpensOne() {
        // The count 17 appears both in the assertion and as the loop bound, and it must equal
        // CATEGORIES.length. Adding a category means changing both numbers and adding a CATEGORIES
        // entry.
        ConversationCategoryActivity categories = fromHome(R.id.conversation_tv, ConversationCategoryActivity.class);
        ListView list = categories.findViewById(R.id.conversation_lv);
        assertEquals(17, list.getAdapter().getCount());
        for (int i = 0; i < 17; i++) {
            View row = row(list, i);
            assertEquals(CATEGORIES[i][0], text(row, R.id.conversation_tv));
            ImageView icon = row.findViewById(R.id.image_view);
            // This checks which drawable resource the icon was created from, not how it looks. Two
            // icons that look alike but come from different resources still fail.
            assertEquals(CATEGORIES[i][2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            tap(list, i);
            Intent intent = started(categories);
            assertEquals(ConversationListActivity.class.getName(), intent.getComponent().getClassName());
            // The "hint" extra holds the category label. conversations() sends the same extra to
            // open a category list without going through this screen.
            assertEquals(CATEGORIES[i][0], intent.getStringExtra("hint"));
        }
    }

    // Each label lists its own table's titles; a tap saves the progress, opens the details
    // with "id" and "convers_cat", and on reopening the category that title is highlighted
    @Test
    public void eachCategoryListsItsTitlesAndHighlightsTheLastOpenedOnReopening() {
        // For each category the list screen is built three times: to read its titles, to tap row
        // 1, and as a new instance whose highlight can only come from progress saved by that tap.
        for (Object[] category : CATEGORIES) {
            String label = (String) category[0], table = (String) category[1];
            ListView list = conversations(label).findViewById(R.id.conversation_lv);
            // The label is the assertion message, so a failure names the category. The expected
            // titles come from the category's own table, not from fixed strings.
            assertEquals(label, rows("SELECT title FROM " + table), texts(list, R.id.conversation_tv));
            assertEquals(label, text(row(list, 0), R.id.conversation_categ));

            ConversationListActivity screen = conversations(label);
            list = screen.findViewById(R.id.conversation_lv);
            tap(list, 1);
            Intent details = started(screen);
            assertEquals(ConversationDetailsActivity.class.getName(), details.getComponent().getClassName());
            // Tapping position 1 gives id 2, so in an unfiltered list the id matches the row's
            // place in the table.
            assertEquals(label, 2, details.getIntExtra("id", 0));
            assertEquals(table, details.getStringExtra("convers_cat"));

            list = conversations(label).findViewById(R.id.conversation_lv);
            // This assumes each table has exactly three titles and that only the tapped second one
            // is highlighted.
            assertEquals(label, List.of(false, true, false), highlighted(list));
        }
    }

    // Search lists the matching titles (anywhere in the title), a tap opens the found one,
    // no match shows an empty list, and clearing restores the full list
    @Test
    public void searchingTitlesFiltersOpensTheFoundOneAndClearingRestores() {
        ConversationListActivity screen = conversations("Health");
        ListView list = screen.findViewById(R.id.conversation_lv);
        EditText search = screen.findViewById(R.id.search_bar);
        search.setText("COLD");
        assertEquals(List.of("Doctor, I have a cold"), texts(list, R.id.conversation_tv));
        tap(list, 0);
        // The filtered list's position 0 gives id 3, the found title's own id, so the id comes
        // from the matched row and not from the tap position.
        assertEquals(3, started(screen).getIntExtra("id", 0));
        search.setText("zzz");
        assertEquals(0, list.getAdapter().getCount());
        screen.findViewById(R.id.clear_text).performClick();
        assertEquals(rows("SELECT title FROM health_conversation"), texts(list, R.id.conversation_tv));
        tap(list, 0);
        // After clearing, position 0 gives id 1 again, so positions map back to the full table.
        assertEquals(1, started(screen).getIntExtra("id", 0));
    }

    // Topics with their numbers; search; a tap opens the details with the topic's id
    @Test
    public void everydaySentenceTopicsSearchAndOpenTheirDetails() {
        listSearchAndOpen(R.id.everyday_sentence, EverydaySentencesCatActivity.class, EverydaySentencesDetailsActivity.class);
    }

    // The same list and search on the practice screen; a tap opens the practice with the id
    @Test
    public void practiceTopicsSearchAndOpenThePractice() {
        listSearchAndOpen(R.id.everyday_sentence_practice, EverydaySentencePracticeCategoryActivity.class, EveryDaySenPracticeActivity.class);
    }

    // More-sentence topics with their ids; a tap opens the details with the id
    @Test
    public void moreSentenceTopicsOpenTheirDetails() {
        MoreSentencesActivity screen = fromHome(R.id.more_sentences, MoreSentencesActivity.class);
        assertEquals(screen.getString(R.string.more_sentences), text(screen.getWindow().getDecorView(), R.id.search_bar));
        ListView list = screen.findViewById(R.id.more_sentences_lv);
        // || is SQLite string concatenation, so id 3 with its topic becomes "3 " followed by the
        // topic, the same format numbered reads from the rows.
        assertEquals(rows("SELECT id || ' ' || topic FROM more_sentences"), numbered(list));
        tap(list, 2);
        Intent details = started(screen);
        assertEquals(MoreSentencesDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Position 2 should give id 3, the third row's id.
        assertEquals(3, details.getIntExtra("id", 0));
    }

    /**
     * Both everyday-sentence screens show the everyday_sentences table with the same list and
     * search ids, so one helper checks both. details is compared only by class name.
     */
    private void listSearchAndOpen(int tile, Class<? extends Activity> screenClass, Class<?> details) {
        Activity screen = fromHome(tile, screenClass);
        ListView list = screen.findViewById(R.id.vocabulary_list);
        EditText search = screen.findViewById(R.id.search_bar);
        List<String> all = rows("SELECT id || ' ' || topic FROM everyday_sentences");
        assertEquals(all, numbered(list));
        tap(list, 2);
        Intent intent = started(screen);
        assertEquals(details.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", 0));

        search.setText("the");
        // "the" matches only topics 2 and 4. Tapping filtered position 1 must therefore give 4,
        // the id of the weather topic, and not 2.
        assertEquals(List.of("2 At the dinner table", "4 Talking about the weather"), numbered(list));
        tap(list, 1);
        intent = started(screen);
        assertEquals(details.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("id", 0));

        search.setText("zzz");
        assertEquals(0, list.getAdapter().getCount());
        screen.findViewById(R.id.clear_text).performClick();
        assertEquals(all, numbered(list));
        tap(list, 0);
        // After clearing, position 0 gives id 1 again, so the tap mapping resets along with the
        // rows.
        assertEquals(1, started(screen).getIntExtra("id", 0));
    }

    /**
     * The list screen is built directly with only the "hint" extra, as the category screen sends
     * it. Each call gives a new instance.
     */
    private static ConversationListActivity conversations(String label) {
        Intent intent = new Intent().putExtra("hint", label);
        return Robolectric.buildActivity(ConversationListActivity.class, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        // A null convertView asks the adapter for a fresh row, so each call reads that position's
        // data without depending on a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * A row counts as highlighted when its background is a ColorDrawable of topics_background. A
     * row whose background is some other drawable type makes the cast throw.
     */
    private static List<Boolean> highlighted(ListView list) {
        int colour = list.getContext().getColor(R.color.topics_background);
        List<Boolean> flags = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            flags.add(((ColorDrawable) row(list, i).getBackground()).getColor() == colour);
        }
        // Requiring at least one highlighted row gives its own failure if the colour matches no
        // row at all.
        assertTrue(flags.contains(true));
        return flags;
    }
}
