/*
 * Exposes a list with the entry at mSelectedIndex hidden: the count is one less than the list
 * size, and getItem skips the selected position.
 */
package app.welralor.controls.spinnerview;

import app.melvavan.effezzientordermodulelibrary.controls.spinnerview.NiceSpinnerBaseAdapter;
import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter
{
    private final List<T> mItems;

    public NiceSpinnerAdapter(final Context context, final List<T> items)
    {
        super(context);
        mItems = items;
    }

    @Override
    public int getCount()
    {
        return mItems.size() - 1;
    }

    @Override
    public T getItem(int i)
    {
        // Example: with items [a, b, c] and mSelectedIndex 1, positions 0 and 1 return a and c.
        return i >= mSelectedIndex ? mItems.get(i + 1) : mItems.get(i);
    }

    @Override
    public T getItemInDataset(int position)
    {
        return mItems.get(position);
    }
}
