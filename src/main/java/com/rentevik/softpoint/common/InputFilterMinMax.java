package com.rentevik.softpoint.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Takes an edit only when the resulting text is a number from min to max (both included).
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(String min, String max) {
        // Bounds that are not numbers throw NumberFormatException here.
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit. Example: dest 12 with a 5 typed at the end gives
        // 125.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // Not a number (yet): refused like one out of bounds.
        }
        // Returning empty drops the edit. Example: with min 10 and max 99, typing 5 gives 5, which
        // is refused, so 50 cannot be typed digit by digit. Clearing the field is refused too.
        return "";
    }
}
