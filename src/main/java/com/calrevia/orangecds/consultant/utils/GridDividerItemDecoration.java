/*
 * Spaces and draws dividers for a RecyclerView grid using the theme's listDivider drawable.
 * getItemOffsets reserves a gap below every cell and to the right of every cell except the last in
 * its row, and onDraw paints the drawable into those gaps: a horizontal strip under each child and
 * a vertical strip on its right.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin dividers between the cells of a grid (the theme's list divider).
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridDividerItemDecoration(Context context) {
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so only bottom
        // gaps remain.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private int size() {
        // Without a drawable the gap is still 1 pixel, but onDraw paints nothing.
        return divider == null ? 1 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        // The column is read from the adapter position, which assumes each item takes one span:
        // with 3 spans, positions 2, 5 and 8 end a row and get no right gap. A view without a
        // position reports -1, and (−1 + 1) % spans is 0, so it gets none either.
        int right = (position + 1) % spans == 0 ? 0 : size();
        outRect.set(0, 0, right, size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The horizontal strip is widened by one divider size so it also covers the corner
            // where it meets the vertical strip.
            int right = child.getRight() + params.rightMargin + size();
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + size());
            divider.draw(c);
            int vTop = child.getTop() - params.topMargin;
            int vLeft = child.getRight() + params.rightMargin;
            // The vertical strip runs along the child's right edge, margins included, filling the
            // right gap.
            divider.setBounds(vLeft, vTop, vLeft + size(), child.getBottom() + params.bottomMargin);
            divider.draw(c);
        }
    }
}
