package app.welralor.interfaces;

/**
 * Tells the tab host which tab position is now selected.
 */
public interface CategoryCommunicator {

    /**
     * Used to set the current clicked tab.
     *
     * @param position Clicked tab's position.
     */
    void setCurrentTabSelected(int position);
}
