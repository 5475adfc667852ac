/*
 * Keeps its own copy of the items and makes the FlowLayoutScrollView it is attached to rebuild
 * every item view after each change. Subclasses pick a layout for each item, bind it through a
 * ViewHolder and handle clicks; the host calls getItemLayoutId, onBindView and onItemClick during
 * refresh.
 */
package com.calrevia.orangecds.consultant.view.widget.labelview;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item views of a FlowLayoutScrollView; it keeps its own copy of the items, and each
 * change redraws the views.
 */
public abstract class FlowLayoutAdapter {
    private final List items = new ArrayList();
    private FlowLayoutScrollView host;

    @SuppressWarnings("unchecked")
    public FlowLayoutAdapter(List items) {
        // The items are copied, so later changes to the caller's list are not seen; null gives an
        // empty adapter.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public abstract int getItemLayoutId(int position, Object item);

    public abstract void onBindView(ViewHolder holder, int position, Object item);

    public abstract void onItemClick(int position, Object item);

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @SuppressWarnings("unchecked")
    public void addItem(Object item) {
        items.add(item);
        notifyDataChanged();
    }

    @SuppressWarnings("unchecked")
    public void setItems(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataChanged();
    }

    public void removeItem(int position) {
        // An out-of-range position is ignored and nothing is redrawn.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataChanged();
        }
    }

    void attach(FlowLayoutScrollView host) {
        this.host = host;
    }

    public void notifyDataChanged() {
        // Before attach there is no host, so a change only updates the list and shows when
        // setAdapter refreshes.
        if (host != null) {
            host.refresh();
        }
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Caches each view found by id; an id that finds nothing caches null, so it is searched
         * again on the next call.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
