/*
 * Wraps InputMethodManager to show or hide the soft keyboard for a view or an activity. All the
 * activity variants, whatever their name, route to hideSoftInput(Activity), which picks a view and
 * hides the keyboard through that view's window token.
 */
package com.calrevia.orangecds.consultant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(view.getContext());
        // The view is made focusable in touch mode and given focus first, since the input method
        // shows only for a focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (imm != null) {
            // SHOW_IMPLICIT makes this an implicit request rather than a forced one.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            // Hiding goes by window token, so any view of the same window works; flags 0 puts no
            // condition on the hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInputFrom(View view) {
        hideSoftInput(view);
    }

    /**
     * Hides the keyboard of the activity's focused view (or its window when nothing has focus).
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view stands in because it carries the activity
            // window's token.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hide(Activity activity) {
        hideSoftInput(activity);
    }

    public static void closeKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void closeSoftInput(Activity activity) {
        hideSoftInput(activity);
    }

    public static void dismissKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideActivitySoftInput(Activity activity) {
        hideSoftInput(activity);
    }

    public static void fixInputMethodLeak(Activity activity) {
        hideSoftInput(activity);
    }

    public static void fixSoftInputLeaks(Activity activity) {
        hideSoftInput(activity);
    }

    private static InputMethodManager imm(Context context) {
        // getSystemService may return null, which both callers check.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
