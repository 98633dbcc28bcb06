package app.welralor.interfaces;

/**
 * Interface fields are implicitly public static final, so these are constants even without the
 * final keyword. The values 1, 2 and 3 are not the DialogInterface button values (-1, -2).
 */
public interface YesNoAlertDialogListener {

    /**
     * Button click constants used by this interface.
     **/
    public static int BUTTON_POSITIVE = 1;
    public static int BUTTON_NEGATIVE = 2;
    public static int DIALOG_ON_CANCEL = 3;


    /**
     * Interface method for returning which button has been clicked on the Alert Dialog.
     *
     * @param mode For the unique module.
     * @param btn  Which button has clicked BUTTON_POSITIVE, BUTTON_NEGATIVE, DIALOG_ON_CANCEL.
     */
    void onYesNoDialogButtonClicked(int mode, int btn);
}
