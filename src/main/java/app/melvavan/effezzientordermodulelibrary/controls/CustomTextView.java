package app.melvavan.effezzientordermodulelibrary.controls;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Label that can be marked compulsory. A compulsory label shows its text followed by a red " *".
 */
public class CustomTextView extends AppCompatTextView {

    private static final String COMPULSORY_MARK = " *";
    // No initializers: the super constructor already calls setText, and an initializer would
    // wipe the text it stored.
    private boolean isCompulsory;
    private CharSequence labelText;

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
     * The mark follows later setText calls too, until setCompulsory(false).
     */
    public void setCompulsory(boolean compulsory) {
        isCompulsory = compulsory;
        setText(labelText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        labelText = text == null ? "" : text;
        if (isCompulsory) {
            SpannableStringBuilder builder = new SpannableStringBuilder(labelText);
            int start = builder.length();
            builder.append(COMPULSORY_MARK);
            builder.setSpan(new ForegroundColorSpan(Color.RED), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(builder, BufferType.SPANNABLE);
        } else {
            super.setText(labelText, type);
        }
    }
}
