/*
 * View that receives a UserBean with a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.UserBean;

public interface IWelcomeView extends KeyValueView {
    void showUser(boolean success, UserBean userBean);
}
