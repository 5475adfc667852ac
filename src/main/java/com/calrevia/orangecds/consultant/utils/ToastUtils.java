/*
 * Shows short toasts from any thread. Calls from other threads are posted to a main-looper
 * Handler. showNow cancels the previous toast before making the next, so rapid calls replace each
 * other instead of queueing. The Application context comes from Utils, so Utils.init must have
 * run.
 */
package com.calrevia.orangecds.consultant.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts on the main thread; a new one replaces the one still showing.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Read and written only on the main thread, because showNow always runs there.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
