package app.welralor.controls;

import android.content.Context;
import android.util.AttributeSet;

import app.melvavan.effezzientordermodulelibrary.controls.OrderModuleInterceptTouchConstraintLayout;

/**
 * The app's name for the order module's row layout that takes every touch itself, so a tap
 * anywhere in the row reaches the row's click listener rather than a child view.
 */
public class InterceptTouchConstraintLayout extends OrderModuleInterceptTouchConstraintLayout {

    public InterceptTouchConstraintLayout(Context context) {
        super(context);
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
