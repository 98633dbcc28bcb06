/*
 * Backs a searchable list of text entries, showing each entry's text and reporting a tapped entry
 * to the OnSelectionListner passed to the constructor. Two lists are kept. The caller's list is
 * the one shown, and Filter clears and refills it in place. A private copy of its starting
 * contents is what each Filter call searches.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.welralor.R;
import app.welralor.entities.TextValueEntity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filterable list adapter extending BaseAdapter
 */
public class SearchviewExpenseHospitalNameAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater inflater;
    /**
     * Held by reference, so Filter also changes the caller's own list.
     */
    private ArrayList<TextValueEntity.Data> textValueArrayList;
    private ArrayList<TextValueEntity.Data> allValueList;
    private OnSelectionListner selectionListner;

    public SearchviewExpenseHospitalNameAdapter(Context context, ArrayList<TextValueEntity.Data> textValueArrayList, OnSelectionListner selectionListner) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.textValueArrayList = textValueArrayList;
        this.selectionListner = selectionListner;
        // This snapshot is taken once at construction, so items added to the caller's list later
        // are never searched by Filter.
        allValueList = new ArrayList<>();
        allValueList.addAll(textValueArrayList);
    }

    public class SearchViewHolder {
        private TextView textView1;
    }

    @Override
    public int getCount() {
        return textValueArrayList.size();
    }

    @Override
    public TextValueEntity.Data getItem(int position) {
        return textValueArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it shifts whenever Filter drops items.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        SearchViewHolder holder;

        // A new row is inflated only when no recycled view is passed in. The holder stored in its
        // tag lets later calls skip findViewById.
        if (view == null) {
            holder = new SearchViewHolder();
            view = inflater.inflate(R.layout.text_value_layout, null);

            // Locate the TextView in text_value_layout.xml
            holder.textView1 = (TextView) view.findViewById(R.id.textView1);

            view.setTag(holder);
        } else {
            // View holder pattern
            holder = (SearchViewHolder) view.getTag();
        }
        // The guard skips binding when the list is empty. The click listener is set on the text
        // rather than the row, and it is set again on each call so a reused view reports its
        // current item.
        if (textValueArrayList.size() > 0) {
            // Get the item at this position
            final TextValueEntity.Data name = textValueArrayList.get(position);

            // Set the results into TextViews
            holder.textView1.setText(name.getText());

            // Listen for ListView Item Click
            holder.textView1.setOnClickListener(v -> selectionListner.OnSelect(name));
        }
        return view;
    }

    // Case-insensitive filter over the full list
    public void Filter(String charText) {
        // Both the query and each entry are lowercased with the default locale, so "ci" matches
        // "City Hospital". An empty query restores the full snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        textValueArrayList.clear();
        if (charText.length() == 0) {
            textValueArrayList.addAll(allValueList);
        } else {
            for (TextValueEntity.Data wp : allValueList) {
                if (wp.getText().toLowerCase(Locale.getDefault()).contains(charText)) {
                    textValueArrayList.add(wp);
                }
            }
        }
        // This must run after the list changes so the attached list view redraws with the filtered
        // rows.
        notifyDataSetChanged();
    }

    public interface OnSelectionListner {
        void OnSelect(TextValueEntity.Data textValueEntity);
    }
}
