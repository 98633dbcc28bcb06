package app.welralor.controls;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose compound drawables (set in the layout or with
 * setCompoundDrawablesWithIntrinsicBounds) can be tapped. A tap on a drawable is reported to the
 * DrawableClickListener together with this field, and is not passed on as a normal touch.
 */
public class CustomDrawableEditText extends AppCompatEditText {

    private DrawableClickListener clickListener;

    public CustomDrawableEditText(Context context) {
        super(context);
    }

    public CustomDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
            int side = touchedDrawable(this, event);
            if (side >= 0) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.values()[side], this);
                event.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(event);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Finds the compound drawable under the touch. The result is the ordinal of the matching
     * DrawablePosition (TOP, BOTTOM, LEFT, RIGHT), or -1 when the touch is on the text area. The
     * side drawables are checked first, so a corner tap counts as LEFT or RIGHT.
     */
    static int touchedDrawable(TextView view, MotionEvent event) {
        // getCompoundDrawables gives left, top, right, bottom; RTL "start/end" drawables are
        // reported there too once laid out.
        Drawable[] drawables = view.getCompoundDrawables();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int fuzz = (int) (8 * view.getResources().getDisplayMetrics().density);

        Drawable left = drawables[0];
        if (left != null) {
            Rect bounds = left.getBounds();
            if (x <= view.getPaddingLeft() + bounds.width() + fuzz) {
                return 2;
            }
        }
        Drawable right = drawables[2];
        if (right != null) {
            Rect bounds = right.getBounds();
            if (x >= view.getWidth() - view.getPaddingRight() - bounds.width() - fuzz) {
                return 3;
            }
        }
        Drawable top = drawables[1];
        if (top != null) {
            Rect bounds = top.getBounds();
            if (y <= view.getPaddingTop() + bounds.height() + fuzz) {
                return 0;
            }
        }
        Drawable bottom = drawables[3];
        if (bottom != null) {
            Rect bounds = bottom.getBounds();
            if (y >= view.getHeight() - view.getPaddingBottom() - bounds.height() - fuzz) {
                return 1;
            }
        }
        return -1;
    }

    public interface DrawableClickListener {

        /**
         * The side whose drawable was tapped.
         */
        enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

        /**
         * @param target   the side whose drawable was tapped
         * @param editText the field that holds the drawable
         */
        void onClick(DrawablePosition target, EditText editText);
    }
}
