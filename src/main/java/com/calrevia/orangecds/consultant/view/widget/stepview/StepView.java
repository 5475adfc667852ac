/*
 * Draws seven circles numbered 1 to 7, joined by line segments across the padded width;
 * setCurrentStep stores a clamped index and redraws. Segments and circles up to the current step
 * use the done colour, the current step also gets an outer ring, and the rest use the undone
 * colour. The height is 32dp plus padding unless the parent fixes it.
 */
package com.calrevia.orangecds.consultant.view.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress of 7 numbered steps on a line: steps up to the current one are filled, the current
 * one is ringed, and the rest are grey.
 */
public class StepView extends View {
    private static final int STEP_COUNT = 7;
    private static final int DONE_COLOR = 0xFFff8a00;
    private static final int UNDONE_COLOR = 0xFFcccccc;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStep;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows step (0-based) as the current one; steps out of range are clamped.
     */
    public void setCurrentStep(int step, boolean animate) {
        currentStep = Math.max(0, Math.min(STEP_COUNT - 1, step));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 32dp plus vertical padding; resolveSize caps this by an AT_MOST spec or takes
        // an EXACTLY spec as given.
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 10 * density;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft() + radius;
        // Centres are evenly spaced so that the first and last circles touch the padded edges.
        // E.g. a 360 px width with no padding and a 30 px radius leaves 300 px, giving centres
        // every 50 px from x 30 to 330.
        float span = (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius) / (STEP_COUNT - 1);
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < STEP_COUNT - 1; i++) {
            // Segment i joins steps i and i+1 and counts as done only when the current step is
            // past i, e.g. step 2 colours segments 0 and 1.
            paint.setColor(i < currentStep ? DONE_COLOR : UNDONE_COLOR);
            canvas.drawLine(left + span * i, cy, left + span * (i + 1), cy, paint);
        }
        for (int i = 0; i < STEP_COUNT; i++) {
            float cx = left + span * i;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i <= currentStep ? DONE_COLOR : UNDONE_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            if (i == currentStep) {
                paint.setStyle(Paint.Style.STROKE);
                // The ring is stroked 3dp outside the filled circle in the done colour, at the
                // segments' stroke width.
                canvas.drawCircle(cx, cy, radius + 3 * density, paint);
            }
            // Subtracting half of descent plus ascent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
