/*
 * A CountDownTimer that drives a TextView. Every tick disables the view (unless
 * clickableWhileCounting) and shows the seconds left, rounded up, plus the suffix. On finish the
 * text becomes "重新获取" and the view is enabled again.
 */
package com.calrevia.orangecds.consultant.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the send-code button: while running it shows the seconds left (plus suffix) and
 * takes no clicks; at the end it reads "重新获取" and is clickable again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final boolean clickableWhileCounting;
    private final String suffix;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        // The short form keeps the view unclickable while counting, with no suffix.
        this(textView, 0, millisInFuture, countDownInterval, false, "");
    }

    /**
     * @param textView               the button that shows the count
     * @param maxRetry               how many codes may be asked for in a row (kept for the caller)
     * @param clickableWhileCounting whether the button still takes clicks while counting
     * @param suffix                 text after the seconds, e.g. "后重新发送"
     */
    public CountDownTimerUtils(TextView textView, int maxRetry, long millisInFuture, long countDownInterval,
                               boolean clickableWhileCounting, String suffix) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.clickableWhileCounting = clickableWhileCounting;
        // A null suffix becomes empty, so the text never shows "null".
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so a click or enable change made elsewhere during the count is undone
        // on the next tick.
        textView.setClickable(clickableWhileCounting);
        textView.setEnabled(clickableWhileCounting);
        // Rounds up: 4300 ms gives (4300+999)/1000 = 5, so the text reads "5s" plus the suffix,
        // and it never shows 0s before onFinish.
        textView.setText((millisUntilFinished + 999) / 1000 + "s" + suffix);
    }

    @Override
    public void onFinish() {
        // Both clickable and enabled are set back to true, whatever clickableWhileCounting was.
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
