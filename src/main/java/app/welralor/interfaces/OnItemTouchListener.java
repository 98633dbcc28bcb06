package app.welralor.interfaces;

import android.view.View;

/**
 * Tap callback that receives the tapped row view and its list position.
 */
public interface OnItemTouchListener {
    /**
     * Interface method through which user get the view and position of the clicked item from the list
     *
     * @param _view     row
     * @param _position click position
     */
    void onCardViewTap(View _view, int _position);
}
