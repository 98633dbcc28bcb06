/*
 * Applies the same hide-the-selection scheme to any ListAdapter. The count is the base count minus
 * one, getItem skips the base item at mSelectedIndex, and getItemInDataset reads the base adapter
 * by its unshifted position.
 */
package app.welralor.controls.spinnerview;

import app.melvavan.effezzientordermodulelibrary.controls.spinnerview.NiceSpinnerBaseAdapter;
import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter
{
    private final ListAdapter mBaseAdapter;

    public NiceSpinnerAdapterWrapper(final Context context, final ListAdapter baseAdapter)
    {
        super(context);
        mBaseAdapter = baseAdapter;
    }

    @Override
    public int getCount()
    {
        // This expects the base adapter to hold at least the selected item.
        return mBaseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i)
    {
        return i >= mSelectedIndex ? mBaseAdapter.getItem(i + 1) : mBaseAdapter.getItem(i);
    }

    @Override
    public Object getItemInDataset(int position)
    {
        return mBaseAdapter.getItem(position);
    }
}
