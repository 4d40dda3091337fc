/*
 * Reads and updates the app's bundled SQLite content: favorite daily words, idioms and advanced
 * words, everyday sentences, favorites, history, titled tables, quiz subjects and sports
 * questions. One shared instance holds the open helper, and openDatabase must run before any query
 * method, because every query goes through the database field, which is null until that call. Each
 * list method runs one query, walks the cursor from the first row until it is past the last, maps
 * each row into a Model through the constructor overload that matches the columns read, closes the
 * cursor and returns the list. The remove methods clear favorite flags with UPDATE, so the rows
 * themselves stay in their tables.
 */
package selbetia.learnenglish.englishdictionary.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.database.DictionaryDbHelper;

import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

public class DatabaseAccess {

    public SQLiteOpenHelper openHelper;
    public SQLiteDatabase database;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static DatabaseAccess instance;
    public PreferenceStore preferenceStore;
    public Context context;

    /**
     * Only builds the helper; no connection exists until openDatabase runs.
     */
    public DatabaseAccess(Context context) {
        this.openHelper = new DictionaryDbHelper(context);
        this.context = context;
    }

    /**
     * The Context passed on the first call is the one kept; later Context arguments are ignored
     * once the instance exists.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }


    // Retrieve the selected Daily word from 'fav' column
    public ArrayList<Model> getFavoriteDailyWords() {
        ArrayList<Model> infos = new ArrayList<>();
        // In SQLite, NULL IS NOT 0 is true, so rows with a NULL fav are kept along with nonzero
        // ones; sorting fav descending puts the largest values first and NULLs last.
        Cursor cursor = this.database.rawQuery("SELECT * FROM dailywords WHERE fav IS NOT 0 ORDER by fav DESC", null);
        if (cursor != null) {
            // For an empty result isAfterLast is already true, so the loop body never runs and an
            // empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
                // a renamed column fails loudly here instead of reading defaults.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                String usage1 = cursor.getString(cursor.getColumnIndexOrThrow("usage1"));
                String meaning2 = cursor.getString(cursor.getColumnIndexOrThrow("meaning2"));
                String usage2 = cursor.getString(cursor.getColumnIndexOrThrow("usage2"));
                String meaning3 = cursor.getString(cursor.getColumnIndexOrThrow("meaning3"));
                String usage3 = cursor.getString(cursor.getColumnIndexOrThrow("usage3"));

                // Nine-argument overload: a daily word carries up to three meaning and usage
                // pairs.
                Model info = new Model(id, fav, word, meaning1, usage1, meaning2, usage2, meaning3, usage3);
                infos.add(info);
                cursor.moveToNext();
            }
            cursor.close();
            return infos;
        }
        return null;
    }

    // Retrieve the selected Idioms from 'favorite' column
    // Retrieve Idioms with Favorite
    public ArrayList<Model> getFavoriteIdioms() {
        ArrayList<Model> ls = new ArrayList<>();

        // Same favorite rule as daily words, but the flag column is named favorite.
        Cursor cursor = this.database.rawQuery("SELECT * FROM idioms WHERE favorite IS NOT 0 ORDER by favorite DESC", null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav =  cursor.getInt(cursor.getColumnIndexOrThrow("favorite"));
                String idiom = cursor.getString(cursor.getColumnIndexOrThrow("idiom"));
                String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                // The example text for an idiom is stored in the column exm.
                String example = cursor.getString(cursor.getColumnIndexOrThrow("exm"));

                Model model = new Model(id, fav, idiom,definition, example);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }
        return null;
    }

    // Retrieve favorite Advanced Words
    public ArrayList<Model> getFavoriteAdvancedWords() {
        ArrayList<Model> ls = new ArrayList<>();

        // Same favorite rule again, with the flag in is_favorite.
        Cursor cursor = this.database.rawQuery("SELECT * FROM ilsadvancedwords WHERE is_favorite IS NOT 0 ORDER by is_favorite DESC", null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("is_favorite"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                String example = cursor.getString(cursor.getColumnIndexOrThrow("example"));
                String typeWord = cursor.getString(cursor.getColumnIndexOrThrow("type_word"));

                // Six-argument overload with two ints first; type_word is the last String.
                Model model = new Model(id, fav, word, meaning, example, typeWord);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }
        return null;
    }

    public Model getEverydaySentence(int id) {

        Model model = null;
        // An id of zero or below skips the query and returns null, as does an id with no matching
        // row.
        if (id > 0) {
            Log.d("iddd", String.valueOf(id));
            // id is an int, so the concatenated text holds only digits, e.g. id 7 gives "... WHERE
            // id=7".
            String query = "SELECT * FROM everyday_sentences WHERE id=" + id;

            Cursor cursor = database.rawQuery(query, null);
            // Only the first row is read, and the Model gets topic and details without the id.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));
                String details = cursor.getString(cursor.getColumnIndexOrThrow("details"));
                model = new Model(topic, details);
            }
            cursor.close();
        }
        return model;
    }

    public ArrayList<Model> getEverydaySentences() {
        ArrayList<Model> ls = new ArrayList<>();

        // Only id and topic are read for the list; getEverydaySentence fetches details for a
        // single id.
        Cursor cursor = this.database.rawQuery("SELECT id, topic FROM everyday_sentences", null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));

                Model model = new Model(id, topic);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }
        return null;
    }

    // Retrieve Favorites from 'favorite' table ordered by date
    public ArrayList<Model> getFavorites() {
        ArrayList<Model> ls = new ArrayList<>();

        // Rows come back ordered by date descending, so larger date values are listed first.
        Cursor cursor = this.database.rawQuery("SELECT id,word FROM favorite ORDER by date DESC", null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));

                Model model = new Model(id, word);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }
        return null;
    }

    // Retrieve History from table 'history'
    public ArrayList<Model> getHistory() {
        ArrayList<Model> ls = new ArrayList<>();

        // Same shape as getFavorites, read from the history table.
        Cursor cursor = this.database.rawQuery("SELECT id,word FROM history ORDER by date DESC", null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));

                Model model = new Model(id, word);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }
        return null;
    }

    public ArrayList<Model> getTitlesFromTable(String tableName) {
        ArrayList<Model> ls = new ArrayList<>();

        // tableName goes into the SQL text as-is, so it has to name an existing table with id and
        // title columns; otherwise rawQuery or getColumnIndexOrThrow throws.
        String query = "SELECT id, title FROM " + tableName;

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));

                Model model = new Model(id, title);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }

        return null;
    }

    public ArrayList<Model> getSpecialSubjectsByLevel(String level) {
        ArrayList<Model> ls = new ArrayList<>();

        String query = "";

        // Maps level names to numeric Level values: easy to 1, intermediate to 2, advanced to 3;
        // matching uses equals, so it is case-sensitive, and a null level throws
        // NullPointerException here.
        if (level.equals("easy"))
            query = "SELECT SubLevel, Subject from special_all_c WHERE Level=1";
        else if (level.equals("intermediate"))
            query = "SELECT SubLevel, Subject from special_all_c WHERE Level=2";
        else if (level.equals("advanced"))
            query = "SELECT SubLevel, Subject from special_all_c WHERE Level=3";

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int subLevel = cursor.getInt(cursor.getColumnIndexOrThrow("SubLevel"));
                String subject = cursor.getString(cursor.getColumnIndexOrThrow("Subject"));

                // SubLevel goes into the Model's int slot that other methods fill with an id, so
                // callers read the sublevel number from there.
                Model model = new Model(subLevel, subject);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }

        return null;
    }

    public ArrayList<Model> getSportsQuestions(int level, int subLevel) {

        Log.e("Databaseaccess", "recved level: " + level);
        Log.e("Databaseaccess", "recved sublevel: " + subLevel);

        ArrayList<Model> ls = new ArrayList<>();

        // Both arguments are ints, so the WHERE clause holds only numbers; level 2 and subLevel 5
        // give "level = 2 AND sublevel = 5".
        String query = "SELECT question, answera, answerb, answerc, answerd, correctanswer from sports_qdetails WHERE level = " + level + " AND sublevel = " + subLevel;

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String que = cursor.getString(cursor.getColumnIndexOrThrow("question"));
                String ans1 = cursor.getString(cursor.getColumnIndexOrThrow("answera"));
                String ans2 = cursor.getString(cursor.getColumnIndexOrThrow("answerb"));
                String ans3 = cursor.getString(cursor.getColumnIndexOrThrow("answerc"));
                String ans4 = cursor.getString(cursor.getColumnIndexOrThrow("answerd"));
                String corrAns = cursor.getString(cursor.getColumnIndexOrThrow("correctanswer"));

                // Six-String overload: question, four answers, then the correct answer.
                Model model = new Model(que, ans1, ans2, ans3, ans4, corrAns);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }

        // This method and searchEverydaySentences return an empty list, not null, in the branch
        // where the cursor is null.
        return ls;
    }

    public Model getFavoriteById(int id) {

        Model model = null;

        if (id > 0) {
            // The id > 0 guard and LIMIT 1 mean at most one word is read; a missing id leaves
            // model null.
            String query = "SELECT * from favorite where id = " + id + " LIMIT 1";

            Cursor cursor = database.rawQuery(query, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                // Single-String overload: only the word is carried.
                model = new Model(word);
            }
            cursor.close();
        }
        return model;
    }

    public void openDatabase() {
        // getWritableDatabase opens the database through DictionaryDbHelper, creating or upgrading
        // it first if needed; this must happen before any query method is used.
        this.database = this.openHelper.getWritableDatabase();
    }

    public ArrayList<Model> getFashionConversations() {
        ArrayList<Model> infos = new ArrayList<>();
        // LIMIT 1 caps the result, so the returned list holds at most one entry.
        Cursor cursor = this.database.rawQuery("SELECT id, title FROM fashionnc_conversation LIMIT 1", null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));

                Model info = new Model(id, title);
                infos.add(info);
                cursor.moveToNext();
            }
            cursor.close();
            return infos;
        }
        return null;
    }

    // Delete the selected Daily word from 'fav' column
    public void removeDailyWordFavorite(long id) {
        // The row stays and fav and date are set to '0', so getFavoriteDailyWords, which filters
        // on fav IS NOT 0, stops listing it.
        String deleteQuery = "UPDATE dailywords set fav = '0', date = '0' WHERE id = " + id;
        database.execSQL(deleteQuery);
    }

    // Delete the selected Idioms from 'favorite' column
    public void removeIdiomFavorite(long id) {
        // Same reset for idioms, on the favorite column that getFavoriteIdioms filters on.
        String query = "UPDATE idioms set favorite = '0', date = '0' WHERE id = " + id;
        database.execSQL(query);
    }

    //Delete a Advanced Word from favorite
    public void removeAdvancedWordFavorite(long id) {

        // Same reset on is_favorite, the column getFavoriteAdvancedWords filters on.
        String delQuery = "UPDATE ilsadvancedwords set is_favorite = '0', date = '0' WHERE id = " + id;
        database.execSQL(delQuery);
    }

    // Search Everyday Sentences
    public ArrayList<Model> searchEverydaySentences(String query) {
        ArrayList<Model> ls = new ArrayList<>();

        // The term is bound as a parameter and wrapped in % wildcards, so "rain" matches any topic
        // containing it; SQLite LIKE ignores ASCII case by default, and % or _ inside the term act
        // as wildcards too.
        String searchQuery = "SELECT id, topic FROM everyday_sentences WHERE topic LIKE ?";

        Cursor cursor = this.database.rawQuery(searchQuery, new String[]{"%" + query + "%"});

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));

                Model model = new Model(id, topic);
                ls.add(model);
                cursor.moveToNext();
            }
            cursor.close();
            return ls;
        }

        return ls;
    }

}
