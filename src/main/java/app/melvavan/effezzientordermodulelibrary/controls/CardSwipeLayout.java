package app.melvavan.effezzientordermodulelibrary.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Card that opens with a swipe to the left and closes with a swipe to the right. The last child is
 * the card face; when the layout has a child beneath it, the face slides left by that child's
 * width so the child shows. The listener hears "open" or "close" after a swipe by the user;
 * open(boolean) and close(boolean) change the state quietly, so an adapter may call them while
 * binding.
 */
public class CardSwipeLayout extends FrameLayout {

    private static final String STATE_OPEN = "open";
    private static final String STATE_CLOSE = "close";

    private final int touchSlop;
    private boolean isOpen = false;
    private boolean isDragging = false;
    private float downX, downY;
    private OnSwipeListener onSwipeListener;

    public CardSwipeLayout(Context context) {
        this(context, null);
    }

    public CardSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void SetOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void open(boolean animate) {
        isOpen = true;
        moveFace(animate);
    }

    public void close(boolean animate) {
        isOpen = false;
        moveFace(animate);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The revealed child may have been measured only now (e.g. it just became visible).
        if (!isDragging) {
            moveFace(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging) {
            // Keeping the down event lets a swipe that starts on a plain part of the card reach
            // this view as well.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                super.onTouchEvent(event);
                return true;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE || !startsDrag(event)) {
                return super.onTouchEvent(event);
            }
        }
        float dx = event.getX() - downX;
        View face = getFace();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (face != null) {
                    float start = isOpen ? -getOpenOffset() : 0;
                    face.setTranslationX(Math.max(-getOpenOffset(), Math.min(0, start + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > touchSlop) {
                    isOpen = dx < 0;
                    moveFace(true);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipe(isOpen ? STATE_OPEN : STATE_CLOSE);
                    }
                } else {
                    moveFace(true);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A mostly horizontal move past the touch slop is a swipe; taps and vertical scrolls stay with
     * the children and the list.
     */
    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return isDragging;
    }

    private View getFace() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * Width of the child beneath the face, or 0 when there is none or it is gone.
     */
    private float getOpenOffset() {
        if (getChildCount() < 2) {
            return 0;
        }
        View under = getChildAt(getChildCount() - 2);
        return under.getVisibility() == View.GONE ? 0 : under.getWidth();
    }

    private void moveFace(boolean animate) {
        View face = getFace();
        if (face == null) {
            return;
        }
        float target = isOpen ? -getOpenOffset() : 0;
        face.animate().cancel();
        if (animate) {
            face.animate().translationX(target).setDuration(200).start();
        } else {
            face.setTranslationX(target);
        }
    }

    public interface OnSwipeListener {
        void onSwipe(String state);
    }
}
