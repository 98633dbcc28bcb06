package app.welralor.interfaces;

/**
 * Callbacks for drag, swipe and data-change in a list. Positions are list indexes.
 */
public interface ItemTouchHelperAdapter {

    /**
     * When sliding or moving the item.
     *
     * @param fromPosition Current position of the item
     * @param toPosition   Destination of the item
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * When dismiss or swiped the item.
     *
     * @param position Of the item
     */
    void onItemDismiss(int position);

    /**
     * Interface method after single tap on data.
     */
    void onNotifyDataSetChange();
}
