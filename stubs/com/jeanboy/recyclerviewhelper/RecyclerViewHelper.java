// Stand-in for RecyclerViewHelper (jeanboy, unserved): wraps a RecyclerView adapter with the
// loading (retry layout), empty and error views shown while the list is empty, and a load-more
// footer (loading / no more / failed) shown below the items.
package com.jeanboy.recyclerviewhelper;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeanboy.recyclerviewhelper.listener.OnFooterChangeListener;
import com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.jeanboy.recyclerviewhelper.listener.OnViewBindListener;

import java.util.List;

public class RecyclerViewHelper {
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /** TYPE_TIPS - state: one view type for each tips layout. */
    public static final int TYPE_TIPS = Integer.MIN_VALUE + 10;

    private static final int TIPS_NONE = 0;
    private static final int TIPS_LOADING = 1;
    private static final int TIPS_EMPTY = 2;
    private static final int TIPS_ERROR = 3;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter itemAdapter;
    private final RecyclerView.LayoutManager layoutManager;
    private final HelperAdapter helperAdapter = new HelperAdapter();

    private int emptyLayoutId;
    private int retryLayoutId;
    private int errorLayoutId;

    private int tipsState = TIPS_NONE;
    private boolean loadMoreEnabled;
    private boolean footerEnabled;
    private boolean loadingMore;
    private int footerState = FooterState.NO_MORE;

    private OnRetryListener onRetryListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnViewBindListener onViewBindListener;
    private OnFooterChangeListener onFooterChangeListener;

    public RecyclerViewHelper(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this(recyclerView, adapter, null);
    }

    public RecyclerViewHelper(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                              RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.itemAdapter = adapter;
        this.layoutManager = layoutManager;
        itemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                helperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                helperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                helperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                helperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                helperAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (dy > 0 && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == helperAdapter.getItemCount() - 1) {
                    requestLoadMore();
                }
            }
        });
        setup();
    }

    /** Layout shown when the list has no items. */
    public void setEmptyView(int layoutId) {
        this.emptyLayoutId = layoutId;
    }

    /** Layout shown while the list is (re)loading. */
    public void setRetryView(int layoutId) {
        this.retryLayoutId = layoutId;
    }

    /** Layout shown when loading failed with no items; a tap retries. */
    public void setErrorView(int layoutId) {
        this.errorLayoutId = layoutId;
    }

    /** Puts the layout manager and the wrapping adapter on the RecyclerView. */
    public void setup() {
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        if (recyclerView.getAdapter() != helperAdapter) {
            recyclerView.setAdapter(helperAdapter);
        }
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnViewBindListener(OnViewBindListener listener) {
        this.onViewBindListener = listener;
    }

    public void setFooterChangeListener(OnFooterChangeListener listener) {
        this.onFooterChangeListener = listener;
    }

    /** A page arrived: ends loading; more pages follow only when enabled. */
    public void setLoadMoreEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled, true);
    }

    /** As {@link #setLoadMoreEnabled(boolean)}; footerEnabled false hides the footer. */
    public void setLoadMoreEnabled(boolean enabled, boolean footerEnabled) {
        this.loadMoreEnabled = enabled;
        this.footerEnabled = footerEnabled;
        this.loadingMore = false;
        this.footerState = enabled ? FooterState.LOADING : FooterState.NO_MORE;
        this.tipsState = TIPS_EMPTY;
        helperAdapter.notifyDataSetChanged();
    }

    /** Shows the loading view while the list is empty. */
    public void showLoading() {
        tipsState = TIPS_LOADING;
        loadingMore = false;
        helperAdapter.notifyDataSetChanged();
    }

    /** Loading failed: the error view when empty, else a failed footer (tap to load again). */
    public void showError() {
        if (itemAdapter.getItemCount() > 0) {
            loadingMore = false;
            footerState = FooterState.ERROR;
        } else {
            tipsState = TIPS_ERROR;
        }
        helperAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        helperAdapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        if (position >= 0 && position < itemAdapter.getItemCount()) {
            helperAdapter.notifyItemChanged(position);
        } else {
            helperAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemRemoved(int position) {
        if (itemAdapter.getItemCount() > 0) {
            helperAdapter.notifyItemRemoved(position);
        } else {
            helperAdapter.notifyDataSetChanged();
        }
    }

    private void requestLoadMore() {
        if (loadMoreEnabled && !loadingMore && footerState != FooterState.ERROR
                && itemAdapter.getItemCount() > 0 && onLoadMoreListener != null) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    private void retry() {
        showLoading();
        if (onRetryListener != null) {
            onRetryListener.retry();
        }
    }

    private boolean footerShown() {
        return footerEnabled && itemAdapter.getItemCount() > 0;
    }

    private int tipsLayout(int state) {
        switch (state) {
            case TIPS_LOADING:
                return retryLayoutId;
            case TIPS_ERROR:
                return errorLayoutId;
            case TIPS_EMPTY:
                return emptyLayoutId;
            default:
                return 0;
        }
    }

    private class HelperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int count = itemAdapter.getItemCount();
            if (count == 0) {
                return tipsLayout(tipsState) != 0 ? 1 : 0;
            }
            return count + (footerShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int count = itemAdapter.getItemCount();
            if (count == 0) {
                return TYPE_TIPS - tipsState;
            }
            if (position >= count) {
                return TYPE_FOOTER;
            }
            return itemAdapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setGravity(Gravity.CENTER);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(v -> {
                    if (footerState == FooterState.ERROR) {
                        footerState = FooterState.LOADING;
                        notifyItemChanged(itemAdapter.getItemCount());
                        requestLoadMore();
                    }
                });
                return new HelperViewHolder(footer);
            }
            if (viewType <= TYPE_TIPS && viewType > TYPE_FOOTER) {
                int state = TYPE_TIPS - viewType;
                View tips = LayoutInflater.from(parent.getContext()).inflate(tipsLayout(state), parent, false);
                if (state == TIPS_ERROR || state == TIPS_EMPTY) {
                    tips.setOnClickListener(v -> retry());
                }
                return new HelperViewHolder(tips);
            }
            return itemAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof HelperViewHolder) {
                if (holder.getItemViewType() == TYPE_FOOTER) {
                    ((TextView) holder.itemView).setText(footerState == FooterState.LOADING ? "正在加载..."
                            : footerState == FooterState.ERROR ? "加载失败，点击重试" : "没有更多了");
                    if (onFooterChangeListener != null) {
                        onFooterChangeListener.onChange(holder, footerState);
                    }
                    if (footerState == FooterState.LOADING) {
                        holder.itemView.post(RecyclerViewHelper.this::requestLoadMore);
                    }
                }
                if (onViewBindListener != null) {
                    onViewBindListener.onBind(holder, holder.getItemViewType());
                }
            } else {
                itemAdapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof HelperViewHolder)) {
                itemAdapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof HelperViewHolder)) {
                itemAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof HelperViewHolder)) {
                itemAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
            itemAdapter.onAttachedToRecyclerView(rv);
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (itemAdapter.getItemCount() == 0 || position >= itemAdapter.getItemCount()) {
                            return grid.getSpanCount();
                        }
                        return lookup.getSpanSize(position);
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
            itemAdapter.onDetachedFromRecyclerView(rv);
        }
    }

    private static class HelperViewHolder extends RecyclerView.ViewHolder {
        HelperViewHolder(View itemView) {
            super(itemView);
        }
    }
}
