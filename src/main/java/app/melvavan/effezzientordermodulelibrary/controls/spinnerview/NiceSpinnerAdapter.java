/*
 * Presents a List<T> to the spinner drop-down with the entry at the base adapter's mSelectedIndex
 * left out, while getItemInDataset still reads the full list.
 */
package app.melvavan.effezzientordermodulelibrary.controls.spinnerview;

import android.content.Context;

import java.util.List;

/**
 * @param <T> any type
 */
@SuppressWarnings("UnusedDeclaration")
public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> mItems;

    public NiceSpinnerAdapter(Context context, List<T> items) {
        super(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // With items A, B, C and mSelectedIndex 1, getCount is 2, position 0 gives A and position
        // 1 skips to C.
        return (position >= mSelectedIndex) ? mItems.get(position + 1) : mItems.get(position);
    }

    @Override
    public T getItemInDataset(int position) {
        return mItems.get(position);
    }

}
