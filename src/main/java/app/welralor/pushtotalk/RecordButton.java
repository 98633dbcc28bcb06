package app.welralor.pushtotalk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Push-to-talk button: while listening for records, pressing it starts a recording in its
 * RecordView, releasing it ends the recording, and sliding the finger a third of the screen to the
 * left cancels it. When not listening it is an ordinary button.
 */
public class RecordButton extends AppCompatImageButton {

    private RecordView recordView;
    private boolean listenForRecord = true;
    private float downX;
    private boolean cancelled;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    public void setListenForRecord(boolean listenForRecord) {
        this.listenForRecord = listenForRecord;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!listenForRecord || recordView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                cancelled = false;
                setPressed(true);
                recordView.onActionDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!cancelled) {
                    float slid = downX - event.getRawX();
                    if (slid > getResources().getDisplayMetrics().widthPixels / 3f) {
                        cancelled = true;
                        setPressed(false);
                        recordView.onActionCancel();
                    } else {
                        recordView.onActionMove(slid);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!cancelled) {
                    recordView.onActionUp();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (!cancelled) {
                    recordView.onActionCancel();
                }
                return true;
            default:
                return true;
        }
    }
}
