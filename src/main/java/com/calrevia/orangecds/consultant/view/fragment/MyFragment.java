/*
 * "Mine" tab: it shows the user's avatar, name and a red dot, and holds the entries to settings,
 * profile, chat groups and invitation records. The fields are bound through ButterKnife @BindView,
 * and the clicks of the five views go to onWidgetClick through @OnClick. showUser draws everything
 * from a UserBean and runs from initData, onTabSelected and a "Home" named object. Apart from
 * settings, every entry needs a logged-in user and otherwise starts the login flow. The fragment
 * has no presenter.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseFragment;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.iface.IMyView;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.activity.InvitationRecordActivity;
import com.calrevia.orangecds.consultant.view.activity.MyChatGroupsActivity;
import com.calrevia.orangecds.consultant.view.activity.SettingActivity;
import com.calrevia.orangecds.consultant.view.activity.UserInfoShowActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements IMyView {

    @BindView(R.id.ll_toolbar)
    LinearLayoutCompat mLlToolbar;
    @BindView(R.id.iv_mysetting)
    ImageView mIvSetting;
    @BindView(R.id.card_user)
    CardView mCardUser;
    @BindView(R.id.civ_user_icon)
    CircleImageView mCIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_my_create)
    TextView mTvMyCreate;
    @BindView(R.id.tv_my_joint)
    TextView mTvMyJoint;
    @BindView(R.id.ll_click_readpoint)
    LinearLayoutCompat mLlClickReadPoint;
    @BindView(R.id.view_readpoint)
    View mViewReadPoint;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View getLayoutView() {
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_home_my, null);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        showUser(AppSession.getCurrentUser());
    }

    /**
     * 显示头像、昵称和讨论组红点
     */
    private void showUser(UserBean user) {
        // The views are not bound yet, so there is nothing to update.
        if (mTvUserName == null) return;
        // Logged-out state: placeholder name, default avatar and no red dot.
        if (user == null) {
            mTvUserName.setText("未登录");
            mCIvUserIcon.setImageResource(R.mipmap.perinfo_usericon);
            mViewReadPoint.setVisibility(View.GONE);
            return;
        }
        // An empty user name falls back to the login id, and the result is cut by
        // StringUtils.limitLength to a length of 10.
        mTvUserName.setText(StringUtils.limitLength(StringUtils.isEmpty(user.getUserName()) ? user.getLoginId() : user.getUserName(), 10));
        // An empty avatar name skips the network load and shows the default avatar.
        if (!StringUtils.isEmpty(user.getAvatarPhotos())) {
            ImageLoaderUtils.loadImage(getActivity(), "https://files.example/filestorage/download-s/" + user.getAvatarPhotos(), mCIvUserIcon, R.mipmap.perinfo_usericon);
        } else {
            mCIvUserIcon.setImageResource(R.mipmap.perinfo_usericon);
        }
        // The red dot shows only when getZoneUnRead is above 0.
        mViewReadPoint.setVisibility(user.getZoneUnRead() > 0 ? View.VISIBLE : View.GONE);
    }

    public void onTabSelected() {
        showUser(AppSession.getCurrentUser());
    }

    @OnClick({R.id.iv_mysetting, R.id.card_user, R.id.tv_my_create, R.id.tv_my_joint, R.id.ll_click_readpoint})
    @Override
    protected void onWidgetClick(View view) {
        // Settings is checked before the login check, so it opens even when logged out.
        if (view.getId() == R.id.iv_mysetting) {
            SettingActivity.start(getActivity());
            return;
        }
        // 其余入口需要登录
        if (AppSession.getCurrentUser() == null) {
            AppSession.goLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.card_user:
                UserInfoShowActivity.start(getActivity());
                break;
            case R.id.tv_my_create:
                // tv_my_create opens MyChatGroupsActivity with 1, and tv_my_joint opens it with 2.
                MyChatGroupsActivity.start(getActivity(), 1);
                break;
            case R.id.tv_my_joint:
                MyChatGroupsActivity.start(getActivity(), 2);
                break;
            case R.id.ll_click_readpoint:
                // The invitation record list is opened with 1.
                InvitationRecordActivity.start(getActivity(), 1);
                break;
        }
    }

    @Override
    public <M> void setNamedObject(String name, M model) {
        // "Home": true 登录/资料更新后刷新，null 退出登录
        if ("Home".equals(name)) {
            // A null model shows the logged-out state even if AppSession still holds a user. A
            // non-null model is not drawn itself: the user is read again from AppSession.
            showUser(model == null ? null : AppSession.getCurrentUser());
        }
    }

    /**
     * This page shows no progress dialog, so flags are ignored.
     */
    @Override
    public void setNamedFlag(String name, boolean flag) {

    }

    @Override
    public void setNamedPair(String name, int code, String message) {
        ToastUtils.show(AppSession.errorText(code, message));
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // An empty array, because this page uses no presenter.
        return new MvpPresenter[0];
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mLlToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f)
                .init();
    }
}
