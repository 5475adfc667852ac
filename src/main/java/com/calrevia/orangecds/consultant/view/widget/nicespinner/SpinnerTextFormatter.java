/*
 * Maps one spinner item to the styled text NiceSpinner shows for it, either as a row or as the
 * selection.
 */
package com.calrevia.orangecds.consultant.view.widget.nicespinner;

import android.text.Spannable;

/**
 * Turns a spinner item into the text shown for it.
 */
public interface SpinnerTextFormatter<T> {
    Spannable format(T item);
}
