/*
 * Paged list callbacks: finishRefresh, and showList taking an untyped List with its PageableBean.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.calrevia.orangecds.consultant.model.PageableBean;

import java.util.List;

public interface IRecyclerView {


    void finishRefresh();

    void showList(List response, PageableBean pageable);
}
