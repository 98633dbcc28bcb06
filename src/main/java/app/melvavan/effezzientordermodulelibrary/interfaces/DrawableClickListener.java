/*
 * Callback interface with one method; it receives a DrawablePosition naming which of four sides
 * was clicked.
 */
package app.melvavan.effezzientordermodulelibrary.interfaces;

public interface DrawableClickListener {
    void onClick(DrawablePosition target);

    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}
}
