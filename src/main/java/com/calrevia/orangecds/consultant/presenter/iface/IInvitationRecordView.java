/*
 * View contract for a list screen that also receives one InviteRecordBean with a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.InviteRecordBean;

public interface IInvitationRecordView extends KeyValueView, IRecyclerView {

    void showInviteRecord(boolean success, InviteRecordBean list);
}
