/*
 * Scroller whose scroll length in time comes from a settable field rather than from the caller.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that always scrolls with a fixed duration.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds used for every scroll; 1000 until setDuration changes it.
     */
    private int duration = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {

        super.startScroll(startX, startY, dx, dy, this.duration);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {

        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * 设置 动画滚动时长
     * @param duration
     */
    public void setDuration(int duration) {

        this.duration = duration;

    }
}
