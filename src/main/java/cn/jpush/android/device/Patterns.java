/*
 * Holds a regular expression compiled once when the class loads and shared across the package.
 * Matched with matches(), it accepts only strings made entirely of letters and digits.
 */
package cn.jpush.android.device;

import java.util.regex.Pattern;

final class Patterns {
    /** A device id the report host hands back: letters and digits only. */
    static final Pattern idPattern = Pattern.compile("[0-9A-Za-z]+");
}
