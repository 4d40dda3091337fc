package app.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DictionaryDbHelper extends SQLiteAssetHelper {

    public DictionaryDbHelper(Context context) {
        // Every instance passes the same file name, a null third argument and version 1 to the
        // parent constructor.
        super(context, "dictionarydb.db", null, 1);

        // An installed database older than this version is replaced by the packaged copy.
        setForcedUpgrade();
    }
}
