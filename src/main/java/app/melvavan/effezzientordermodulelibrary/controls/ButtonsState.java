/*
 * Visibility states for buttons: hidden, or shown on one side.
 */
package app.melvavan.effezzientordermodulelibrary.controls;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
