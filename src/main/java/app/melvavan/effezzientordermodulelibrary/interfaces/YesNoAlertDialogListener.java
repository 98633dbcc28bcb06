/*
 * Callback for a yes/no dialog; mResult carries one of the three constants below.
 */
package app.melvavan.effezzientordermodulelibrary.interfaces;

public interface YesNoAlertDialogListener {
    int BUTTON_POSITIVE = 1;
    int BUTTON_NEGATIVE= 2;
    int DIALOG_ON_CANCEL = 3;

    void onYesNoDialogButtonClicked(int mCode, int mResult);
}
