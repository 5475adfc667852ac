package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.UserBean;

/**
 * View for login loading, the logged-in user, and the final result. The platform flag is passed as
 * a string, using the values listed on onLoginResult.
 */
public interface ILoginView extends KeyValueView {

    /**
     * 登录加载返回数据
     */
    void showLoginLoading(boolean success);


    /**
     * 显示企业类型
     *
     * @param success true - 成功，false - 失败
     * @param user    用户信息
     */
    void onLoginUser(boolean success, UserBean user);


    /**
     * 登录结果不做处理，由外部接口统一处理
     *
     * @param success  true - 成功，false - 失败
     * @param user     用户信息
     * @param platform 平台标识，0-电脑web，1-android，2-ios，3-app移动微信，4-公众号微信,5-小程序微信
     */
    void onLoginResult(boolean success, UserBean user, String platform);
}
