package app.welralor.controls;

/**
 * This enum is package-private, so it can only be used within app.welralor.controls.
 */
enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
