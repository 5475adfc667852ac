/*
 * BottomNavigationView that can select a tab by its position and can turn off both the growing
 * label of the selected tab and shifting mode.
 */
package com.calrevia.orangecds.consultant.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom tab bar whose tabs can be chosen by index, with the label scaling and the shifting mode
 * able to be turned off.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selects the tab at index, as a tap on it would.
     */
    public void setCurrentItem(int index) {
        // getMenu().getItem throws for an index outside the menu. setSelectedItemId selects the
        // item, and any selection listener runs as it would for a tap.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * false: the selected tab's label keeps the size of the others instead of growing.
     */
    public void enableAnimation(boolean enable) {
        // true returns at once: it does not restore label sizes changed by an earlier call with
        // false.
        if (enable) {
            return;
        }
        // The first child is taken as the menu view, with one child per tab. Each large label gets
        // the small label's size in pixels, because getTextSize returns pixels, so selecting a tab
        // no longer makes its label grow.
        ViewGroup menuView = (ViewGroup) getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View item = menuView.getChildAt(i);
            TextView small = item.findViewById(com.google.android.material.R.id.smallLabel);
            TextView large = item.findViewById(com.google.android.material.R.id.largeLabel);
            if (small != null && large != null) {
                large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
            }
        }
    }

    /**
     * false: every tab keeps its label and the same width.
     */
    public void enableShiftingMode(boolean enable) {
        // LABELED keeps every label visible. Turning off horizontal translation keeps the selected
        // tab from widening and shifting the others.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(enable);
    }
}
