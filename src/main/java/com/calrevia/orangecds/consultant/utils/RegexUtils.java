/*
 * Checks input strings against fixed patterns for Chinese mobile, landline and ID card numbers,
 * e-mail addresses, web addresses and passwords. Every check goes through isMatch, which requires
 * the whole string to match and treats null or empty input as no match; several methods are
 * alternate names that delegate.
 */
package com.calrevia.orangecds.consultant.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression; null never matches.
 */
public final class RegexUtils {

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    /** Landline: area code 0xx or 0xxx, optional - or space, 7 or 8 digits. */
    private static final String REGEX_TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";
    /** 15-digit ID card: 6-digit area, yyMMdd, 3-digit sequence. */
    private static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}$";
    /** 18-digit ID card: 6-digit area, yyyyMMdd, 3-digit sequence, check digit or X. */
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}[0-9Xx]$";
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /** Web address, the scheme may be left out: www.example.com, https://example.com/a?b=c. */
    private static final String REGEX_URL = "^((https?|ftp)://)?([\\w-]+\\.)+[\\w-]+(:\\d{1,5})?([/?#][^\\s]*)?$";
    /** 8 to 20 visible ASCII characters with at least two of: digits, lower case, upper case. */
    private static final String REGEX_PASSWORD = "^(?:(?=.*\\d)(?=.*[a-z])|(?=.*\\d)(?=.*[A-Z])|(?=.*[a-z])(?=.*[A-Z]))[\\x21-\\x7e]{8,20}$";

    private RegexUtils() {
    }

    public static boolean isMobile(CharSequence input) {
        return isMatch(REGEX_MOBILE, input);
    }

    public static boolean isPhoneNumber(CharSequence input) {
        return isMobile(input);
    }

    public static boolean isTel(CharSequence input) {
        return isMatch(REGEX_TEL, input);
    }

    public static boolean isIdCard15(CharSequence input) {
        return isMatch(REGEX_ID_CARD15, input);
    }

    public static boolean isIdCard18(CharSequence input) {
        return isMatch(REGEX_ID_CARD18, input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return isIdCard15(input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return isIdCard18(input);
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    public static boolean isUrl(CharSequence input) {
        return isMatch(REGEX_URL, input);
    }

    public static boolean isPassword(CharSequence input) {
        return isMatch(REGEX_PASSWORD, input);
    }

    /**
     * A contact is valid when it is a mobile or a landline number.
     */
    public static boolean isInvalidContact(CharSequence input) {
        // True when the input matches neither pattern, so null, empty or e.g. "12345" count as
        // invalid, while "13800000000" and "010-12345678" do not.
        return !isMobile(input) && !isTel(input);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches compiles the pattern on every call and succeeds only if the whole input
        // matches.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
