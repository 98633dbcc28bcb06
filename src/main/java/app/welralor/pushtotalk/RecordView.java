package app.welralor.pushtotalk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Strip shown while a RecordButton is held: the elapsed time and a "slide to cancel" hint. It
 * turns the button's press, slide and release into OnRecordListener calls.
 */
public class RecordView extends LinearLayout {

    private static final long MIN_RECORD_TIME = 1000;

    private final TextView txtTime;
    private final TextView txtSlideToCancel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRecordListener onRecordListener;
    private long startTime;
    private boolean recording;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = (SystemClock.elapsedRealtime() - startTime) / 1000;
            txtTime.setText(String.format(Locale.getDefault(), "%02d:%02d", elapsed / 60, elapsed % 60));
            handler.postDelayed(this, 500);
        }
    };

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        txtTime = new TextView(context);
        txtTime.setTextColor(Color.RED);
        txtTime.setText("00:00");
        addView(txtTime);

        txtSlideToCancel = new TextView(context);
        txtSlideToCancel.setText("< Slide to cancel");
        txtSlideToCancel.setGravity(Gravity.CENTER);
        addView(txtSlideToCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    void onActionDown() {
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        txtTime.setText("00:00");
        handler.post(tick);
        if (onRecordListener != null) {
            onRecordListener.onStart();
        }
    }

    /**
     * The press slid this far to the left of where it started.
     */
    void onActionMove(float slidLeft) {
        if (recording) {
            txtSlideToCancel.setTranslationX(-Math.max(0, slidLeft));
        }
    }

    void onActionCancel() {
        if (!recording) {
            return;
        }
        stop();
        if (onRecordListener != null) {
            onRecordListener.onCancel();
        }
    }

    void onActionUp() {
        if (!recording) {
            return;
        }
        long recordTime = SystemClock.elapsedRealtime() - startTime;
        stop();
        if (onRecordListener != null) {
            if (recordTime < MIN_RECORD_TIME) {
                onRecordListener.onLessThanSecond();
            } else {
                onRecordListener.onFinish(recordTime);
            }
        }
    }

    private void stop() {
        recording = false;
        handler.removeCallbacks(tick);
        txtSlideToCancel.setTranslationX(0);
    }
}
