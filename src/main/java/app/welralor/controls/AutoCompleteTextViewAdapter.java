/*
 * Backs an auto-complete text field with a list of key/value entries, showing each entry's display
 * text and filtering by case-insensitive substring. The constructor copies the input into two
 * lists: the full list, which never changes, and the visible list, which getCount, getItem and
 * getView read. The filter builds matches from the full list into a reused suggestion list on a
 * background thread. It then replaces the visible list's contents on the UI thread and notifies
 * the view. The getItemValue and getItemObject methods look up an entry by its display text in the
 * full list, whatever filter is active.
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
import app.welralor.common.KeyValueEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own lists instead of the ArrayAdapter's, so the overrides below must read from them.
 */
public class AutoCompleteTextViewAdapter extends ArrayAdapter<KeyValueEntity> {
    private static final String TAG = "AutoCompleteTextViewAdapter";
    private final Context mContext;
    private final int mLayoutResourceId;
    /**
     * The entries currently shown; cleared and refilled on each publish.
     */
    private final List<KeyValueEntity> mDepartments;
    /**
     * The full, unfiltered entries; the source for filtering and lookups.
     */
    private final List<KeyValueEntity> mDepartments_All;
    /**
     * Scratch list reused and cleared by every filtering pass.
     */
    private final List<KeyValueEntity> mDepartments_Suggestion;


    public AutoCompleteTextViewAdapter(Context context, int layoutResourceId, List<KeyValueEntity> values) {
        super(context, layoutResourceId, values);

        this.mContext = context;
        this.mLayoutResourceId = layoutResourceId;
        mDepartments = new ArrayList<KeyValueEntity>(values);
        mDepartments_All = new ArrayList<KeyValueEntity>(values);
        mDepartments_Suggestion = new ArrayList<KeyValueEntity>();
    }

    @Override
    public int getCount() {
        return mDepartments.size();
    }

    @Override
    public KeyValueEntity getItem(int i) {
        return mDepartments.get(i);
    }

    /**
     * Scans the full list in order and returns the first entry whose trimmed display text equals
     * the argument, ignoring case. For example, " Sales " matches "sales". The argument itself is
     * not trimmed. Returns an empty string when nothing matches.
     */
    public String getItemValue(String value) {
        LogUtils.printVerbose(TAG,"Value=="+value);
        LogUtils.printVerbose(TAG,"size=="+mDepartments.size()+"--" +mDepartments_All.size()+"--"+mDepartments_Suggestion.size());
        for (int i = 0; i < mDepartments_All.size(); i++) {
            KeyValueEntity temp = mDepartments_All.get(i);
            LogUtils.printVerbose(TAG,"Value1=="+temp.getDisplayMember()+"  DIsp=="+value);
            if (temp.getDisplayMember().trim().equalsIgnoreCase(value)) {
                LogUtils.printVerbose(TAG,"Value2=="+temp.getValueMember());

                return temp.getValueMember();
            }
        }
        return "";
    }

    /**
     * Uses the same match as getItemValue but returns the entry's object, or null when no display
     * text matches.
     */
    public Object getItemObject(String value) {
        for (int i = 0; i < mDepartments_All.size(); i++) {
            KeyValueEntity temp = mDepartments_All.get(i);
            LogUtils.printVerbose(TAG,"Value1=="+temp.getDisplayMember()+"  DIsp=="+value);
            if (temp.getDisplayMember().trim().equalsIgnoreCase(value)) {
                LogUtils.printVerbose(TAG,"Value2=="+temp.getValueMember());

                return temp.getObj();
            }

        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when given; otherwise inflates the layout passed to the
        // constructor.
        View row = view;
        try {
            if (row == null) {
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                row = inflater.inflate(mLayoutResourceId, viewGroup, false);
            }
            KeyValueEntity itemText = getItem(i);
            TextView text = (TextView) row.findViewById(R.id.textView1);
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
                String str = ((KeyValueEntity) (resultValue)).getDisplayMember();
                return str;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Keeps each entry whose lowercased display text contains the lowercased
                // constraint. For example, "ac" matches "Accounts" and "Back Office".
                if (constraint != null) {
                    AutoCompleteTextViewAdapter.this.mDepartments_Suggestion.clear();
                    for (KeyValueEntity department : mDepartments_All) {
                        if (department.getDisplayMember().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            AutoCompleteTextViewAdapter.this.mDepartments_Suggestion.add(department);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // Publishes a copy, so the next pass clearing the suggestion list leaves these
                    // results intact.
                    filterResults.values = new ArrayList<KeyValueEntity>(mDepartments_Suggestion);
                    filterResults.count = mDepartments_Suggestion.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A non-null constraint with no matches leaves the visible list empty. Only a null
                // constraint restores the full list.
                AutoCompleteTextViewAdapter.this.mDepartments.clear();
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof KeyValueEntity) {
                            mDepartments.add((KeyValueEntity) object);
                        }
                    }
                } else if (constraint == null) {
                    // no filter, add entire original list back in
                    mDepartments.addAll(mDepartments_All);
                }
                notifyDataSetChanged();
            }
        };
    }

}
