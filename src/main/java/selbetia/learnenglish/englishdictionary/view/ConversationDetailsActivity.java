/*
 * Shows one conversation as a dialogue of speakers and their lines. The intent supplies a table
 * name ("convers_cat") and a row id, and that row's title and stored dialogue text are read. The
 * dialogue is Base64-decoded and decrypted with AES/CBC/PKCS5Padding, using two static strings
 * from ConversationSentenceAdapter as IV and key. The plain text is then split on "=":
 * even-indexed pieces become speakers and odd-indexed pieces their lines. DialogueAdapter shows
 * the two lists side by side, and the title goes into the top text view.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dictionary.adapter.DialogueAdapter;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.adapter.ConversationSentenceAdapter;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConversationDetailsActivity extends AppCompatActivity {
    public DatabaseAccess databaseAccess;
    public ImageView backArrow;
    public Model conversation;
    /**
     * Parallel with scripts: speakers.get(i) is the name for the line scripts.get(i).
     */
    public ArrayList<String> speakers = new ArrayList<>();
    public ArrayList<String> scripts = new ArrayList<>();
    public TextView searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_details);
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        getSharedPreferences("filename", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        String table = intent.getStringExtra("convers_cat");
        Model model = null;
        // Ids of 0 or less, including a missing extra, skip the query, so model stays null.
        if (id > 0) {
            // The table name and id are concatenated into the SQL, and only the first row is read;
            // the count check guarantees moveToFirst lands on a row.
            Cursor cursor = databaseAccess.database.rawQuery("SELECT title, dialouge FROM " + table + " WHERE id=" + id, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                String dialogue = cursor.getString(cursor.getColumnIndexOrThrow("dialouge"));
                model = new Model(title, dialogue);
            }
            cursor.close();
        }
        conversation = model;
        String conversationTitle = conversation.heading;
        String stringToDecode = conversation.dialogue;
        String transcript = null;
        String key1 = ConversationSentenceAdapter.decodedAdapter1;
        String key2 = ConversationSentenceAdapter.decodedAdapter2;
        try {
            // The IV is the UTF-8 bytes of key1 and the key the UTF-8 bytes of key2; CBC needs a
            // 16-byte IV and AES a 16, 24 or 32-byte key, otherwise init throws.
            IvParameterSpec iv = new IvParameterSpec(key1.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key2.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // A Base64 error, a wrong key or bad padding throws here; the exception is caught and
            // printed, and transcript keeps its null value.
            byte[] original = cipher.doFinal(Base64.decode(stringToDecode, Base64.DEFAULT));
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            transcript = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ListView lv = findViewById(R.id.trascript_list_view);
        Pattern pattern = Pattern.compile("=");
        // For "A=Hi=B=Hello" the split is [A, Hi, B, Hello]: indices 0 and 2 go to speakers, 1 and
        // 3 to scripts. Pattern.split drops trailing empty strings, so a final "=" adds nothing.
        String[] split = pattern.split(transcript);
        for (int i = 0; i < split.length; i++) {
            if (i % 2 == 0) {
                speakers.add(split[i]);
            }
        }
        Pattern pattern2 = Pattern.compile("=");
        // Identical pattern and input, so split2 equals split element for element.
        String[] split2 = pattern2.split(transcript);
        for (int i = 0; i < split2.length; i++) {
            if (i % 2 != 0) {
                scripts.add(split2[i]);
            }
        }
        lv.setAdapter(new DialogueAdapter(this, speakers, scripts));
        backArrow = findViewById(R.id.back_arrow);
        searchBar = findViewById(R.id.search_bar);
        searchBar.setText(conversationTitle);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
