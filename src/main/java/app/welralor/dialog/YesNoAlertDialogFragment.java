package app.welralor.dialog;

import app.welralor.interfaces.YesNoAlertDialogListener;

/**
 * The order module's Yes/No alert, answering the app's YesNoAlertDialogListener: it gets the
 * request code and BUTTON_POSITIVE, BUTTON_NEGATIVE or DIALOG_ON_CANCEL (the same values in both
 * listener interfaces).
 */
public class YesNoAlertDialogFragment extends app.melvavan.effezzientordermodulelibrary.dialog.YesNoAlertDialogFragment {

    public void setListener(final YesNoAlertDialogListener listener) {
        super.setListener(listener == null ? null : new app.melvavan.effezzientordermodulelibrary.interfaces.YesNoAlertDialogListener() {
            @Override
            public void onYesNoDialogButtonClicked(int mode, int btn) {
                listener.onYesNoDialogButtonClicked(mode, btn);
            }
        });
    }
}
