/*
 * Called after the spinner has taken the picked position as its selection and closed its list.
 */
package com.calrevia.orangecds.consultant.view.widget.nicespinner;

import android.view.View;

/**
 * Told when the user picks an item from the spinner's list.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
