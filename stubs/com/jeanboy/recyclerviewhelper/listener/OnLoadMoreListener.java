// Stand-in for RecyclerViewHelper (jeanboy, unserved): the list reached its load-more footer.
package com.jeanboy.recyclerviewhelper.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
