/*
 * Wraps CountDownTimer with a fixed one-second interval and forwards each tick and the finish to
 * an optional listener. The caller still starts and cancels it through the inherited start() and
 * cancel().
 */
package com.calrevia.orangecds.consultant.utils;

import android.os.CountDownTimer;

/**
 * A one-second countdown that reports each tick and the end to a listener.
 */
public class TimerUtils extends CountDownTimer {

    public interface TimeCounterListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final TimeCounterListener listener;

    public TimerUtils(long millisInFuture, TimeCounterListener listener) {
        super(millisInFuture, 1000);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null listener is allowed; the timer then runs without effect.
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
