package app.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DictionaryDbHelper extends SQLiteAssetHelper {

    public DictionaryDbHelper(Context context) {
        // Every instance passes the same file name, a null third argument and version 1 to the
        // parent constructor.
        super(context, "dictionarydb.db", null, 1);

        // Copy inherited field e into inherited field k
        setForcedUpgrade();
    }
}
