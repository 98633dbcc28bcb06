/*
 * Gives the same view as NiceSpinnerAdapter, one item shorter with the selected entry skipped, but
 * over an existing ListAdapter instead of a List.
 */
package app.melvavan.effezzientordermodulelibrary.controls.spinnerview;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter mBaseAdapter;

    public NiceSpinnerAdapterWrapper(Context context, ListAdapter baseAdapter) {
        super(context);
        mBaseAdapter = baseAdapter;
    }

    @Override
    public int getCount() {
        return mBaseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past mSelectedIndex shift up by one; with four items and mSelectedIndex
        // 0, positions 0 to 2 map to items 1 to 3.
        return (position >= mSelectedIndex) ? mBaseAdapter.getItem(position + 1) : mBaseAdapter.getItem(position);
    }

    @Override
    public Object getItemInDataset(int position) {
        // Reads the wrapped adapter directly, so positions here count the selected entry too.
        return mBaseAdapter.getItem(position);
    }

}
