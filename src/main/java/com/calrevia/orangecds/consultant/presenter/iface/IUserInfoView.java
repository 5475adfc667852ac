package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

/**
 * Declares no methods of its own beyond those inherited from KeyValueView.
 */
public interface IUserInfoView extends KeyValueView {

}
