package app.melvavan.effezzientordermodulelibrary.controls.spinnerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Dropdown adapter of NiceSpinner. Subclasses leave the selected entry out of the dropdown, so
 * getItem(position) skips mSelectedIndex while getItemInDataset reads the full list.
 *
 * @param <T> any type; rows show its toString()
 */
public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected int mSelectedIndex;

    public NiceSpinnerBaseAdapter(Context context) {
        mContext = context;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            // Built in code so the library needs no row layout.
            textView = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }

    @Override
    public abstract T getItem(int position);

    public abstract T getItemInDataset(int position);
}
