/*
 * Lists the senses of a dictionary entry, one row per index across seven parallel lists, with
 * definitions setting the row count. Each row is numbered from its position and shows the word
 * type in parentheses. The example, synonyms, hyponyms, hypernyms and antonyms cards are each
 * hidden as a whole when their entry is null. Row views are reused through a holder kept in the
 * view's tag.
 */
package app.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import selbetia.learnenglish.englishdictionary.R;

import java.util.List;

public class DictionaryDetailsAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<String> definitions = null;
    public List<String> examples = null;
    public List<String> types = null;

    public List<String> synonyms = null;
    public List<String> hyponyms = null;
    public List<String> hypernyms = null;
    public List<String> antonyms = null;

    public DictionaryDetailsAdapter(Context context, List<String> typesArray, List<String> definitionArray,
                                    List<String> examplesArray, List<String> synonymsArray,
                                    List<String> hyponymsArray, List<String> hypernymsArray,
                                    List<String> antonymsArray) {
        // The lists are kept as given. Every list must have at least as many entries as
        // definitions, since all are read at the same index.
        types = typesArray;
        definitions = definitionArray;
        examples = examplesArray;
        synonyms = synonymsArray;
        hyponyms = hyponymsArray;
        hypernyms = hypernymsArray;
        antonyms = antonymsArray;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return definitions.size();
    }

    @Override
    public Object getItem(int position) {
        return definitions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DetailsViewHolder holder;

        // A fresh row is inflated and its views are cached in the tag; a reused row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_dictionay_details_layout, null);
            holder = new DetailsViewHolder();
            holder.serialNoTv = convertView.findViewById(R.id.serial_no);
            holder.typeTv = convertView.findViewById(R.id.type_tv);
            holder.definitionTv = convertView.findViewById(R.id.definition_tv);
            holder.exampleTv = convertView.findViewById(R.id.example_tv);
            holder.synonymsTv = convertView.findViewById(R.id.synonyms_tv);
            holder.hyponymsTv = convertView.findViewById(R.id.hyponyms_tv);
            holder.hypernymsTv = convertView.findViewById(R.id.hypernyms_tv);
            holder.antonymsTv = convertView.findViewById(R.id.antonyms_tv);
            holder.exampleCard = convertView.findViewById(R.id.example_card_view);
            holder.synonymsCard = convertView.findViewById(R.id.synonyms_card_view);
            holder.hyponymsCard = convertView.findViewById(R.id.hyponyms_card_view);
            holder.hypernymsCard = convertView.findViewById(R.id.hypernyms_card_view);
            holder.antonymsCard = convertView.findViewById(R.id.antonyms_card_view);
            convertView.setTag(holder);
        } else {
            holder = (DetailsViewHolder) convertView.getTag();
        }

        // Numbering starts at 1: position 0 shows "1.".
        holder.serialNoTv.setText((position + 1) + ".");

        if (types.get(position) != null) {
            holder.typeTv.setVisibility(View.VISIBLE);
            // A type such as "noun" shows as "(noun) ", with a trailing space before the
            // definition.
            holder.typeTv.setText("(" + types.get(position) + ") ");
        } else {
            holder.typeTv.setVisibility(View.GONE);
        }

        if (definitions.get(position) != null) {
            holder.definitionTv.setVisibility(View.VISIBLE);
            holder.definitionTv.setText(definitions.get(position));
        } else {
            holder.definitionTv.setVisibility(View.GONE);
        }

        // The whole card is hidden, frame included, not just its text. The old text stays in a
        // hidden card until it is shown again with new text, so both branches must set visibility
        // for reused rows.
        if (examples.get(position) != null) {
            holder.exampleCard.setVisibility(View.VISIBLE);
            holder.exampleTv.setText(examples.get(position));
        } else {
            holder.exampleCard.setVisibility(View.GONE);
        }

        if (synonyms.get(position) != null) {
            holder.synonymsCard.setVisibility(View.VISIBLE);
            holder.synonymsTv.setText(synonyms.get(position));
        } else {
            holder.synonymsCard.setVisibility(View.GONE);
        }

        if (hyponyms.get(position) != null) {
            holder.hyponymsCard.setVisibility(View.VISIBLE);
            holder.hyponymsTv.setText(hyponyms.get(position));
        } else {
            holder.hyponymsCard.setVisibility(View.GONE);
        }

        if (hypernyms.get(position) != null) {
            holder.hypernymsCard.setVisibility(View.VISIBLE);
            holder.hypernymsTv.setText(hypernyms.get(position));
        } else {
            holder.hypernymsCard.setVisibility(View.GONE);
        }

        if (antonyms.get(position) != null) {
            holder.antonymsCard.setVisibility(View.VISIBLE);
            holder.antonymsTv.setText(antonyms.get(position));
        } else {
            holder.antonymsCard.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the text views to fill and the cards whose visibility follows null entries.
     */
    public static class DetailsViewHolder {
        public TextView serialNoTv, typeTv, definitionTv, exampleTv, synonymsTv, hyponymsTv, hypernymsTv, antonymsTv;
        public CardView exampleCard, synonymsCard, hyponymsCard, hypernymsCard, antonymsCard;
    }
}
