package app.welralor.controls;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import java.util.Locale;

/**
 * The order module's voice-enabled EditText with tappable compound drawables. A tap on a drawable
 * goes to the DrawableClickListener when one is set. Without a listener, a tap on the right-hand
 * (microphone) drawable of a field that has an activity starts speech input; the recognizer answers
 * the activity under the request code stored in the R.string.EDIT_TEXT_TAG tag.
 */
public class CustomEditText extends app.melvavan.effezzientordermodulelibrary.controls.CustomEditText {
    private static final String TAG = "CustomEditText";

    private DrawableClickListener clickListener;
    private Activity activity;
    private boolean voiceEnable;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        this.activity = activity;
    }

    @Override
    public void setVoiceEnable(Boolean voiceEnable) {
        super.setVoiceEnable(voiceEnable);
        this.voiceEnable = Boolean.TRUE.equals(voiceEnable);
    }

    /**
     * A null listener turns the drawable taps off again.
     */
    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int side = CustomDrawableEditText.touchedDrawable(this, event);
            DrawableClickListener.DrawablePosition position = side >= 0 ? DrawableClickListener.DrawablePosition.values()[side] : null;
            if (position != null && clickListener != null) {
                clickListener.onClick(position);
                return true;
            }
            // With voice enabled the touch-down has already started the recognizer.
            if (position == DrawableClickListener.DrawablePosition.RIGHT && activity != null && !voiceEnable) {
                startVoiceInput();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void startVoiceInput() {
        Object tag = getTag(R.string.EDIT_TEXT_TAG);
        int requestCode = tag == null ? 0 : Integer.parseInt(tag.toString());

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No speech recognizer on the device: the field stays a plain text field.
            LogUtils.printVerbose(TAG, "Speech recognizer not available: " + e.getMessage());
        }
    }

    /**
     * Same callback as the app's DrawableClickListener: it is told which side was tapped.
     */
    public interface DrawableClickListener extends app.welralor.interfaces.DrawableClickListener {
    }
}
