/*
 * Lists the conversation categories, each with an icon, and opens ConversationListActivity for the
 * tapped one. Night mode is set from the "night_mode" flag in the "filename" preferences before
 * super.onCreate, so the theme is in place when the views inflate. Category names come from a
 * string array resource and are paired by position with the icon array. The tapped name travels as
 * the "hint" extra, which the list screen compares exactly against the labels in its switch.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.ConversationCategoryAdapter;

import selbetia.learnenglish.englishdictionary.R;

public class ConversationCategoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("filename", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("night_mode", false);
        if (darkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_category);
        // Names must stay in the same order as iconIds, because the adapter receives both arrays
        // and positions line them up; position 0 is meant for ic_education.
        final String[] categories = getResources().getStringArray(R.array.categories);
        ListView lv = findViewById(R.id.conversation_lv);
        // Seventeen entries, one per category name by position.
        int[] iconIds = {
                R.drawable.ic_education,
                R.drawable.ic_daily_life,
                R.drawable.ic_home,
                R.drawable.ic_family,
                R.drawable.ic_shopping,
                R.drawable.ic_health,
                R.drawable.ic_food,
                R.drawable.ic_transport,
                R.drawable.ic_enviroment_nature,
                R.drawable.ic_work,
                R.drawable.ic_entertainment,
                R.drawable.ic_special_events,
                R.drawable.ic_money,
                R.drawable.ic_communication,
                R.drawable.ic_sports_gymnastics,
                R.drawable.ic_fashion,
                R.drawable.ic_friendship

        };
        lv.setAdapter(new ConversationCategoryAdapter(this, categories, iconIds));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ConversationCategoryActivity.this, ConversationListActivity.class);
                // The exact display string is sent; renaming an entry in the resource array
                // without changing the matching case in ConversationListActivity leaves that
                // screen with no table chosen.
                intent.putExtra("hint", categories[position]);
                startActivity(intent);
            }
        });
        ImageView backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
