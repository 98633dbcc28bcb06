// Stand-in for burhanrashid52 PhotoEditor's TextStyleBuilder (not served here): the style of an added text.
package ja.burhanrashid52.photoeditor;

import android.graphics.Color;
import android.widget.TextView;

public class TextStyleBuilder {

    private int textColor = Color.WHITE;

    public void withTextColor(int color) {
        textColor = color;
    }

    int getTextColor() {
        return textColor;
    }

    void applyStyle(TextView textView) {
        textView.setTextColor(textColor);
    }
}
