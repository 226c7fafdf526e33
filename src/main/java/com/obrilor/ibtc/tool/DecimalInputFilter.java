package com.obrilor.ibtc.tool;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts a number with at most the given count of digits after the decimal point; an edit that
 * would add more is dropped.
 */
public class DecimalInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        if (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > decimalDigits) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
