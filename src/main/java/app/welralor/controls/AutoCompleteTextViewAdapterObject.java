/*
 * Backs an auto-complete text field with key/object entries, filtering by case-insensitive
 * substring of the display text. A full list, fixed at construction, feeds the filter. A visible
 * list, read by getCount, getItem and getView, is replaced on each publish, and the view is then
 * told to refresh. Unlike the key/value adapter, it has no lookup by display text.
 */
package app.welralor.controls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.welralor.R;
import app.melvavan.effezzientordermodulelibrary.common.KeyValueObjectEntity;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextViewAdapterObject extends ArrayAdapter<KeyValueObjectEntity> {
    private static final String TAG = "AutoCompleteTextViewAdapterObject";
    private final Context mContext;
    private final int mLayoutResourceId;
    /**
     * The entries currently shown; this is what the overridden getCount and getItem use.
     */
    private final List<KeyValueObjectEntity> mArr;
    /**
     * The full entry list, copied once from the constructor argument.
     */
    private final List<KeyValueObjectEntity> mArr_All;
    /**
     * Match list rebuilt by every filtering pass.
     */
    private final List<KeyValueObjectEntity> mArr_Suggestion;


    public AutoCompleteTextViewAdapterObject(Context context, int layoutResourceId, List<KeyValueObjectEntity> values) {
        super(context, layoutResourceId, values);

        this.mContext = context;
        this.mLayoutResourceId = layoutResourceId;
        mArr = new ArrayList<KeyValueObjectEntity>(values);
        mArr_All = new ArrayList<KeyValueObjectEntity>(values);
        mArr_Suggestion = new ArrayList<KeyValueObjectEntity>();
    }

    @Override
    public int getCount() {
        return mArr.size();
    }

    @Override
    public KeyValueObjectEntity getItem(int i) {
        return mArr.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, which changes as the filter changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = view;
        try {
            if (row == null) {
                // Inflates a new row only when no recycled view is passed in.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                row = inflater.inflate(mLayoutResourceId, viewGroup, false);
            }
            KeyValueObjectEntity itemText = getItem(i);
            TextView text = (TextView) row.findViewById(R.id.textView1);
            // Skips setting text for a null entry, so the row keeps whatever text it had.
            if (itemText != null)
                text.setText(itemText.getDisplayMember());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
        }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                // Gives the display text written into the field on selection.
                String str = ((KeyValueObjectEntity) (resultValue)).getDisplayMember();
                return str;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    // Matches by lowercased substring; for example, "to" matches "Tools" and
                    // "Photo".
                    mArr_Suggestion.clear();
                    for (KeyValueObjectEntity department : mArr_All) {
                        if (department.getDisplayMember().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            mArr_Suggestion.add(department);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // Hands over the suggestion list itself, not a copy, so the published values
                    // are the same list the next pass clears.
                    filterResults.values = mArr_Suggestion;
                    filterResults.count = mArr_Suggestion.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clears first. With no matches and a non-null constraint, the list stays empty,
                // and only a null constraint brings back every entry.
                mArr.clear();
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    if (result.size() > 0)
                        for (Object object : result) {
                            if (object instanceof KeyValueObjectEntity) {
                                mArr.add((KeyValueObjectEntity) object);
                            }
                        }
                } else if (constraint == null) {
                    // no filter, add entire original list back in
                    mArr.addAll(mArr_All);
                }
                notifyDataSetChanged();
            }
        };
    }

}
