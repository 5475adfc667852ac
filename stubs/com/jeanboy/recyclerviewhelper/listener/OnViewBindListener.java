// Stand-in for RecyclerViewHelper (jeanboy, unserved): a helper view (tips or footer) was bound.
package com.jeanboy.recyclerviewhelper.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnViewBindListener {
    void onBind(RecyclerView.ViewHolder holder, int viewType);
}
