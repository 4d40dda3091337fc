/*
 * Lists the grammar topic names from the grammer_cat string array and opens GrammarDetailsActivity
 * for the tapped topic. The topic is sent as a one-based id (position + 1) together with its name;
 * GrammarDetailsActivity picks the page from that id, so the order of the array has to match its
 * switch cases.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dictionary.adapter.SuggestionsAdapter;

import selbetia.learnenglish.englishdictionary.R;

import java.util.Arrays;
import java.util.List;

public class GrammarCategoryActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		SharedPreferences preferences = getSharedPreferences("filename", MODE_PRIVATE);
		boolean isNightMode = preferences.getBoolean("night_mode", false);
		if (isNightMode) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grammar_category);
		ImageView backArrow = findViewById(R.id.back_arrow);
		TextView Heading = findViewById(R.id.search_bar);
		Heading.setText(getResources().getString(R.string.grammar));
		ListView catLv = findViewById(R.id.grammar_lv);
		// The same array feeds the adapter and the click handler, so a row position indexes the
		// tapped topic's name.
		final String[] categories = getResources().getStringArray(R.array.grammer_cat);
		final List<String> catList = Arrays.asList(categories);
		SuggestionsAdapter adapter = new SuggestionsAdapter(this, catList);
		catLv.setAdapter(adapter);
		catLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent detailsIntent = new Intent(GrammarCategoryActivity.this, GrammarDetailsActivity.class);
				String currentItem = categories[position];
				// Example: the first row (position 0) sends id 1, which GrammarDetailsActivity
				// maps to word.html.
				detailsIntent.putExtra("id", position+1);
				detailsIntent.putExtra("item_name", currentItem);
				startActivity(detailsIntent);
			}
		});
		backArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
