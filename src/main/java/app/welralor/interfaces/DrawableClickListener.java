package app.welralor.interfaces;

public interface DrawableClickListener {

    /**
     * A nested enum is implicitly static. It names the side whose drawable was tapped.
     */
    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    /**
     * Returning the DrawablePosition when clicking and specific DrawablePosition of EditText, which is passed along with setDrawableClickListener method.
     *
     * @param target Returns the position of a drawable that has been clicked.
     */
    void onClick(DrawablePosition target);
}
