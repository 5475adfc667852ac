/*
 * BaseAdapter over an internal list filled from the caller's, with each item's id equal to its
 * position; subclasses supply getView. clear and addAll change the list without
 * notifyDataSetChanged, so callers notify after them.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over its own copy of a list of items.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    private final List<T> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this(context);
        // addAll skips null, so a null list gives an empty adapter.
        addAll(list);
    }

    public void clear() {
        list.clear();
    }

    public void addAll(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
