/*
 * Checks a string for null or zero length through TextUtils.
 */
package com.calrevia.orangecds.consultant.yunchat.uikit.common.util.string;

import android.text.TextUtils;

public class ChatStringUtils {

    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }
}
