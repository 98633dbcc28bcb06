package app.welralor.interfaces;

/**
 * Reports the selected category position so its background can be highlighted.
 */
public interface ItemSelectable {

    /**
     * Interface Posting the currently selected category for changing background color
     *
     * @param position Of the category selected.
     */
    void selected(int position);
}
