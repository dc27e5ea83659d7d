package ru.bravilor.presentation.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets a field hold a money amount only: digits, then optionally a point or comma and at most two
 * digits after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("\\d*([.,]\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text the field would hold after the edit: the part before the replaced range,
        // the new characters, then the rest. Typing "5" at the end of "12.3" gives "12.35".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and "" rejects it. "12.345" fails the two-decimals rule.
        // An empty field matches, so clearing it is allowed.
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
