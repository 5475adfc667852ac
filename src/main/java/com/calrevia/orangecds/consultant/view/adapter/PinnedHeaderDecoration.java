package com.calrevia.orangecds.consultant.view.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

//title悬浮效果
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * This is the adapter position of the item drawn as the header, or -1 when none has been
     * built.
     */
    private int pinnedPosition = -1;
    private View headerView;
    private Rect clipRect;
    private int headerOffset;
    private int saveCount;
    private boolean dirty;
    private RecyclerView.Adapter adapter;

    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();
    /**
     * Only a full onChanged marks the header stale. Range notifications keep the cached header
     * view.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dirty = true;
        }
    };

    /**
     * onDraw runs before the children, so the clip set here keeps them out of the header's area,
     * and onDrawOver draws the header on top. clipRect is set here whenever headerView is
     * non-null, which onDrawOver relies on.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        updateHeader(parent);
        if (headerView != null) {
            // find the view under the pinned header view
            int headerBottom = headerView.getTop() + headerView.getHeight();
            View child = parent.findChildViewUnder(c.getWidth() / 2, headerBottom + 1);
            if (isHeaderPinned(parent, child)) {
                // if is pinned header, move view up
                headerOffset = child.getTop() - headerView.getHeight();
            } else {
                headerOffset = 0;
            }

            // shrink the parent canvas draw area, exclude the pinned header(height)
            clipRect = c.getClipBounds();
            clipRect.top = headerView.getHeight() + headerOffset;
            saveCount = c.save();
            c.clipRect(clipRect);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (headerView != null) {
            // restore the clip region
            c.restoreToCount(saveCount);
            c.save();
            clipRect.top = 0;
            // With the onDraw clip restored, the top strip is available again so the header can be
            // drawn where the children were clipped.
            c.clipRect(clipRect);
            // move up
            c.translate(0, headerOffset);
            // draw the pinned header
            headerView.draw(c);
            c.restore();
        }
    }

    private void updateHeader(RecyclerView parent) {
        // check if dataset change
        resetIfAdapterChanged(parent);
        // find the pinned position
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() <= 0) {
            return;
        }
        View child = layoutManager.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
        int pinnedPosition = findPinnedPosition(parent, position);

        // The header is rebuilt only when the pinned position changes; otherwise the measured view
        // is reused. A -1 result keeps the current header.
        if (pinnedPosition >= 0 && this.pinnedPosition != pinnedPosition) {
            this.pinnedPosition = pinnedPosition;
            //get view type
            int viewType = adapter.getItemViewType(pinnedPosition);
            //create header view
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, viewType);
            //bind view
            adapter.bindViewHolder(holder, pinnedPosition);
            //store the view
            this.headerView = holder.itemView;

            // if some LayoutParams haven't, we set a default one
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(lp);
            }

            // normally, header view should full fill the parent
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            // the height depends on the view, use what it wants
            int mode = View.MeasureSpec.getMode(lp.height);
            int size = View.MeasureSpec.getSize(lp.height);
            // A positive fixed height has zero mode bits (UNSPECIFIED) and becomes EXACTLY. For
            // example, 120 gives EXACTLY 120, capped at the parent's inner height.
            if (mode == View.MeasureSpec.UNSPECIFIED) {
                mode = View.MeasureSpec.EXACTLY;
            }
            size = size > parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() ? parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() : size;
            int heightSpec = View.MeasureSpec.makeMeasureSpec(size, mode);
            headerView.measure(widthSpec, heightSpec);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    private int findPinnedPosition(RecyclerView parent, int position) {
        if (position > adapter.getItemCount() || position < 0) {
            return -1;
        }

        // This walks back from the first visible item to the nearest item whose view type has a
        // creator that accepts it.
        for (int i = position; i >= 0; i--) {
            int type = adapter.getItemViewType(i);
            if (hasCreatorAt(parent, i, type)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasCreatorAt(RecyclerView parent, int position, int type) {
        PinnedHeaderCreator creator = creators.get(type);
        return creator != null && creator.canPin(parent, position);
    }

    private boolean isHeaderPinned(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        int type = adapter.getItemViewType(position);
        return hasCreatorAt(parent, position, type);
    }

    private void resetIfAdapterChanged(RecyclerView parent) {
        RecyclerView.Adapter<?> parentAdapter = parent.getAdapter();
        if (adapter != parentAdapter || dirty) {
            dirty = false;
            reset();
            RecyclerView.Adapter<?> oldAdapter = adapter;
            adapter = parentAdapter;
            if (oldAdapter != null) {
                oldAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }

    private void reset() {
        pinnedPosition = -1;
        headerView = null;
    }

    public void registerCreator(int type, PinnedHeaderCreator creator) {
        creators.put(type, creator);
    }

    public interface PinnedHeaderCreator {
        /**
         * check if the given position can be a pinned header
         *
         * @param parent   RecyclerView
         * @param position the position to test with
         * @return true if the view is a pinned header, false otherwise
         */
        boolean canPin(RecyclerView parent, int position);
    }
}
