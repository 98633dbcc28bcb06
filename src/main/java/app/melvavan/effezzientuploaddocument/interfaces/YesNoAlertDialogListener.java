/*
 * Callback reporting whether a yes/no dialog got yes, no or cancel, along with an id.
 */
package app.melvavan.effezzientuploaddocument.interfaces;

public interface YesNoAlertDialogListener
{
    int BUTTON_POSITIVE = 1;
    int BUTTON_NEGATIVE = 2;
    int DIALOG_ON_CANCEL = 3;
    void onYesNoDialogButtonClicked(int buttonType, int id);
}
