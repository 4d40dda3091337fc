/*
 * Offers four quiz levels and a back button, all handled by this activity's single onClick. Random
 * opens GrammarQuizPracticeActivity directly with levelName "random" and id 4, while easy,
 * intermediate and advanced open GrammarQuizCategoryListActivity with a category extra naming the
 * level. The back arrow calls onBackPressed instead of starting anything.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import selbetia.learnenglish.englishdictionary.R;

public class GrammarQuizActivity extends AppCompatActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Night mode is applied before super.onCreate so the theme is chosen before the activity
		// is built; a preference that was never stored means day mode.
		SharedPreferences preferences = getSharedPreferences("filename", MODE_PRIVATE);
		boolean isNightMode = preferences.getBoolean("night_mode", false);
		if (isNightMode) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grammar_quiz);
		TextView randomLevel = findViewById(R.id.random);
		TextView easyLevel = findViewById(R.id.easy);
		TextView intermediateLevel = findViewById(R.id.intermediate);
		TextView advancedLevel = findViewById(R.id.advanced);
		ImageView backArrow = findViewById(R.id.back_arrow);
		TextView Heading = findViewById(R.id.search_bar);
		Heading.setText(getResources().getString(R.string.english_grammar_test));
		randomLevel.setOnClickListener(this);
		easyLevel.setOnClickListener(this);
		intermediateLevel.setOnClickListener(this);
		advancedLevel.setOnClickListener(this);
		backArrow.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// intent is assigned only in the four level branches, and the back and unknown branches
		// return early, so startActivity is reached only with an intent set.
		Intent intent;
		// Views are told apart by id, so any other view that uses this listener falls into the
		// final else and is ignored.
		if (view.getId() == R.id.random){
			intent = new Intent(this, GrammarQuizPracticeActivity.class);
			intent.putExtra("levelName", "random");
			intent.putExtra("id", 4);
		} else if (view.getId() == R.id.easy) {
			intent = new Intent(this, GrammarQuizCategoryListActivity.class);
			intent.putExtra("category", "easy");
		} else if (view.getId() == R.id.intermediate) {
			intent = new Intent(this, GrammarQuizCategoryListActivity.class);
			intent.putExtra("category", "intermediate");
		} else if (view.getId() == R.id.advanced) {
			intent = new Intent(this, GrammarQuizCategoryListActivity.class);
			intent.putExtra("category", "advanced");
		} else if (view.getId() == R.id.back_arrow){
			onBackPressed();
			return;
		} else {
			return;
		}
		startActivity(intent);
	}
}
