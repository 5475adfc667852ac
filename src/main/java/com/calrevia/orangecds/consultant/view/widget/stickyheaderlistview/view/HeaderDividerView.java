/*
 * Inserts a fixed divider layout as a ListView header. The bound data must be a String or the cast
 * in onBindData throws, but the text is never applied to the view.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calrevia.orangecds.consultant.R;

/**
 * 首页列表的分割线 Header
 */
public class HeaderDividerView extends AbsHeaderView {
    public HeaderDividerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindData(Object data, ListView lv) {
        String dividerName = (String) data;
        addDividerHeader(dividerName, lv);
    }

    protected void addDividerHeader(String dividerNameOld, ListView lv) {
        View view = inflater.inflate(R.layout.smoothlistview_header_divider_layout, lv, false);
        lv.addHeaderView(view);
    }
}
