/*
 * A callback that reports the clicked view, a block flag and an entry-point string.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.view.View;

public interface OnHandGroupListener {
    void onInputClickListener(View view,boolean block,String oppEnterPoint);
}
