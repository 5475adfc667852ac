/*
 * ScrollView holding a single FlowLayout that is filled from a FlowLayoutAdapter. setAdapter
 * attaches this view to the adapter, so every adapter change calls refresh. refresh removes all
 * children, then inflates, binds and wires a click listener for each item again.
 */
package com.calrevia.orangecds.consultant.view.widget.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.calrevia.orangecds.consultant.view.widget.flowlayout.FlowLayout;

/**
 * Scrolling, wrapping flow of the item views a FlowLayoutAdapter makes.
 */
public class FlowLayoutScrollView extends ScrollView {
    private final FlowLayout flowLayout;
    private FlowLayoutAdapter adapter;

    public FlowLayoutScrollView(Context context) {
        this(context, null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flowLayout = new FlowLayout(context);
        // The flow is full width and as tall as its content, so it scrolls vertically once the
        // rows grow past the view's height.
        addView(flowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    /**
     * Needs an adapter; setAdapter sets one before the first call.
     */
    void refresh() {
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final Object item = adapter.getItem(i);
            // Inflating against the flow layout without attaching gives the item its layout
            // params; addView attaches it after binding.
            View itemView = inflater.inflate(adapter.getItemLayoutId(i, item), flowLayout, false);
            adapter.onBindView(new FlowLayoutAdapter.ViewHolder(itemView), i, item);
            // Position and item are captured for each row, so each click reports its own item.
            itemView.setOnClickListener(v -> adapter.onItemClick(position, item));
            flowLayout.addView(itemView);
        }
    }
}
