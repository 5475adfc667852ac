/*
 * View contract with one callback delivering the home screen's UserBean and a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.UserBean;

public interface IHomeView extends KeyValueView {

    /**
     * 显示用户信息
     */
    void showHomeUser(boolean success, UserBean user);
}
