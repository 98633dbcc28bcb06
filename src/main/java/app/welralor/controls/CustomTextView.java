package app.welralor.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The order module's label (with its compulsory mark) whose compound drawables can also be
 * tapped; a tap on a drawable goes to the DrawableClickListener instead of the click listener.
 */
public class CustomTextView extends app.melvavan.effezzientordermodulelibrary.controls.CustomTextView {

    private DrawableClickListener clickListener;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null listener turns the drawable taps off again.
     */
    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            int side = CustomDrawableEditText.touchedDrawable(this, event);
            if (side >= 0) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.values()[side]);
                event.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(event);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Same callback as the app's DrawableClickListener: it is told which side was tapped.
     */
    public interface DrawableClickListener extends app.welralor.interfaces.DrawableClickListener {
    }
}
