package app.welralor.interfaces;

import android.view.View;

/**
 * Like OnItemTouchListener, but the item is identified by id and type instead of position.
 */
public interface OnItemTouchListenerNotification {
    /**
     * Interface method through which user get the view, id and type of the clicked item from the list
     *
     * @param _view click row
     * @param id   Unique clicked item id
     * @param type Type of the issue for particular module
     */
    void onCardViewTap(View _view, String id, String type);
}
