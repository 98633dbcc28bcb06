/*
 * Lets a dialog send a result back to whoever opened it, either a fragment or an activity. Opening
 * it from a fragment stores that fragment and the request code as the target fragment. Opening it
 * from an activity stores the code in the arguments bundle instead. setResult first looks for a
 * target fragment and only falls back to the hosting activity when none is set, then calls
 * onDialogResult if that caller implements DialogCallback.
 */
package app.melvavan.effezzientuploaddocument.utilities;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

public abstract class DialogFragmentResultable extends DialogFragment {

    public interface DialogCallback {
        void onDialogResult(int requestCode, int result, Intent data);
    }

    public void showForResult(Fragment callerFragment, int requestCode) {
        setTargetFragment(callerFragment, requestCode);
        show(callerFragment.getFragmentManager(), getClass().getName());
    }

    public void showForResult(Activity context, int requestCode) {
        Bundle dataBundle = getArguments();
        if (dataBundle == null) { dataBundle = new Bundle(); }
        // The key is the caller's class name plus a fixed suffix, so setResult finds the code only
        // when the hosting activity is of that same class.
        String keyName = context.getClass().getName() + "requestCode";
        dataBundle.putInt(keyName, requestCode);
        setArguments(dataBundle);

        show(context.getFragmentManager(), getClass().getName());
    }

    protected void setResult(int result) {
        setResult(result, null);
    }

    protected void setResult(int result, Intent data) {
        DialogCallback dialogCallback = null;
        int requestCode = 0;

        Fragment callerFragment = getTargetFragment();

        // A target fragment that does not implement DialogCallback ends the search here, with no
        // fallback to the activity.
        if (callerFragment != null && (callerFragment instanceof DialogCallback)) {
            dialogCallback = (DialogCallback) callerFragment;
            requestCode = getTargetRequestCode();
        }
        else if (callerFragment == null) {
            Activity callerActivity = getActivity();
            if (callerActivity != null && (callerActivity instanceof DialogCallback)) {
                dialogCallback = (DialogCallback) callerActivity;

                Bundle dataBundle = getArguments();
                String keyName = callerActivity.getClass().getName() + "requestCode";
                requestCode = dataBundle.getInt(keyName);
            }
        }

        // When no caller implements the callback, the result is silently dropped.
        if (dialogCallback != null) {
            dialogCallback.onDialogResult(requestCode, result, data);
        }
    }
}
