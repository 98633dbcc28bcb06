package app.melvavan.effezzientordermodulelibrary.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row layout that keeps every touch for itself, so a tap on a child such as a check box or radio
 * button reaches the row's own click listener instead of the child.
 */
public class OrderModuleInterceptTouchConstraintLayout extends ConstraintLayout {

    public OrderModuleInterceptTouchConstraintLayout(Context context) {
        super(context);
    }

    public OrderModuleInterceptTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderModuleInterceptTouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
