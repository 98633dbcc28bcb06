package app.welralor.controls;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's coloured toast: the order module's toast view (the text on a box coloured by the type)
 * in a Toast of the app's own type, so it can be kept as a CustomToast or as a Toast and shown
 * with show().
 */
public class CustomToast extends Toast {

    public static final int SUCCESS = app.melvavan.effezzientordermodulelibrary.controls.CustomToast.SUCCESS;
    public static final int WARNING = app.melvavan.effezzientordermodulelibrary.controls.CustomToast.WARNING;
    public static final int ERROR = app.melvavan.effezzientordermodulelibrary.controls.CustomToast.ERROR;
    public static final int INFO = app.melvavan.effezzientordermodulelibrary.controls.CustomToast.INFO;

    private CustomToast(Context context) {
        super(context);
    }

    /**
     * Without a type the toast uses the neutral default colour.
     */
    public static CustomToast makeText(Context context, String message, int duration) {
        return wrap(context, app.melvavan.effezzientordermodulelibrary.controls.CustomToast.makeText(context, message, duration));
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG; type is SUCCESS, WARNING, ERROR or
     * INFO.
     */
    public static CustomToast makeText(Context context, String message, int duration, int type) {
        return wrap(context, app.melvavan.effezzientordermodulelibrary.controls.CustomToast.makeText(context, message, duration, type));
    }

    private static CustomToast wrap(Context context, Toast coloured) {
        CustomToast toast = new CustomToast(context);
        toast.setView(coloured.getView());
        toast.setDuration(coloured.getDuration());
        return toast;
    }
}
