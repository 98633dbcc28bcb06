package app.melvavan.effezzientordermodulelibrary.controls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is a number between min and max (both included)
 * with at most decimalDigits digits after the point. An edit that empties the field is accepted.
 */
public class EditboxInputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;
    private final int decimalDigits;

    public EditboxInputFilterMinMax(double min, double max, int decimalDigits) {
        this.min = min;
        this.max = max;
        this.decimalDigits = decimalDigits;
    }

    /**
     * Returns null to keep the edit, or "" to drop it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());

        if (result.isEmpty()) {
            return null;
        }

        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > decimalDigits) {
            return "";
        }

        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // Not a number, e.g. "-" or "1.2.3": the edit is dropped below.
        }
        return "";
    }
}
