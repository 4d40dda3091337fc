/*
 * Feeds an int array to a spinner, one row per element, each showing its number as decimal text in
 * the custom_spinner layout. The array is held by reference, so its length when the spinner asks
 * sets the row count.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selbetia.learnenglish.englishdictionary.R;

public class IntSpinnerAdapter extends BaseAdapter {
    public int[] numbers;

    public LayoutInflater inflater;

    public IntSpinnerAdapter(Context context, int[] numbers) {
        this.numbers = numbers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the array's current length; an empty array gives an empty spinner.
        return numbers.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the view passed in is not reused.
        view = inflater.inflate(R.layout.custom_spinner, null);
        TextView number = view.findViewById(R.id.custom_spinner_textView);
        number.setText(String.valueOf(numbers[i]));
        return view;
    }
}
