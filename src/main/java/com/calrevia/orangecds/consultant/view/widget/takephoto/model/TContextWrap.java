/*
 * Wraps the Activity passed to of(); PermissionManager reads it to check and request permissions.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.model;

import android.app.Activity;

/**
 * The activity TakePhoto works for (asks permissions of, starts pickers from).
 */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
