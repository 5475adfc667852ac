/*
 * Builds InputFilters for EditText fields. Every builder method ends in createFilter or
 * createNumberFilter, the rest only delegate. A filter returns "" to drop the typed text, or null
 * to keep it as typed, which is how Android's InputFilter contract works. The number filter first
 * applies the pattern to the typed text, then checks the whole would-be field text: numeric form,
 * number of decimals, and the upper bound.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * EditText input filters that drop typed text matching a pattern (e.g. emoji) and say why in a toast.
 */
public final class FilterUtil {

    private FilterUtil() {
    }

    /**
     * Drops any typed or pasted text in which the regex is found, and shows msg.
     */
    public static InputFilter createFilter(Context context, final String msg, String regex) {
        // Compiled once, when the filter is built, not on every keystroke.
        final Pattern pattern = Pattern.compile(regex);
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find matches anywhere in the inserted text, so one matching character drops the
                // whole paste.
                if (pattern.matcher(source.subSequence(start, end)).find()) {
                    ToastUtils.show(msg);
                    return "";
                }
                // null keeps the input unchanged; an empty source, as on delete, always gets here
                // unless the pattern can match empty text.
                return null;
            }
        };
    }

    /**
     * This and the following builders until createNumberFilter are identical, each only delegating
     * to createFilter.
     */
    public static InputFilter createRegexFilter(Context context, String msg, String regex) {
        return createFilter(context, msg, regex);
    }

    public static InputFilter regexFilter(Context context, String msg, String regex) {
        return createFilter(context, msg, regex);
    }

    public static InputFilter createPatternFilter(Context context, String msg, String regex) {
        return createFilter(context, msg, regex);
    }

    public static InputFilter createInputFilter(Context context, String msg, String regex) {
        return createFilter(context, msg, regex);
    }

    public static InputFilter createEmojiFilter(Context context, String msg, String regex) {
        return createFilter(context, msg, regex);
    }

    public static InputFilter getInputFilter(Context context, String msg, String regex) {
        return createFilter(context, msg, regex);
    }

    /**
     * Like createFilter, and the resulting number must stay below maxValue (else msg is shown)
     * with at most decimalDigits places after the point.
     */
    public static InputFilter createNumberFilter(Context context, final String msg, String regex,
                                                 final double maxValue, final int decimalDigits) {
        // Same pattern step as createFilter; the rest of the method checks the resulting number.
        final Pattern pattern = Pattern.compile(regex);
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence typed = source.subSequence(start, end);
                if (pattern.matcher(typed).find()) {
                    ToastUtils.show(msg);
                    return "";
                }
                // Builds the text the field would hold after the edit, so every check sees the
                // whole value, not just the keystroke.
                String result = new StringBuilder(dest).replace(dstart, dend, typed.toString()).toString();
                // Clearing the field is always allowed.
                if (result.isEmpty()) {
                    return null;
                }
                // Only digits with at most one point pass, e.g. "12", "12." or ".5"; letters or a
                // second point are dropped without a toast.
                if (!result.matches("\\d*(\\.\\d*)?")) {
                    return "";
                }
                int point = result.indexOf('.');
                // With decimalDigits 1, typing "4" after "12.3" gives "12.34", where 5 - 2 - 1 = 2
                // > 1, so the key is dropped.
                if (point >= 0 && result.length() - point - 1 > decimalDigits) {
                    return "";
                }
                // A lone "." is skipped because parseDouble would throw; with maxValue 100, typing
                // "0" after "99" gives 990 >= 100, so a toast shows and the key is dropped.
                if (!result.equals(".") && Double.parseDouble(result) >= maxValue) {
                    ToastUtils.show(msg);
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * This and numberFilter only delegate to createNumberFilter.
     */
    public static InputFilter createNumberInputFilter(Context context, String msg, String regex,
                                                      double maxValue, int decimalDigits) {
        return createNumberFilter(context, msg, regex, maxValue, decimalDigits);
    }

    public static InputFilter numberFilter(Context context, String msg, String regex,
                                           double maxValue, int decimalDigits) {
        return createNumberFilter(context, msg, regex, maxValue, decimalDigits);
    }
}
