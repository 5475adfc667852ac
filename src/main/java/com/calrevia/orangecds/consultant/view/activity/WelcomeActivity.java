/*
 * Decides where a launch leads. With no current user it hands off to login and closes. Otherwise
 * it starts the dictionary and user-info loads and waits for a callback. showUser stores the user
 * on success and opens home either way. setNamedPair handles an error by closing, opening home
 * first unless the code is 101. Each of these outcomes finishes the screen, so it does not stay
 * behind the next one.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;

import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.WelcomePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IWelcomeView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 入口页（云信通知、音视频通话打开）：有登录用户时加载资料后进首页，否则去登录
 */
public class WelcomeActivity extends BaseActivity implements IWelcomeView {

    private WelcomePresenter presenter = new WelcomePresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silentpage;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        checkPermissions = false;
        if (AppSession.getCurrentUser() == null) {
            AppSession.goLogin();
            finish();
        } else {
            // Both loads are started here, and the screen moves on at the first showUser or
            // setNamedPair callback.
            presenter.loadDictionaries();
            presenter.loadUserInfo();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onWidgetClick(View v) {

    }

    @Override
    public void showUser(boolean success, UserBean userBean) {
        if (success) {
            // On failure the stored user is left as it was, but the flow still continues to the
            // home screen.
            AppSession.updateUser(userBean);
        }
        HomeActivity.start(this);
        finish();
    }

    @Override
    public void setNamedPair(String name, int code, String message) {
        // 101 已由请求回调转去登录；其他错误仍进首页，首页会再次加载资料
        if (code != 101) {
            HomeActivity.start(this);
        }
        finish();
    }

    @Override
    public <M> void setNamedObject(String name, M model) {

    }

    @Override
    public void setNamedFlag(String name, boolean flag) {

    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }
}
