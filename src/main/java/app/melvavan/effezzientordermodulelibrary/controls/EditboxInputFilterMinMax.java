package app.melvavan.effezzientordermodulelibrary.controls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is a number that is not above max (or, when it is
 * negative, not below min), so a value between min and max (both included) can still be typed,
 * with at most decimalDigits digits after the point. An edit that empties the field is accepted,
 * and so is a lone minus sign when min is negative.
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

        if (result.equals("-")) {
            return min < 0 ? null : "";
        }

        try {
            double value = Double.parseDouble(result);
            if (result.startsWith("-") ? value >= min : value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // Not a number, e.g. "1.2.3": the edit is dropped below.
        }
        return "";
    }
}
