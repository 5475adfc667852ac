/*
 * Binding view: receives a boolean bind result and, separately, a UserBean with a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.UserBean;

public interface IWeChatBindView extends KeyValueView {

    void showBindResult(boolean success);

    void showBindUser(boolean success, UserBean user);
}
