package app.melvavan.effezzientordermodulelibrary.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.melvavan.effezzientordermodulelibrary.interfaces.YesNoAlertDialogListener;

/**
 * Alert with a title, a message and Yes/No buttons. The listener gets the request code and
 * YesNoAlertDialogListener.BUTTON_POSITIVE, BUTTON_NEGATIVE or, when the dialog is cancelled,
 * DIALOG_ON_CANCEL. The buttons read "Yes" and "No" unless other texts are set.
 */
public class YesNoAlertDialogFragment extends DialogFragment {

    private static final String KEY_REQUEST_CODE = "requestCode";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE_BUTTON_TEXT = "positiveButtonText";
    private static final String KEY_NEGATIVE_BUTTON_TEXT = "negativeButtonText";

    private int requestCode;
    private String title;
    private String message;
    private String positiveButtonText = "Yes";
    private String negativeButtonText = "No";
    private YesNoAlertDialogListener listener;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setListener(YesNoAlertDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_REQUEST_CODE, requestCode);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_MESSAGE, message);
        outState.putString(KEY_POSITIVE_BUTTON_TEXT, positiveButtonText);
        outState.putString(KEY_NEGATIVE_BUTTON_TEXT, negativeButtonText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt(KEY_REQUEST_CODE);
            title = savedInstanceState.getString(KEY_TITLE);
            message = savedInstanceState.getString(KEY_MESSAGE);
            positiveButtonText = savedInstanceState.getString(KEY_POSITIVE_BUTTON_TEXT);
            negativeButtonText = savedInstanceState.getString(KEY_NEGATIVE_BUTTON_TEXT);
            if (listener == null) {
                if (getParentFragment() instanceof YesNoAlertDialogListener) {
                    listener = (YesNoAlertDialogListener) getParentFragment();
                } else if (getActivity() instanceof YesNoAlertDialogListener) {
                    listener = (YesNoAlertDialogListener) getActivity();
                }
            }
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> notifyListener(YesNoAlertDialogListener.BUTTON_POSITIVE))
                .setNegativeButton(negativeButtonText, (dialog, which) -> notifyListener(YesNoAlertDialogListener.BUTTON_NEGATIVE))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        notifyListener(YesNoAlertDialogListener.DIALOG_ON_CANCEL);
    }

    private void notifyListener(int result) {
        if (listener != null) {
            listener.onYesNoDialogButtonClicked(requestCode, result);
        }
    }
}
