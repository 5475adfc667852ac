/*
 * View for project members: a member result plus the paged list callbacks inherited from
 * IRecyclerView.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.ProjectMembersBean;

public interface IProjectJointView extends KeyValueView, IRecyclerView {

    void showMembers(boolean success, ProjectMembersBean members);
}
