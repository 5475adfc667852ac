// Stand-in for RecyclerViewHelper (jeanboy, unserved): states of the load-more footer.
package com.jeanboy.recyclerviewhelper;

public final class FooterState {
    public static final int LOADING = 0;
    public static final int NO_MORE = 1;
    public static final int ERROR = 2;

    private FooterState() {
    }
}
