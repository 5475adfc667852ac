/*
 * View for project comments: refreshing and loading toggles, a comment list result, and the paged
 * list callbacks from IRecyclerView.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.MessageCommentBean;

import java.util.List;

public interface IProjectLeavesView extends KeyValueView, IRecyclerView {
    void showRefreshing(boolean show);

    void showLoading(boolean show);

    void showComments(boolean success, List<MessageCommentBean> messageList);
}
