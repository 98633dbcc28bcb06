package app.welralor.DateTimeControls.MonthYearPicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a SimpleDatePickerDialog opened on the given year and zero-based month, and passes the
 * picked month on to the listener set with setOnDateSetListener.
 */
public class SimpleDatePickerDialogFragment extends DialogFragment {

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";

    private SimpleDatePickerDialog.OnDateSetListener mOnDateSetListener;

    /**
     * @param month zero-based, as Calendar.MONTH
     */
    public static SimpleDatePickerDialogFragment getInstance(int year, int month) {
        SimpleDatePickerDialogFragment fragment = new SimpleDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(SimpleDatePickerDialog.OnDateSetListener listener) {
        mOnDateSetListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // After a re-creation the listener field is empty; the host activity is then used if it
        // listens.
        if (mOnDateSetListener == null && getActivity() instanceof SimpleDatePickerDialog.OnDateSetListener) {
            mOnDateSetListener = (SimpleDatePickerDialog.OnDateSetListener) getActivity();
        }
        return new SimpleDatePickerDialog(requireContext(), mOnDateSetListener, args.getInt(ARG_YEAR), args.getInt(ARG_MONTH));
    }
}
