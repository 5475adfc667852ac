/*
 * Draws one dim dot per page, plus a filled dot at start + gap * (position + offset). Because
 * onPageScrolled feeds both position and offset, the filled dot moves smoothly between pages.
 * setViewPager must run first to register the listener and set count. count drives both onMeasure
 * and onDraw, which is why setViewPager requests a layout as well as a redraw.
 */
package com.calrevia.orangecds.consultant.view.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of page dots for a ViewPager; the filled dot slides along with the pages.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    /**
     * position is the left page of the pair currently being scrolled, and offset is the fraction,
     * from 0 to 1, toward the next page.
     */
    private int position;
    private float offset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * count is taken as given rather than read from the pager, so it must match the number of
     * pages.
     */
    public void setViewPager(ViewPager viewPager, int count) {
        this.count = count;
        this.position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 20dp per dot plus horizontal padding, and 12dp plus vertical padding;
        // resolveSize lets the parent's spec cap or override both. For example, 5 dots at density
        // 2 want 200px plus padding.
        setMeasuredDimension(resolveSize((int) (count * 20 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (12 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 20 * density;
        // Centres the dots across the full width, ignoring padding. For example, width 400,
        // density 2 and 5 dots give a gap of 40, a start of 120, and dots at 120 through 280.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0x66ffffff);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + gap * i, cy, radius, paint);
        }
        paint.setColor(0xFFff8a00);
        // For example, position 1 with offset 0.5 gives x = 120 + 40 * 1.5 = 180, halfway between
        // the second and third dots.
        canvas.drawCircle(start + gap * (position + offset), cy, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Clearing offset snaps the filled dot onto the selected page.
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
