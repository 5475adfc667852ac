/*
 * A callback that reports the clicked view and any number of input strings.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.view.View;

public interface OnInputClickListener {
    void onInput(View view, String... inText);
}
