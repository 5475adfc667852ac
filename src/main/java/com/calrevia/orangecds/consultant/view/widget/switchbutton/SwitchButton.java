/*
 * A custom-drawn toggle with a default size of 50×30dp. onDraw paints a track with round ends and
 * a white thumb on the left or right, depending on the checked state. Taps go through toggle to
 * setChecked, which is the only place the state changes. setChecked redraws and notifies the
 * listener only when the value actually changes.
 */
package com.calrevia.orangecds.consultant.view.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * iOS-style toggle: a rounded track with a round thumb that sits right when checked. A tap
 * toggles it; every change of state is reported to the listener.
 */
public class SwitchButton extends View implements Checkable {
    /**
     * Track colours in ARGB for the checked and unchecked states.
     */
    private static final int CHECKED_COLOR = 0xFF51d367;
    private static final int UNCHECKED_COLOR = 0xFFdddddd;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Made clickable so a tap reaches the click listener set below.
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the default size unless the parent gives an exact or smaller limit. At
        // density 2 the default is 100×60 pixels.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height as corner radius makes both track ends semicircles.
        float radius = h / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        if (!isEnabled()) {
            // Halves the track's opacity when disabled. The thumb's setColor below sets full alpha
            // again, so the thumb stays opaque.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb centre sits one radius in from the chosen end. With no padding and a 100×60
        // view, it is at x 30 when unchecked and x 70 when checked.
        float cx = checked ? rect.right - radius : rect.left + radius;
        // The thumb radius is 2dp smaller than the track's, which leaves a ring of track colour
        // around it.
        canvas.drawCircle(cx, rect.centerY(), radius - 2 * getResources().getDisplayMetrics().density, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state returns early, so calling setChecked(true) twice notifies the
        // listener only once.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            // Called for tap and code changes alike, after the redraw has been requested.
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraws so the change in track alpha shows.
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.onCheckedChangeListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
