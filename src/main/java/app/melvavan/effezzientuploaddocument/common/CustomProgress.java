/*
 * Shows a modal dialog with an indeterminate progress bar and an optional message, and dismisses
 * it on request. getInstance makes a new object on every call and stores it in the static field,
 * so hideProgress only dismisses the dialog held by the instance that showed it.
 */
package app.melvavan.effezzientuploaddocument.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.melvavan.effezzientuploaddocument.R;

public class CustomProgress {
    public static CustomProgress customProgress;
    private Dialog mDialog;

    public static CustomProgress getInstance() {
        customProgress = new CustomProgress();
        return customProgress;
    }

    /**
     * Each call creates a new Dialog and replaces mDialog, so a dialog shown earlier by this
     * instance can no longer be dismissed through it.
     */
    public void showProgress(Context context, String message, boolean cancelable) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_prograss_bar_dialog);
        ProgressBar progress_bar = mDialog.findViewById(R.id.progress_bar);
        TextView progress_text = mDialog.findViewById(R.id.progress_text);

        // A null or empty message sets the text to GONE, so it takes no space in the layout.
        if (!Smart.isStringNullOrEmpty(message)) {
            progress_text.setText(message);
            progress_text.setVisibility(View.VISIBLE);
        } else {
            progress_text.setVisibility(View.GONE);
        }

        progress_bar.setVisibility(View.VISIBLE);
        progress_bar.setIndeterminate(true);
        // One flag controls both the back button and dismissal on an outside touch.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
    }

    public void hideProgress() {
        // Calling this before showProgress does nothing.
        if (mDialog != null)
            mDialog.dismiss();
    }

}
