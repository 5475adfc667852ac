/*
 * A callback that reports two boolean choices, named inequal and del.
 */
package com.calrevia.orangecds.consultant.view.widget.dialog;

public interface OnProUpdateClickListener {
    void onInputClickListener(boolean inequal, boolean del);
}
