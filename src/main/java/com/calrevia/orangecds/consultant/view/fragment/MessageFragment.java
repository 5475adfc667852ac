/*
 * Message tab: it shows unread counts for to-do, order and system messages, opens their lists, and
 * marks everything read. initViews finds the count views. refreshHomeData recomputes the counts
 * from the current user plus per-login push counters kept in SPUtils, and runs from initData,
 * onTabSelected and a "Home" named object. Read-all goes through MessageFragmentPresenter; its
 * success callback showMessageLoading zeroes the counts on the user and in the views. setNamedFlag
 * shows or dismisses at most one non-cancelable progress dialog, and onDestroy dismisses any
 * dialog still open.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseFragment;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.MessageFragmentPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageView;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.activity.OrderNotificationListActivity;
import com.calrevia.orangecds.consultant.view.activity.SystemNotificationListActivity;
import com.calrevia.orangecds.consultant.view.activity.ToDoMessageListActivity;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 消息页：待办、交易通知、系统通知的入口和未读数，全部已读
 */
public class MessageFragment extends BaseFragment implements IMessageView {

    private View mLlToolbar;
    private TextView mTvToDoCount;
    private TextView mTvOrderCount;
    private TextView mTvSystemCount;

    /**
     * Created with the fragment as its view and passed to the base class through createPresenters.
     */
    private MessageFragmentPresenter presenter = new MessageFragmentPresenter(this);

    private LoginProgressDialog progressDialog = null;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View getLayoutView() {
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_home_message, null);
    }

    @Override
    protected void initViews() {
        mLlToolbar = rootView.findViewById(R.id.ll_message_toolbar);
        mTvToDoCount = rootView.findViewById(R.id.tv_message_todo_count);
        mTvOrderCount = rootView.findViewById(R.id.tv_message_order_count);
        mTvSystemCount = rootView.findViewById(R.id.tv_message_system_count);
    }

    @Override
    protected void initListeners() {
        // The fragment is the click listener for all four entries; onWidgetClick tells them apart
        // by view id.
        rootView.findViewById(R.id.tv_message_readall).setOnClickListener(this);
        rootView.findViewById(R.id.ll_message_todo).setOnClickListener(this);
        rootView.findViewById(R.id.ll_message_order).setOnClickListener(this);
        rootView.findViewById(R.id.ll_message_system).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        refreshHomeData();
    }

    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_readall:
                //全部已读
                presenter.clearMessages();
                break;
            case R.id.ll_message_todo:
                // the to-do list loads its menus and messages for page type 2
                ToDoMessageListActivity.start(getActivity(), 2);
                break;
            case R.id.ll_message_order:
                OrderNotificationListActivity.start(this);
                break;
            case R.id.ll_message_system:
                SystemNotificationListActivity.startFromFragment(this);
                break;
        }
    }

    /**
     * 刷新未读数：待办取用户资料，交易/系统通知再加上推送计数
     */
    public void refreshHomeData() {
        // Returns until initViews has found the views, so calls from onTabSelected or
        // setNamedObject that come before the view exists do nothing.
        if (mTvToDoCount == null) return;
        UserBean user = AppSession.getCurrentUser();
        // With no logged-in user, all three counts stay 0 and every badge is hidden.
        int toDo = 0, order = 0, system = 0;
        if (user != null) {
            toDo = user.getToDoMessageUnRead();
            // The push counters are stored per login id, and only order and system notifications
            // add one. Example: 3 unread orders on the user plus a stored counter of 2 shows 5.
            order = user.getOrderMessageUnRead() + SPUtils.getInstance().getInt(AppSession.getLoginId() + "OrderBadgerNumberKey", 0);
            system = user.getSystemMessageUnRead() + SPUtils.getInstance().getInt(AppSession.getLoginId() + "SystemBadgerNumberKey", 0);
        }
        showCount(mTvToDoCount, toDo);
        showCount(mTvOrderCount, order);
        showCount(mTvSystemCount, system);
    }

    /**
     * A count of 0 or less hides the view. Above 99 it shows "99+", so 120 shows "99+" and 42
     * shows "42".
     */
    private void showCount(TextView view, int count) {
        if (view == null) return;
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void onTabSelected() {
        refreshHomeData();
    }

    @Override
    public void showMessageLoading(boolean success) {
        // On failure nothing changes and no toast is shown.
        if (success) {
            onMessageRead(true);
            ToastUtils.show("已全部标记为已读！");
        }
    }

    @Override
    public void onMessageRead(boolean sucess) {
        // Only the user object's counts and the views are zeroed. The SPUtils push counters are
        // left as they are, so a later refreshHomeData adds them back.
        if (!sucess) return;
        UserBean user = AppSession.getCurrentUser();
        if (user != null) {
            user.setToDoMessageUnRead(0);
            user.setOrderMessageUnRead(0);
            user.setSystemMessageUnRead(0);
        }
        showCount(mTvToDoCount, 0);
        showCount(mTvOrderCount, 0);
        showCount(mTvSystemCount, 0);
    }

    @Override
    public <M> void setNamedObject(String name, M model) {
        // "Home": true 登录/资料更新后刷新，null 退出登录
        if ("Home".equals(name)) {
            refreshHomeData();
        }
    }

    @Override
    public void setNamedFlag(String name, boolean flag) {
        if (flag) {
            // Any dialog already showing is dismissed first, so a second true never leaves an
            // earlier dialog open. The name is passed to the new dialog.
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(getActivity(), name);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void setNamedPair(String name, int code, String message) {
        // The name is ignored; every error becomes a toast built from the code and the message.
        ToastUtils.show(AppSession.errorText(code, message));
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mLlToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f)
                .init();
    }

    @Override
    public void onDestroy() {
        // Dismisses any open dialog before the fragment goes away, so it does not stay on screen
        // after the fragment is destroyed.
        setNamedFlag("", false);
        super.onDestroy();
    }
}
