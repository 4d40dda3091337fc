/*
 * Shows one grammar lesson from the app's bundled HTML assets in a WebView, titled with the topic
 * name passed in. The id extra sent by GrammarCategoryActivity selects the asset through a switch,
 * and a WebViewClient set afterwards recolours the page text by running a javascript: URL each
 * time a page finishes loading, with the colour depending on the night mode preference. That
 * script only runs because JavaScript is enabled on the WebView first.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import selbetia.learnenglish.englishdictionary.R;

public class GrammarDetailsActivity extends AppCompatActivity {
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// isNightMode is read once here and used twice: for the app theme and, further down, for
		// the page's text colour.
		SharedPreferences preferences = getSharedPreferences("filename", MODE_PRIVATE);
		boolean isNightMode = preferences.getBoolean("night_mode", false);
		if (isNightMode) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grammar_details);
		TextView Heading = findViewById(R.id.search_bar);
		ImageView backArrow = findViewById(R.id.back_arrow);

		Intent intent = getIntent();
		// Without an id extra the value is 0, which matches no case, so nothing is loaded and the
		// WebView stays blank.
		int topicId = intent.getIntExtra("id", 0);
		// A missing item_name extra gives null, and setText then shows an empty heading.
		String item_name = intent.getStringExtra("item_name");

		Heading.setText(item_name);

		WebView web_view = findViewById(R.id.grammar_details);
		web_view.getSettings().setJavaScriptEnabled(true);

		// Ids run from 1 to 43, with each id loading one asset page; any other value loads
		// nothing.
		switch (topicId) {
			case 1:
				web_view.loadUrl("file:///android_asset/icon/word.html");
				break;
			case 2:
				web_view.loadUrl("file:///android_asset/icon/parts_of_speech.html");
				break;
			case 3:
				web_view.loadUrl("file:///android_asset/icon/noun_and_its_classification.html");
				break;
			case 4:
				web_view.loadUrl("file:///android_asset/icon/countable_uncountable_noun.html");
				break;
			case 5:
				web_view.loadUrl("file:///android_asset/icon/number.html");
				break;
			case 6:
				web_view.loadUrl("file:///android_asset/icon/gender.html");
				break;
			case 7:
				web_view.loadUrl("file:///android_asset/icon/pronoun_and_its_classification.html");
				break;
			case 8:
				web_view.loadUrl("file:///android_asset/icon/adjective.html");
				break;
			case 9:
				web_view.loadUrl("file:///android_asset/icon/comparison_of_adjectives.html");
				break;
			case 10:
				web_view.loadUrl("file:///android_asset/icon/verb_and_its_classification.html");
				break;
			case 11:
				web_view.loadUrl("file:///android_asset/icon/auxiliary_verb.html");
				break;
			case 12:
				web_view.loadUrl("file:///android_asset/icon/when_and_while.html");
				break;
			case 13:
				web_view.loadUrl("file:///android_asset/icon/right_form_of_verb.html");
				break;
			case 14:
				web_view.loadUrl("file:///android_asset/icon/finite_non_finite.html");
				break;
			case 15:
				web_view.loadUrl("file:///android_asset/icon/modal_aux_verb.html");
				break;
			case 16:
				web_view.loadUrl("file:///android_asset/icon/modal_verbs.html");
				break;
			case 17:
				web_view.loadUrl("file:///android_asset/icon/adverb_and_its_classification.html");
				break;
			case 18:
				web_view.loadUrl("file:///android_asset/icon/preposition.html");
				break;
			case 19:
				web_view.loadUrl("file:///android_asset/icon/appropr_preposition.html");
				break;
			case 20:
				web_view.loadUrl("file:///android_asset/icon/conjunction.html");
				break;
			case 21:
				web_view.loadUrl("file:///android_asset/icon/interjection.html");
				break;
			case 22:
				web_view.loadUrl("file:///android_asset/icon/sentence.html");
				break;
			case 23:
				web_view.loadUrl("file:///android_asset/icon/parts_of_sentences.html");
				break;
			case 24:
				web_view.loadUrl("file:///android_asset/icon/kind_of_sentences.html");
				break;
			// Case 41 has no body of its own and falls through, so ids 41 and 25 load the same
			// page.
			case 41:
			case 25:
				web_view.loadUrl("file:///android_asset/icon/sentences_structure.html");
				break;
			case 26:
				web_view.loadUrl("file:///android_asset/icon/the_clause.html");
				break;
			case 27:
				web_view.loadUrl("file:///android_asset/icon/kinds_of_article.html");
				break;
			case 28:
				web_view.loadUrl("file:///android_asset/icon/the_case.html");
				break;
			case 29:
				web_view.loadUrl("file:///android_asset/icon/person.html");
				break;
			case 30:
				web_view.loadUrl("file:///android_asset/icon/subject_verb.html");
				break;
			case 31:
				web_view.loadUrl("file:///android_asset/icon/conditional_sentences.html");
				break;
			case 32:
				web_view.loadUrl("file:///android_asset/icon/linking_word.html");
				break;
			case 33:
				web_view.loadUrl("file:///android_asset/icon/tense.html");
				break;
			case 34:
				web_view.loadUrl("file:///android_asset/icon/sequence_of_tense.html");
				break;
			case 35:
				web_view.loadUrl("file:///android_asset/icon/completeing_sentences.html");
				break;
			case 36:
				web_view.loadUrl("file:///android_asset/icon/voice.html");
				break;
			case 37:
				web_view.loadUrl("file:///android_asset/icon/narration.html");
				break;
			case 38:
				web_view.loadUrl("file:///android_asset/icon/transformation_of_sentences.html");
				break;
			case 39:
				web_view.loadUrl("file:///android_asset/icon/tag_question.html");
				break;
			case 40:
				web_view.loadUrl("file:///android_asset/icon/mood.html");
				break;
			case 42:
				web_view.loadUrl("file:///android_asset/icon/simple_complex_compund.html");
				break;
			case 43:
				web_view.loadUrl("file:///android_asset/icon/punctuation.html");
				break;
		}
		// onPageFinished runs once a page has loaded and then sets the body text colour with a
		// script; night mode and day mode each get their own colour.
		if(isNightMode) {
			web_view.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					view.loadUrl("javascript:document.body.style.setProperty(\"color\", "+"\"#E4E6EB\");");
				}
			});
		} else {
			web_view.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					view.loadUrl("javascript:document.body.style.setProperty(\"color\", "+"\"#424040\");");
				}
			});
		}

		// The text colour comes from the script above, while the background comes from the
		// backgroundcolor resource.
		web_view.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
		backArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
