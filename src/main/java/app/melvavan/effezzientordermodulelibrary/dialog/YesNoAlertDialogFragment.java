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

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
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
