/*
 * Shows a menu screen for idioms with three cards, for categories, all idioms and favourite
 * idioms, each of which starts its own activity. Night mode is read from the "night_mode" key of
 * the "filename" preferences and applied before super.onCreate so the screen is created with the
 * chosen theme. Only the all-idioms card adds an extra, passing "actvitycheck" with the value
 * "allidioms" to AllIdiomActivity.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import selbetia.learnenglish.englishdictionary.R;

public class IdiomsActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
        boolean isNightModeOn = sharedPreferences.getBoolean("night_mode", false);
        if (isNightModeOn) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idioms);
        ImageView backArrow = findViewById(R.id.back_arrow);
        TextView searchBar = findViewById(R.id.search_bar);

        // The view with id search_bar is used as the screen title and shows the idioms string.
        searchBar.setText(getResources().getString(R.string.idioms));


        CardView categoryCard = findViewById(R.id.idioms_cat_card_view);
        CardView allIdiomsCard = findViewById(R.id.all_idioms_card_view);
        CardView favoriteIdiomsCard = findViewById(R.id.favorite_idioms_card_view);

        categoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IdiomsActivity.this, IdiomsCategoryActivity.class);
                startActivity(intent);
            }
        });


        allIdiomsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(IdiomsActivity.this, AllIdiomActivity.class);
                // The extra's key and value are sent exactly as written, so the receiving activity
                // has to read the same key.
                intent.putExtra("actvitycheck", "allidioms");
                startActivity(intent);
            }
        });


        favoriteIdiomsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(IdiomsActivity.this, IdiomsFavoriteActivity.class);
                startActivity(intent);

            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back action.
                onBackPressed();
            }
        });


    }
}
