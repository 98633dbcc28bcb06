/*
 * Declares a bare RecyclerView holder that only keeps the row view given to it.
 */
package app.welralor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SortedItemListAdapter {

    public static class SortedItemListViewHolder extends RecyclerView.ViewHolder {

        public SortedItemListViewHolder(View itemView) {
            super(itemView);
        }
    }

}
