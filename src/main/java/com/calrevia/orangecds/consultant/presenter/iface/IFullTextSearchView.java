/*
 * View contract that receives search results as a raw List with PageableBean paging, or a
 * no-result signal.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.PageableBean;

import java.util.List;

public interface IFullTextSearchView extends KeyValueView {

    void showSearchResult(List list, PageableBean bean, int reType);


    void showNoResult();
}
