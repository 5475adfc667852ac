/*
 * Listener told of a filter change with the current filter labels, a DicBean list and a position
 * index.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.FilterLabelBean;

import java.util.List;

/**
 * @desc: 筛选条件选择的变动
 */

public interface ISelectChangeNoticeListener {

    void onSelectChanged(List<FilterLabelBean> filterLabelBeans, List<DicBean> list, int position);
}
