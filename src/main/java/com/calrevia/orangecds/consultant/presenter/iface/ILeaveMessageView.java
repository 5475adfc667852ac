/*
 * Empty view contract that inherits only KeyValueView's members.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface ILeaveMessageView extends KeyValueView {
}
