package app.melvavan.effezzientordermodulelibrary.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast whose text sits on a rounded box coloured by the message type. The view is built in code,
 * so the library needs no layout for it.
 */
public class CustomToast {

    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int DEFAULT = 5;

    private CustomToast() {
    }

    /**
     * Without a type the toast uses the neutral DEFAULT colour.
     */
    public static Toast makeText(Context context, String message, int duration) {
        return makeText(context, message, duration, DEFAULT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG; type is one of the constants above.
     */
    public static Toast makeText(Context context, String message, int duration, int type) {
        // makeText keeps the text on the toast itself, so it stays readable from the Toast too.
        Toast toast = Toast.makeText(context, message, duration);

        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(getTypeColor(type));

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        textView.setPadding(2 * padding, padding, 2 * padding, padding);
        textView.setBackground(background);

        toast.setView(textView);
        toast.setDuration(duration);
        return toast;
    }

    private static int getTypeColor(int type) {
        switch (type) {
            case SUCCESS:
                return Color.parseColor("#388E3C");
            case WARNING:
                return Color.parseColor("#F57C00");
            case ERROR:
                return Color.parseColor("#D32F2F");
            case INFO:
                return Color.parseColor("#1976D2");
            default:
                return Color.parseColor("#616161");
        }
    }
}
