package app.welralor.common;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

/**
 * Shows a confirmation dialog for an activity that implements AlertDialogListener, and reports the
 * button pressed to it with the "from" code given to showAlertDialog.
 */
public class AlertDialogHelper {

    private static final String TAG = "AlertDialogHelper";

    private final Activity activity;
    private final AlertDialogListener callback;

    public AlertDialogHelper(Activity activity) {
        this.activity = activity;
        this.callback = activity instanceof AlertDialogListener ? (AlertDialogListener) activity : null;
        if (callback == null) {
            LogUtils.printVerbose(TAG, activity.getClass().getSimpleName() + " does not implement AlertDialogListener");
        }
    }

    /**
     * An empty title or button text leaves that part out.
     *
     * @param from passed back to the listener, so one screen can tell its dialogs apart
     */
    public void showAlertDialog(String title, String message, String positive, String negative, final int from, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!Smart.isStringNullOrEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        if (!Smart.isStringNullOrEmpty(positive)) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onPositiveClick(from);
                    }
                }
            });
        }
        if (!Smart.isStringNullOrEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onNegativeClick(from);
                    }
                }
            });
        }
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    public interface AlertDialogListener {
        void onPositiveClick(int from);

        void onNegativeClick(int from);

        void onNeutralClick(int from);
    }
}
