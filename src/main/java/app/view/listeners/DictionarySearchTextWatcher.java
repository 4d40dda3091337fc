/*
 * Reacts to each edit of the search field. Non-empty text asks the activity to load suggestions
 * and empty text clears the current ones. Either way, the result list or the default container is
 * then shown, depending on whether any words remain.
 */
package app.view.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import selbetia.learnenglish.englishdictionary.view.DictionarySearchActivity;

public class DictionarySearchTextWatcher implements TextWatcher {

    public final DictionarySearchActivity activity;


    public DictionarySearchTextWatcher(DictionarySearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged does any work; the before and after callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        String text = charSequence.toString();
        // Empty text skips the query and empties the suggestions, so the container shows again.
        if (!text.isEmpty())
            activity.loadSuggestions(text);
        else if (activity.words != null) {
            activity.words.clear();
            activity.adapter.notifyDataSetChanged();
        }

        // A null list counts as no results, so the container stays visible until a search has
        // filled the word list.
        if (activity.words != null && activity.words.size() > 0) {

            activity.resultList.setVisibility(View.VISIBLE);
            activity.container.setVisibility(View.GONE);
        } else {

            activity.resultList.setVisibility(View.GONE);
            activity.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


}
