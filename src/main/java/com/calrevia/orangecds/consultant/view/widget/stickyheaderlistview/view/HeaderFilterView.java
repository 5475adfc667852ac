/*
 * Adds a header holding a FilterView and fills it with the bound FilterData. getFilterView exposes
 * that same view to other code; it returns null until addFilterHeader has bound the layout.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model.FilterData;

/**
 * 列表项目首页分类的Filter组件FilterView的容器
 */
public class HeaderFilterView extends AbsHeaderView {

    @BindView(R.id.fake_filterView)
    FilterView fakeFilterView;

    /**
     * Keeps the constructor's activity to pass to setFilterData.
     */
    private Activity activity2;

    public HeaderFilterView(Activity activity) {
        super(activity);
        this.activity2 = activity;
    }

    @Override
    protected void onBindData(Object data, ListView lv) {
        FilterData filterData = (FilterData) data;
        addFilterHeader(filterData, lv);
    }

    public void addFilterHeader(FilterData filterData, ListView lv) {
        View view = inflater.inflate(R.layout.smoothlistview_header_filter_layout, lv, false);
        ButterKnife.bind(this, view);
        fakeFilterView.setFilterData(activity2, filterData);
        lv.addHeaderView(view);
    }

    public FilterView getFilterView() {
        return fakeFilterView;
    }
}
