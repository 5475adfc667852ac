/*
 * Builds a SpannableString of the text plus two spaces. It then replaces the last space with an
 * ImageSpan of the drawable, sized to 16 sp high at the drawable's own aspect ratio.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Text followed by an inline icon.
 */
public final class TextAndPictureUtil {

    private TextAndPictureUtil() {
    }

    /**
     * The text, a space and the drawable drawn at the text's line height.
     */
    public static SpannableString appendIcon(Context context, String text, int drawableId) {
        String content = StringUtils.nullToEmpty(text) + "  ";
        SpannableString spannable = new SpannableString(content);
        Drawable drawable = context.getResources().getDrawable(drawableId, context.getTheme());
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 16);
        // Keeps the intrinsic aspect ratio: a 48x24 drawable at size 48 gets width 96. A drawable
        // without an intrinsic height is drawn square.
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * size / drawable.getIntrinsicHeight() : size;
        drawable.setBounds(0, 0, width, size);
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), content.length() - 1, content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
