package app.melvavan.effezzientordermodulelibrary.controls;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;

import java.util.Locale;

/**
 * EditText that can take voice input. With voice enabled, a touch starts the speech recognizer
 * from the given activity; the request code is the int stored under the R.string.EDIT_TEXT_TAG
 * tag, so the screen's onActivityResult knows which field the spoken text belongs to.
 */
public class CustomEditText extends AppCompatEditText {
    private static final String TAG = "CustomEditText";

    private Activity activity;
    private Boolean isVoiceEnable = false;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setVoiceEnable(Boolean voiceEnable) {
        isVoiceEnable = voiceEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Boolean.TRUE.equals(isVoiceEnable) && activity != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            startVoiceInput();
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
}
