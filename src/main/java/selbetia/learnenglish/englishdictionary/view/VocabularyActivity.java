/*
 * A menu screen that sets the saved night mode, then wires five cards to open their word-list
 * screens and the back arrow to onBackPressed.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.PreferenceStore;

import selbetia.learnenglish.englishdictionary.R;

/**
 * Menu screen with one card for each word list: 5000 words, daily words and their favourites,
 * IELTS advanced words and their favourites.
 */
public class VocabularyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The mode is set before super.onCreate so this screen is built with the stored theme.
        AppCompatDelegate.setDefaultNightMode(new PreferenceStore(this).isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);

        // Each card starts its screen with an explicit Intent that has no extras. The target
        // screen gets nothing from this menu and has to load its own data.
        findViewById(R.id.five_thousand_card_view).setOnClickListener(v -> startActivity(new Intent(this, Vocabulary5thousandActivity.class)));
        findViewById(R.id.daily_words_card_view).setOnClickListener(v -> startActivity(new Intent(this, DailywordsActivity.class)));
        findViewById(R.id.daily_words_favorite_card_view).setOnClickListener(v -> startActivity(new Intent(this, DailyWordsFavoriteActivity.class)));
        findViewById(R.id.ielts_advanced_card_view).setOnClickListener(v -> startActivity(new Intent(this, IeltsAdvancedActivity.class)));
        findViewById(R.id.ielts_advanced_favorite_card_view).setOnClickListener(v -> startActivity(new Intent(this, IlsAdvancedFavoriteActivity.class)));
        // The back arrow does the same as the system back action.
        findViewById(R.id.back_arrow).setOnClickListener(v -> onBackPressed());
    }
}
