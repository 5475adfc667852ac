/*
 * A ListView that registers itself as the framework scroll listener and forwards each callback to
 * a caller's listener, which the overridden setOnScrollListener stores. Touch handling records the
 * press height so that a long enough pull-down released at the top calls onRefresh. onScroll calls
 * onLoadMore when the last row comes into view. The loadingMore latch is reset only by
 * setLoadMoreEnable, so callers must call it again after each page before another load can be
 * requested.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and a load-more footer (each switched on separately), whose
 * scrolling can be locked. Reaching the last row with load-more on asks the listener for the
 * next page once, until load-more is set again.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * The pull length, in dp, beyond which a release at the top counts as a refresh. At density 2
     * that is 120 pixels.
     */
    private static final float PULL_REFRESH_DISTANCE_DP = 60;

    private boolean refreshEnable = true;
    private boolean loadMoreEnable;
    private boolean scrollEnable = true;
    private boolean loadingMore;
    /**
     * Raw Y of the current press. -1 means no press has been seen, which makes the pull length 0.
     */
    private float downY = -1;
    private ISmoothListViewListener listViewListener;
    /**
     * The caller's listener. The framework's scroll listener is always this view itself.
     */
    private OnScrollListener userScrollListener;
    private final TextView footerView;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerView = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("正在加载...");
        // super is called because the override below only stores the caller's listener. Without
        // this call, onScroll and onScrollStateChanged would never run.
        super.setOnScrollListener(this);
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        // Clearing the latch lets the next arrival at the last row request another page.
        this.loadingMore = false;
        // getFooterViewsCount counts every footer, so a footer added elsewhere changes which
        // branch runs. The footer is added as not selectable.
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        } else if (!enable && getFooterViewsCount() > 0) {
            removeFooterView(footerView);
        }
    }

    public void setScrollEnable(boolean enable) {
        this.scrollEnable = enable;
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        this.listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.userScrollListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is locked, the list never takes touches away from its children.
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are consumed while locked, so the list cannot scroll. Down and up events
                // still reach super, so taps on rows work.
                if (!scrollEnable) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Vertical travel since the press, in screen coordinates. A positive value means
                // the pull went downward.
                float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
                downY = -1;
                // Refresh needs all of these: the list scrolled fully to the top (first row at or
                // below the top padding), scrolling allowed, a listener set, and a pull longer
                // than 60dp.
                if (refreshEnable && scrollEnable && listViewListener != null && getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop())
                        && pulled > PULL_REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    listViewListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
            // onScrollFinished is called right after the caller's own idle callback.
            if (scrollState == SCROLL_STATE_IDLE && userScrollListener instanceof OnSmoothScrollListener) {
                ((OnSmoothScrollListener) userScrollListener).onScrollFinished(this);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row, including the footer, is on screen when first + visible >= total. For
        // example, 0 + 10 visible out of 10 triggers a request. A total of 0 keeps an empty list
        // from asking.
        if (loadMoreEnable && !loadingMore && listViewListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The latch is set before calling out, so the scroll events that follow don't request
            // the same page again.
            loadingMore = true;
            listViewListener.onLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Pull-down refresh and load-more requests.
     */
    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Scroll listener that is also told when a scroll has come to rest.
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        void onScrollFinished(View view);
    }
}
