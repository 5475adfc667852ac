/*
 * Unread badge kept as a Drawable in its target view's overlay, so it is drawn over the target
 * without changing the layout. Every setter stores its value and calls updateBounds, which
 * recomputes the text and bounds and does nothing until bindTarget has given it a target.
 * bindTarget moves the drawable off any previous target and recomputes whenever the target's
 * layout changes. The setters return this for chaining.
 */
package com.calrevia.orangecds.consultant.view.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Unread-count badge drawn over a corner of its target view (in the target's overlay). 0 hides
 * it, a negative number shows a plain dot, and numbers above 99 show "99+".
 */
public class QBadgeView {
    private final Context context;
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float padding;

    public QBadgeView(Context context) {
        this.context = context;
        // Default style: red background with white text centred on the x passed to drawText.
        drawable.paint.setColor(0xFFE84E40);
        drawable.textPaint.setColor(Color.WHITE);
        drawable.textPaint.setTextAlign(Paint.Align.CENTER);
        // The defaults are in dp and go through px, so they need the context's display metrics.
        setBadgeTextSize(11, true);
        setBadgePadding(5, true);
    }

    /**
     * Converts dp to pixels with the display metrics; with isDp false the value is already in
     * pixels.
     */
    private float px(float value, boolean isDp) {
        return isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) : value;
    }

    public QBadgeView bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
        }
        target = targetView;
        target.getOverlay().add(drawable);
        // The bounds depend on the target's size, which is 0 before its first layout, so they are
        // recomputed on each layout change.
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateBounds());
        updateBounds();
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        updateBounds();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        drawable.paint.setColor(color);
        drawable.invalidateSelf();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        updateBounds();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        drawable.textPaint.setTextSize(px(size, isDpValue));
        updateBounds();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        this.padding = px(padding, isDpValue);
        updateBounds();
        return this;
    }

    /**
     * 0 gives null: zero bounds and nothing drawn. A negative number gives "", a dot. Example: 5
     * gives "5" and 150 gives "99+".
     */
    private String badgeText() {
        if (badgeNumber == 0) {
            return null;
        }
        if (badgeNumber < 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    private void updateBounds() {
        if (target == null) {
            return;
        }
        String text = badgeText();
        drawable.text = text;
        if (text == null) {
            drawable.setBounds(0, 0, 0, 0);
        } else {
            // A dot is 2 × padding high; text adds the text size. The width is never less than the
            // height, so one digit makes a circle and "99+" a pill. Example: 10px padding and 22px
            // text give height 42.
            float height = text.isEmpty() ? padding * 2 : drawable.textPaint.getTextSize() + padding * 2;
            float width = Math.max(height, drawable.textPaint.measureText(text) + padding * 2);
            int w = target.getWidth();
            int h = target.getHeight();
            // START or LEFT puts the badge at the left edge, and any other horizontal gravity puts
            // it at the right edge. BOTTOM puts it at the bottom, and anything else at the top, so
            // the badge always sits inside a corner of the target.
            int left = (badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START
                    || (badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0 : (int) (w - width);
            int top = (badgeGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? (int) (h - height) : 0;
            drawable.setBounds(left, top, (int) (left + width), (int) (top + height));
        }
        drawable.invalidateSelf();
        target.invalidate();
    }

    private static class BadgeDrawable extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF rect = new RectF();
        String text;

        @Override
        public void draw(Canvas canvas) {
            if (text == null) {
                return;
            }
            rect.set(getBounds());
            // The radius is half the height, so the ends are fully round.
            float radius = rect.height() / 2;
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (!text.isEmpty()) {
                // Taking half of (descent + ascent) away from the centre moves the baseline so the
                // glyphs sit centred vertically.
                canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter change only the background paint, not the text.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
