/*
 * Adapts KeyValueEntity items for an autocomplete dropdown, showing each item's display member and
 * mapping chosen display text back to its value member. The adapter holds its own copies of the
 * data: mDepartments is what the dropdown currently shows, and mDepartments_All keeps every item.
 * The filter searches mDepartments_All, and publishResults refills mDepartments, then notifies the
 * view. getItemValue also searches mDepartments_All, so it works whatever the current filter is.
 */
package app.melvavan.effezzientordermodulelibrary.controls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.KeyValueEntity;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextViewAdapter extends ArrayAdapter<KeyValueEntity> {
    private static final String TAG = "AutoCompleteTextViewAdapter";
    // Used for display list
    private final List<KeyValueEntity> mDepartments;
    // Used to store All elements of list
    private final List<KeyValueEntity> mDepartments_All;
    // Used to store suggestions
    private final List<KeyValueEntity> mDepartments_Suggestion;
    /**
     * Row layout inflated in getView; it must contain a TextView with id textView1.
     */
    private final int mLayoutResourceId;
    private final Context mContext;

    public AutoCompleteTextViewAdapter(Context context, int resource, List<KeyValueEntity> data) {
        super(context, resource, data);
        this.mContext = context;
        this.mLayoutResourceId = resource;
        // We need to create copies of list cause there is only reference is used in Constructor
        this.mDepartments = new ArrayList<KeyValueEntity>(data);
        this.mDepartments_All = new ArrayList<KeyValueEntity>(data);
        this.mDepartments_Suggestion = new ArrayList<KeyValueEntity>();
    }

    /**
     * Reads the filtered list rather than the list given to super, so the dropdown only sees rows
     * kept by the last filter pass.
     */
    public int getCount() {
        return mDepartments.size();
    }

    public KeyValueEntity getItem(int position) {
        return mDepartments.get(position);
    }

    /**
     * The stored display member is trimmed but disp is not, and the comparison ignores case, so
     * "Sales " matches "sales" but " sales" does not match. The first match in list order wins,
     * and the result is "" when nothing matches.
     */
    public String getItemValue(String disp) {
        LogUtils.printVerbose(TAG, "Value==" + disp);
        LogUtils.printVerbose(TAG, "size==" + mDepartments.size() + "--" + mDepartments_All.size() + "--" + mDepartments_Suggestion.size());
        for (int i = 0; i < mDepartments_All.size(); i++) {
            KeyValueEntity teeparment = mDepartments_All.get(i);
            LogUtils.printVerbose(TAG, "Value1==" + teeparment.getDisplayMember() + "  DIsp==" + disp);
            if (teeparment.getDisplayMember().trim().equalsIgnoreCase(disp)) {
                LogUtils.printVerbose(TAG, "Value2==" + teeparment.getValueMember());
                return teeparment.getValueMember();
            }
        }
        return "";
    }

    /**
     * Ids are positions, so the same item can get a different id after each filter pass.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                // The context is cast to Activity to get its inflater; any other context throws
                // here, and the catch below only logs it.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                view = inflater.inflate(mLayoutResourceId, parent, false);

            }

            KeyValueEntity Teeparment = getItem(position);
            TextView txtview = (TextView) view.findViewById(R.id.textView1);
            txtview.setText(Teeparment.getDisplayMember());
        } catch (Exception err) {
            err.printStackTrace();
        }
        return view;

    }

    @Override
    public Filter getFilter() {
        Filter AutoCompleteFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((KeyValueEntity) resultValue).getDisplayMember();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test, so "ale" keeps "Sales" and
                // "Wholesale". A null constraint yields empty results with a count of 0.
                if (constraint != null) {
                    List<KeyValueEntity> suggestions = new ArrayList<KeyValueEntity>();
                    for (KeyValueEntity department : mDepartments_All) {
                        if (department.getDisplayMember().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(department);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // This is a new list for each filtering pass, so a later pass does not
                    // overwrite it.
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is cleared first. If a non-null constraint matches nothing, the
                // list stays empty; only a null constraint restores every item.
                mDepartments.clear();
                if (results != null && results.count > 0) {
                    // mDepartments_All is the original list and cannot be used for results / filtering in future
                    // hence the use of a temporary suggestion list
                    List<?> filterList = (List<?>) results.values;
                    for (Object object : filterList) {
                        // Values of any other type are skipped rather than cast.
                        if (object instanceof KeyValueEntity) {
                            mDepartments.add((KeyValueEntity) object);
                        }
                    }
                } else if (constraint == null) {
                    // no filter, add entire original list back in
                    mDepartments.addAll(mDepartments_All);
                }
                // Tells the dropdown to redraw from the refilled list.
                notifyDataSetChanged();
            }
        };

        return AutoCompleteFilter;
    }
}
