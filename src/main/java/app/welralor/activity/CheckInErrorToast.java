/*
 * Shows an error toast for a failed check-in, built to be posted to the main thread by the
 * notification alert screen, which owns the text and the current message.
 */
package app.welralor.activity;

import app.welralor.controls.CustomToast;
import android.widget.Toast;

class CheckInErrorToast implements Runnable {
    final NewFullscreenNotificationAlertActivity activity;
    final String errorText;
    CheckInErrorToast(NewFullscreenNotificationAlertActivity activity1, String s)
    {
        activity = activity1;
        errorText = s;
    }

    @Override
    public void run() {
        // No toast appears while the alert's current notification message contains "leave" in any
        // case. Otherwise the error text shows for the long duration.
        if(activity.message.toLowerCase().contains("leave"))
            return;
        else
         CustomToast.makeText(activity.CurrentActivity.getApplicationContext(), errorText, Toast.LENGTH_LONG, CustomToast.ERROR).show();
    }
}
