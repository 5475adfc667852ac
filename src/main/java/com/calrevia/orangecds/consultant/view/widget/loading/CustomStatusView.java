/*
 * Draws one of three states: nothing, a 270-degree arc whose start angle turns a full circle each
 * second, or a full circle with a tick. startLoading, hideLoading and showFinished switch the
 * state and visibility. Each of them first stops any running animator, so at most one animator
 * ever drives invalidate; onDraw reads the state and the angle.
 */
package com.calrevia.orangecds.consultant.view.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Status mark: a turning arc while loading, then a ring with a tick when finished.
 */
public class CustomStatusView extends View {
    private static final int STATUS_NONE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FINISHED = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path tick = new Path();
    private int status = STATUS_NONE;
    private float startAngle;
    private ValueAnimator animator;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4dp wide, e.g. 12 px at density 3; onDraw also uses this width as the
        // inset.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFff8a00);
    }

    public void startLoading() {
        status = STATUS_LOADING;
        setVisibility(VISIBLE);
        // Stops the previous animator so that repeated startLoading calls don't stack animators on
        // the view.
        stopAnimator();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores an angle from 0 to 360 and redraws; the linear interpolator keeps the
        // turning speed even.
        animator.addUpdateListener(a -> {
            startAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void hideLoading() {
        stopAnimator();
        status = STATUS_NONE;
        // INVISIBLE keeps the view's space in the layout.
        setVisibility(INVISIBLE);
    }

    public void showFinished() {
        stopAnimator();
        status = STATUS_FINISHED;
        setVisibility(VISIBLE);
        invalidate();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator when the view leaves the window, so it stops asking a
        // detached view to redraw.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The drawing square is the shorter side less one stroke width on each side, centred, so
        // the stroke stays inside the view. E.g. 100x60 px with a 12 px stroke gives a 36 px
        // square at left 32, top 12.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left, top, left + size, top + size);
        if (status == STATUS_LOADING) {
            canvas.drawArc(rect, startAngle, 270, false, paint);
        } else if (status == STATUS_FINISHED) {
            canvas.drawArc(rect, 0, 360, false, paint);
            tick.reset();
            // Tick points are fractions of the square, so the mark scales with the view. In the 36
            // px square it runs from (41.7, 30) to (48.2, 36.5) to (59, 24.6).
            tick.moveTo(left + size * 0.27f, top + size * 0.5f);
            tick.lineTo(left + size * 0.45f, top + size * 0.68f);
            tick.lineTo(left + size * 0.75f, top + size * 0.35f);
            canvas.drawPath(tick, paint);
        }
    }
}
