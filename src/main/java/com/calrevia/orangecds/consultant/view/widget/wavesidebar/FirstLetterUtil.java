/*
 * Only the first character of the trimmed text is converted. Null or blank text, digits,
 * punctuation and characters with no pinyin all end in the fallback. For example, "apple" gives
 * "A" because toPinYin keeps Latin letters as they are, while "9x" gives the fallback.
 */
package com.calrevia.orangecds.consultant.view.widget.wavesidebar;

/**
 * Index letter of a name: the uppercase first letter of its pinyin (or of the name itself when it
 * starts with a Latin letter), else the given fallback.
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String text, String fallback) {
        if (text == null || text.trim().length() == 0) {
            return fallback;
        }
        String pinyin = Trans2PinYinUtil.toPinYin(text.trim().substring(0, 1));
        // A space lies outside A–Z, so an empty conversion also ends in the fallback.
        char first = pinyin.length() > 0 ? Character.toUpperCase(pinyin.charAt(0)) : ' ';
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        return fallback;
    }
}
