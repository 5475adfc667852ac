/*
 * View contract for a notification list that toggles a loading state and learns, by list position,
 * whether one notification was updated.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.MessageNotification;

public interface IMessageNotificationView extends KeyValueView, IRecyclerView {

    void showNotificationLoading(boolean success);

    void onNotificationUpdated(MessageNotification notification, int position, boolean success);
}
