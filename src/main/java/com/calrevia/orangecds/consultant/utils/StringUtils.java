/*
 * Null-tolerant checks, equality, length limits, card-number grouping and two regex helpers for
 * HTML: one reads src values, the other cuts rich HTML into text and media pieces. Most public
 * names are aliases. A behaviour change belongs in isEmpty, nullToEmpty, equals or limitLength.
 */
package com.calrevia.orangecds.consultant.utils;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe text helpers.
 */
public final class StringUtils {

    /**
     * Captures the value of src= in either quote kind, allowing spaces around the =; the value
     * ends at the first quote of either kind.
     */
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a whole video element, or a single img or source tag. DOTALL and the lazy .*? carry
     * a video match across lines up to its first closing tag. Source tags inside a video therefore
     * stay in the video piece.
     */
    private static final Pattern MEDIA = Pattern.compile("<video\\b.*?</video>|<img\\b[^>]*>|<source\\b[^>]*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String emptyIfNull(String s) {
        return nullToEmpty(s);
    }

    public static String toSafeString(String s) {
        return nullToEmpty(s);
    }

    public static String toDisplayText(String s) {
        return nullToEmpty(s);
    }

    /**
     * The text with escaped line breaks ("\\n" as two characters) turned into real ones.
     */
    public static String formatText(String s) {
        // The \r\n pair is replaced first; otherwise the \n pass would leave a literal backslash-r
        // before each line break.
        return nullToEmpty(s).replace("\\r\\n", "\n").replace("\\n", "\n");
    }

    public static String formatText(TextView textView) {
        return formatText(textView.getText() == null ? null : textView.getText().toString());
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        // Two Strings are compared with String.equals; other CharSequences, such as a
        // StringBuilder, are compared char by char after the length check.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    public static boolean equalsText(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    /**
     * At most maxLength characters of s ("" for null).
     */
    public static String limitLength(String s, int maxLength) {
        if (s == null) {
            return "";
        }
        // For non-empty s, a negative maxLength makes substring throw. For example, ("abcdef", 4)
        // gives "abcd".
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    public static String truncate(String s, int maxLength) {
        return limitLength(s, maxLength);
    }

    /**
     * At most maxLength characters of s, followed by suffix when s was longer.
     */
    public static String truncate(String s, int maxLength, String suffix) {
        if (s == null) {
            return "";
        }
        // The suffix is added on top of maxLength, so ("abcdef", 4, "...") gives "abcd...", which
        // is seven characters.
        return s.length() > maxLength ? s.substring(0, maxLength) + suffix : s;
    }

    /**
     * A card number in groups of four, e.g. "6222000012345678" gives "6222 0000 1234 5678".
     */
    public static String formatCardNumber(String number) {
        if (number == null) {
            return "";
        }
        // Only spaces are removed. Any other character, such as a dash, is kept and counted as a
        // position.
        String digits = number.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * The value of the first src attribute in an HTML fragment, or "" when there is none.
     */
    public static String extractSrc(String html) {
        if (html == null) {
            return "";
        }
        Matcher m = SRC.matcher(html);
        return m.find() ? m.group(1) : "";
    }

    /**
     * Splits rich HTML into its pieces in order: each image or video tag is one piece, and the
     * non-blank text between them another.
     */
    public static List<String> splitContent(String html) {
        List<String> pieces = new ArrayList<>();
        if (isEmpty(html)) {
            return pieces;
        }
        Matcher m = MEDIA.matcher(html);
        int last = 0;
        // Each match first flushes the text since the previous match, then adds the tag itself, so
        // pieces keep source order. For example, "a<img src=x>b" gives "a", "<img src=x>", "b".
        while (m.find()) {
            addText(pieces, html.substring(last, m.start()));
            pieces.add(m.group());
            last = m.end();
        }
        addText(pieces, html.substring(last));
        return pieces;
    }

    private static void addText(List<String> pieces, String text) {
        // Whitespace-only gaps between tags are dropped; text that is kept is not trimmed.
        if (!isBlank(text)) {
            pieces.add(text);
        }
    }
}
