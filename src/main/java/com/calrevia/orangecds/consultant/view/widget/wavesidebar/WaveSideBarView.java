/*
 * Splits the padded height into 27 equal rows; itemHeight serves both drawing and touch mapping,
 * so the touched row and the drawn row always agree. choose is the highlighted row. Touch events
 * change it and notify the listener only when it changes, and release resets it, which hides the
 * bubble. The bubble is drawn inside the view's own bounds to the left of the letters, so the view
 * must be wide enough to hold it.
 */
package com.calrevia.orangecds.consultant.view.widget.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A–Z side index ("#" first). Touching or dragging over it picks a letter, which is drawn large
 * in a bubble beside the bar and reported to the listener.
 */
public class WaveSideBarView extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is chosen and no bubble is drawn.
     */
    private int choose = -1;
    private OnSelectIndexItemListener listener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(11 * density);
        bubblePaint.setColor(0xFFbef9b8);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    /**
     * For example, a height of 540 with no padding gives 20px per letter.
     */
    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Letters are centred on a column 10dp in from the right padding.
        float barX = getWidth() - getPaddingRight() - 10 * density;
        float h = itemHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            letterPaint.setColor(i == choose ? Color.RED : Color.GRAY);
            // Shifting the baseline by half of descent + ascent (ascent is negative) centres each
            // letter vertically in its row.
            float y = getPaddingTop() + h * i + h / 2 - (letterPaint.descent() + letterPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], barX, y, letterPaint);
        }
        if (choose >= 0) {
            float radius = 24 * density;
            float cy = getPaddingTop() + h * choose + h / 2;
            // The bubble sits 50dp left of the letter column, clamped so its circle stays right of
            // the left edge.
            float cx = Math.max(radius, barX - 50 * density);
            canvas.drawCircle(cx, cy, radius, bubblePaint);
            letterPaint.setColor(Color.WHITE);
            float size = letterPaint.getTextSize();
            // The letter is doubled for the bubble, then the size is restored so the next frame
            // draws the bar at normal size.
            letterPaint.setTextSize(size * 2);
            canvas.drawText(LETTERS[choose], cx, cy - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
            letterPaint.setTextSize(size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The index comes from y and is clamped to 0–26, so dragging above or below the bar picks
        // "#" or "Z"; for example, y = 95 with rows of 20 gives 4, which is "D".
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down more than 30dp from the right edge returns false, so this view gets no
                // further events for that gesture.
                if (event.getX() < getWidth() - 30 * getResources().getDisplayMetrics().density) {
                    return false;
                }
            // An ACTION_DOWN inside the strip falls through to here, so the first touch already
            // selects a letter.
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the row changes, so dragging within one row reports
                // it once.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onSelectIndexItem(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel clears the choice without notifying the listener.
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }
}
