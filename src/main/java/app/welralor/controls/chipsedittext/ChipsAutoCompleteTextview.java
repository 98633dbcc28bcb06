package app.welralor.controls.chipsedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Text field that suggests ChipsAdapter items from the first typed letter; picking one puts its
 * title in the field.
 */
public class ChipsAutoCompleteTextview extends AppCompatAutoCompleteTextView {

    public ChipsAutoCompleteTextview(Context context) {
        super(context);
        setThreshold(1);
    }

    public ChipsAutoCompleteTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
    }

    public ChipsAutoCompleteTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThreshold(1);
    }
}
