// Stand-in for RecyclerViewHelper (jeanboy, unserved): the footer shows another FooterState.
package com.jeanboy.recyclerviewhelper.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnFooterChangeListener {
    void onChange(RecyclerView.ViewHolder holder, int state);
}
