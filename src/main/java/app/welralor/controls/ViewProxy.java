package app.welralor.controls;

import android.view.View;

/**
 * Static access to a view's alpha and horizontal position, used while dragging the slide-to-send
 * control.
 */
public class ViewProxy {

    private ViewProxy() {
    }

    /**
     * alpha runs from 0 (transparent) to 1 (opaque).
     */
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * The view's left edge plus its translation, in its parent's coordinates.
     */
    public static float getX(View view) {
        return view.getX();
    }
}
