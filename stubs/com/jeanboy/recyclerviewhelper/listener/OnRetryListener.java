// Stand-in for RecyclerViewHelper (jeanboy, unserved): a tap on the empty or error view.
package com.jeanboy.recyclerviewhelper.listener;

public interface OnRetryListener {
    void retry();
}
