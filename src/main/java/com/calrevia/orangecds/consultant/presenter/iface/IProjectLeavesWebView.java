/*
 * View for a paged web listing: progress and error toggles, hideLoading, and showPage taking a raw
 * List, paging info and a loadType string.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.PageableBean;

import java.util.List;

public interface IProjectLeavesWebView extends KeyValueView {

    void showProgress(boolean show);

    void hideLoading();

    void showError(boolean show);

    void showPage(List page, PageableBean pageable, String loadType);

}
