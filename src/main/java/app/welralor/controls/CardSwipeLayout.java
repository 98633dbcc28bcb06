package app.welralor.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The order module's swipe card, which can also be locked against swiping (dragLock) and asked
 * whether it is open. Open and close from code or by a swipe both count for isOpen.
 */
public class CardSwipeLayout extends app.melvavan.effezzientordermodulelibrary.controls.CardSwipeLayout {

    private boolean isOpen = false;
    private boolean isDragLocked = false;
    private OnSwipeListener userListener;

    public CardSwipeLayout(Context context) {
        this(context, null);
    }

    public CardSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inner listener follows swipes made by the user, listener or not.
        super.SetOnSwipeListener(new OnSwipeListener() {
            @Override
            public void onSwipe(String state) {
                isOpen = "open".equals(state);
                if (userListener != null) {
                    userListener.onSwipe(state);
                }
            }
        });
    }

    @Override
    public void SetOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.userListener = onSwipeListener;
    }

    @Override
    public void open(boolean animate) {
        isOpen = true;
        super.open(animate);
    }

    @Override
    public void close(boolean animate) {
        isOpen = false;
        super.close(animate);
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * While locked, swipes are ignored; open and close from code still work.
     */
    public void dragLock(boolean lock) {
        isDragLocked = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isDragLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isDragLocked && super.onTouchEvent(event);
    }
}
