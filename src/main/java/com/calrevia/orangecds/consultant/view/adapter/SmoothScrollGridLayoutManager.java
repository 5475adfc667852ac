/*
 * Passes span count, orientation and reverse flag straight to GridLayoutManager and adds no
 * behavior of its own.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

@SuppressWarnings("all")
public class SmoothScrollGridLayoutManager extends GridLayoutManager {

    public SmoothScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

}
