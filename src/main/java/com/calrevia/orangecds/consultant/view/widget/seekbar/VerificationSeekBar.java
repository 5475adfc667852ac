/*
 * SeekBar that refuses a touch-down landing away from the thumb, so the gesture never starts and
 * progress can only be dragged from where the thumb already is.
 */
package com.calrevia.orangecds.consultant.view.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * "Slide to verify" bar: the drag must start on the thumb, so a tap on the track cannot jump to
 * the end.
 */
public class VerificationSeekBar extends AppCompatSeekBar {

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getThumb() != null) {
            // The allowed distance is half the thumb width plus the left padding. E.g. width 400,
            // paddings 20 and progress 50 of 100 put the thumb at 20 + 360 × 0.5 = 200; a 40 px
            // thumb allows 40 px, so downs from x 160 to 240 pass.
            int slop = getThumb().getIntrinsicWidth() / 2 + getPaddingLeft();
            float thumbX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight())
                    * (float) getProgress() / Math.max(1, getMax());
            if (Math.abs(event.getX() - thumbX) > slop) {
                // Refusing the down means the rest of that gesture is not delivered to this view.
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
