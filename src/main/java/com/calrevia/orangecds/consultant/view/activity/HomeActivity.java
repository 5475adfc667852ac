/*
 * Hosts the home screen with three tabs and keeps login-dependent state in step with it. initData
 * places the project, message and profile fragments in one container and sends the user to login
 * when AppSession has no current user. After that, the bottom navigation shows fragments by array
 * index. A static instance reference is set in initData and cleared in onDestroy. It lets the
 * static logout and loginSuccess reach the live fragments, set the launcher badge, and sign the
 * chat client out or in. A custom-notification observer, guarded by AppSession.isInitialized and
 * re-registered after login, turns incoming server notifications into per-user badge counters,
 * system notifications and refreshes of the screen on top.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.r.mvp.base.KeyValueView;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.tencent.bugly.beta.Beta;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.base.BaseFragment;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.model.CustomNotificationBodyBean;
import com.calrevia.orangecds.consultant.model.NotificationBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.LoginPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeView;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageView;
import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushDispatcher;
import com.calrevia.orangecds.consultant.push.PushMessage;
import com.calrevia.orangecds.consultant.utils.AppUtils;
import com.calrevia.orangecds.consultant.utils.FragmentUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.NotificationUtil;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.fragment.MessageFragment;
import com.calrevia.orangecds.consultant.view.fragment.MyFragment;
import com.calrevia.orangecds.consultant.view.fragment.ProjectFragment;
import com.calrevia.orangecds.consultant.view.widget.BottomNavigationViewEx;
import com.calrevia.orangecds.consultant.view.widget.launcherbadger.ShortcutBadger;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;
import com.calrevia.orangecds.consultant.yunchat.uikit.impl.session.observer.SessionObservable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 应用程序首页
 **/
public class HomeActivity extends BaseActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, IHomeView {
    /**
     * Set by HomeActivity_ViewBinding from R.id.bnve_menu and set back to null by its unbind,
     * which is why onResume checks it for null.
     */
    @BindView(R.id.bnve_menu)
    BottomNavigationViewEx mBnveMenu;
    /**
     * Built with this activity as its IHomeView and handed to the base class through
     * createPresenters.
     */
    private HomePresenter presenter = new HomePresenter(this);
    //上次按下返回键的时间
    private long lastBackPressTime = 0L;
    /**
     * fragment参数
     */
    private BaseFragment[] fragments = new BaseFragment[3];//子界面fragment数组
    /**
     * Index into fragments of the tab on screen; onNavigationItemSelected compares against it and
     * only switches when the chosen index differs.
     */
    private int currentTab = 0;//默认选中tab

    /**
     * Set in initData and cleared in onDestroy; the static logout and loginSuccess reach the
     * fragments only through it, so they skip fragment work when no home screen is alive.
     */
    private static HomeActivity instance;

    /**
     * Returns null before initData runs and after onDestroy, so every caller below checks it
     * first.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    /**
     * 通用启动方法
     *
     * @param context
     */
    public static void start(@NonNull Context context) {
        Intent home = new Intent(context, HomeActivity.class);
        context.startActivity(home);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onNewIntent(Intent i) {
        // setIntent makes getIntent return this delivery instead of the intent that first created
        // the activity, so the extras check below sees the new extras.
        setIntent(i);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // The NOTIFY_CONTENT extra is added by customNotificationObserver to the
            // notification's intent, so tapping such a notification selects the message tab at
            // index 1.
            mBnveMenu.setCurrentItem(1);
        }
        super.onNewIntent(i);
    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected void initData() {
        //UI
        fragments[0] = ProjectFragment.newInstance();
        // Array index equals tab position. Index 1 must stay a MessageFragment because the
        // observer, logout and loginSuccess cast it to MessageFragment, IMessageView and
        // KeyValueView.
        fragments[1] = MessageFragment.newInstance();
        fragments[2] = MyFragment.newInstance();
        //Adapter
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fragment_container, currentTab);
        //Other
        instance = this;
        //底部菜单的展示和默认选项
        mBnveMenu.enableAnimation(false);
        mBnveMenu.enableShiftingMode(false);
        // The listener is attached after the fragments are added, so any selection maps to a
        // filled array slot.
        mBnveMenu.setOnNavigationItemSelectedListener(this);

        // With no logged-in user the screen opens login and closes itself. isOfflineMode set here
        // is read and cleared in onResume, which then selects the message tab once a user exists.
        if (AppSession.getCurrentUser() == null) {
            AppSession.goLogin();
            AppSession.isOfflineMode = true;
            HomeActivity.this.finish();
        }
    }

    @Override
    protected void initListeners() {
        // Dictionaries are requested only when AppSession reports none loaded.
        if (!AppSession.hasTypeDics()) {
            presenter.loadDictionaries();
        }
        AppSession.isEnabled = false;
        //检查版本更新
        Beta.checkUpgrade();
        // The static flag limits this registration to initListeners calls made while it is false.
        // logout removes the observer and loginSuccess registers it again, without touching the
        // flag.
        if (!AppSession.isInitialized) {
            //自定义消息提示
            NIMClient.getService(MsgServiceObserve.class)
                    .observeCustomNotification(customNotificationObserver, true);
            AppSession.isInitialized = true;
        }
    }

    /**
     * Parses each custom notification's content into CustomNotificationBodyBean. The message type
     * picks a per-user badge key and a channel name, and types 1 to 4 then produce a system
     * notification. Empty content, parse failures and unknown types produce nothing.
     */
    private Observer<CustomNotification> customNotificationObserver =
            notification -> {
                LogUtils.e("NotificationMessage = " + notification.getContent());
                if (notification == null || StringUtils.isEmpty(notification.getContent()))
                    return;
                //解析失败时忽略该通知
                CustomNotificationBodyBean notifyBean;
                // A parse exception leaves notifyBean null, and the null check below then drops
                // the notification the same way as empty content.
                try {
                    notifyBean = (CustomNotificationBodyBean) CommandFactory.parseObject(notification.getContent(),
                            CustomNotificationBodyBean.class);
                } catch (Exception e) {
                    notifyBean = null;
                }
                if (notifyBean != null) {
                    // 通知栏消息
                    int notifyId = notifyBean.getMessageType();
                    CustomNotificationBodyBean finalNotifyBean = notifyBean;
                    int bageSum;
                    // flag is true only for pushType 2, and only then are stored counters raised.
                    // refreshFlag is set only for order and system types.
                    boolean refreshFlag = false, flag = notifyBean.getPushType() == 2;

                    boolean showIcon = true;
                    int type = notifyBean.getMessageType();
                    String name;
                    String tag;
                    switch (type) {
                        case 1://订单
                            // Counters live in SPUtils under the login id plus a type suffix, so
                            // each user keeps separate counts. For example, with pushType 2 and a
                            // stored order count of 3, the key becomes 4.
                            tag = AppSession.getLoginId() + "OrderBadgerNumberKey";
                            if (flag) {
                                bageSum = SPUtils.getInstance().getInt(AppSession.getLoginId() + "OrderBadgerNumberKey", 0);
                                SPUtils.getInstance().put(AppSession.getLoginId() + "OrderBadgerNumberKey", bageSum + 1);
                            }
                            refreshFlag = true;
                            name = "订单通知";
                            break;
                        case 2://系统
                            tag = AppSession.getLoginId() + "SystemBadgerNumberKey";
                            if (flag) {
                                bageSum = SPUtils.getInstance().getInt(AppSession.getLoginId() + "SystemBadgerNumberKey", 0);
                                SPUtils.getInstance().put(AppSession.getLoginId() + "SystemBadgerNumberKey", bageSum + 1);
                            }
                            refreshFlag = true;
                            name = "系统通知";
                            break;
                        case 3://消息
                            // Chat and project types only build a tag and name; they neither raise
                            // a counter nor refresh the message fragment.
                            tag = AppSession.getLoginId() + "ChatBadgerNumberKey";
                            name = "群组通知";
                            break;
                        case 4://项目
                            tag = AppSession.getLoginId() + "ProBadgerNumberKey";
                            name = "项目通知";
                            break;
                        default://其他
                            // showIcon false makes both blocks below skip, so unknown types end
                            // here.
                            tag = "onther";
                            name = "其他";
                            showIcon = false;
                            break;
                    }
                    // The message fragment is refreshed only for order and system types; the null
                    // checks cover a notification arriving before initData filled the array.
                    if (showIcon && fragments != null && fragments[1] != null && refreshFlag) {
                        ((MessageFragment) fragments[1]).refreshHomeData();
                    }
                    if (showIcon) {
                        LogUtils.e(className, "Current = Notification" + notification + "   " + notification.getContent());
                        if (flag) {
                            SPUtils.getInstance().getInt(AppSession.getLoginId() + "SystemBadgerNumberKey", 0);
                            SPUtils.getInstance().getInt(AppSession.getLoginId() + "OrderBadgerNumberKey", 0);
                            SPUtils.getInstance().getInt(AppSession.getLoginId() + "ChatBadgerNumberKey", 0);
                            SPUtils.getInstance().getInt(AppSession.getLoginId() + "ProBadgerNumberKey", 0);
                        }
                        //点击通知打开首页
                        Intent intent = new Intent(Utils.getApp(), HomeActivity.class);
                        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", 1);
                        NotificationUtil.showNotification(name, tag, true, "新通知消息", finalNotifyBean.getTitle(), finalNotifyBean.getText(), intent, notifyId);

                        if (!StringUtils.isEmpty(notification.getContent())) {
                            // The same content is parsed a second time as NotificationBean only to
                            // read its category. For category "204", the group or project details
                            // screen gets refreshed if it is the top activity.
                            NotificationBean notificationBean = (NotificationBean) CommandFactory.parseObject(notification.getContent(), NotificationBean.class);
                            if (StringUtils.equals("204", notificationBean.getCategory())) {
                                // Only the activity currently on top is refreshed; other open
                                // screens of those types are left as they are.
                                Context context = Utils.getTopActivity();
                                if (context instanceof CharsGroupActivity) {
                                    ((CharsGroupActivity) context).refreshGroupData();
                                } else if (context instanceof ProjectDetailsActivity) {
                                    ((ProjectDetailsActivity) context).initListeners();
                                }
                            }
                        }
                    }
                }
            };

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{presenter};
    }

    /**
     * 未登录状态不可查看message，返回到登录
     *
     * @param item
     * @return
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // position stays -1 for unknown items. Returning false leaves the bottom bar's selection
        // where it was, the same as the login redirect below.
        int position = -1;
        switch (item.getItemId()) {
            case R.id.i_home_project:
                position = 0;
                break;
            case R.id.i_home_message:
                // With no user, the message tab opens login instead. isOfflineMode then makes
                // onResume select this tab once the user is back and logged in.
                if (AppSession.getCurrentUser() == null) {
                    AppSession.isOfflineMode = true;
                    AppSession.goLogin();
                    return false;
                } else {
                    position = 1;
                }
                break;
            case R.id.i_home_my:
                position = 2;
                break;
            default:
                break;
        }
        if (position < 0) {
            return false;
        }
        // Reselecting the current tab does nothing, so onTabSelected fires only on a real change.
        if (currentTab != position) {
            currentTab = position;
            FragmentUtils.show(position, fragments);
            fragments[position].onTabSelected();
        }
        return true;
    }

    @Override
    public void setNamedPair(String s, int code, String s1) {
        // Code 101 is handled as an expired login: full logout, then a prompt to log in again.
        // Every other code shows the text from AppSession.errorText.
        if (101 == code) {
            logout();
            ToastUtils.show("登录失效，请重新登录!");
            return;
        }
        ToastUtils.show(AppSession.errorText(code, s1));
    }

    @Override
    public void showHomeUser(boolean flag, UserBean user) {
        //更新用户资料
        if (flag && user != null) {
            // Reuses the static loginSuccess, so each refreshed profile also refreshes the
            // fragments, recomputes the launcher badge and, if needed, logs in to chat.
            loginSuccess(user);
        }
    }

    @Override
    public <M> void setNamedObject(String key, M object) {

    }

    @Override
    public void setNamedFlag(String key, boolean object) {

    }

    /**
     * Hands out the field itself, not a copy; logout and loginSuccess index into it directly.
     */
    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    protected void onResume() {
        //主动获取用户资料
        presenter.loadUserProfile();
        // isOfflineMode is cleared whenever it is set, but the message tab is selected only if the
        // bar is bound and a user now exists.
        if (AppSession.isOfflineMode) {
            AppSession.isOfflineMode = false;
            //登录跳转过来，主动显示消息页面
            if (mBnveMenu != null && AppSession.getCurrentUser() != null) {
                LogUtils.e("AutoClick Message = ");
                // setSelectedItemId goes through onNavigationItemSelected, which swaps the
                // fragment and calls onTabSelected.
                mBnveMenu.setSelectedItemId(R.id.i_home_message);
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference stops logout and loginSuccess from working on a destroyed
        // activity's fragments.
        instance = null;
        super.onDestroy();
    }

    /**
     * 返回结果交给第一个fragment处理
     *
     * @param requestCode 请求码
     * @param resultCode  结果请求码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results go only to the project fragment at index 0; the message and profile fragments
        // never receive them here.
        if (this.fragments != null && this.fragments.length > 0) {
            if (fragments[0] != null) {
                fragments[0].onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 将返回结果递归分发给fragment及其子fragment
     *
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode & 0xFFFF, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments == null) {
            return;
        }
        for (Fragment childFragment : childFragments) {
            if (childFragment != null) {
                dispatchActivityResult(childFragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 退出登录时，置空数据
     * 1、网易云退出清空本地数据和回调；
     * 2、通知和角标清空；
     * 3、home页用户信息重置；
     */
    public static void logout() {
        //重置各页面数据
        if (getInstance() != null && !getInstance().isDestroyed()) {
            // Each fragment gets setNamedObject("Home", null). The message fragment at index 1 is
            // also marked read through IMessageView, so every fragment must implement
            // KeyValueView.
            for (int i = 0; getInstance().getFragments() != null && i < getInstance().
                    getFragments().length; i++) {
                if (getInstance().getFragments()[i] != null) {
                    ((KeyValueView) getInstance().getFragments()[i]).setNamedObject("Home", null);
                    if (i == 1) {
                        ((IMessageView) getInstance().getFragments()[1]).onMessageRead(true);
                    }
                }
            }
        }

        // Notifications and the launcher badge are cleared even when no home screen exists.
        NotificationUtil.cancelAllNotifications();
        ShortcutBadger.applyCount(Utils.getApp(), 0);

        // logout.do goes out while the session still holds its token.
        // This LoginPresenter has no view, so the result of fetchToken updates no screen.
        LoginPresenter presenter = new LoginPresenter(null);
        presenter.fetchToken();

        //云信退出处理
        AppSession.logout();

        // Chat state is signed out and cleared only after AppSession.logout and the token request
        // above.
        ChatFlags.signOut();
        AppSession.resetCheckedDics();
        ChatFlags.clearData();
        // The observer is a field of the live instance, so it can be removed only while an
        // instance exists.
        if (instance != null && NIMClient.getService(MsgServiceObserve.class) != null) {
            NIMClient.getService(MsgServiceObserve.class)
                    .observeCustomNotification(instance.customNotificationObserver, false);
        }
        if (getInstance() != null) {
            // The home screen is finished last, after all session, badge and chat cleanup.
            getInstance().finish();
        }
    }

    /**
     * 登录成功后更新用户信息和应用程序图标角标，并登录云信
     *
     * @param curUser
     */
    public static void loginSuccess(@NotNull UserBean curUser) {
        // AppSession is updated first, before the fragments are signalled and before the badge
        // keys built from getLoginId() are read.
        AppSession.updateUser(curUser);
        //通知更新
        for (int i = 0; getInstance() != null && getInstance().getFragments() != null && i < getInstance().
                getFragments().length; i++) {
            // Each fragment gets setNamedObject("Home", true), the counterpart of the null that
            // logout passes.
            if (getInstance().getFragments()[i] != null) {
                ((KeyValueView) getInstance().getFragments()[i]).setNamedObject("Home", true);
            }
        }
        //显示未读
        int bageSum = 0;
        int bage = SPUtils.getInstance().getInt(AppSession.getLoginId() + "SystemBadgerNumberKey", 0);
        int bagePro = SPUtils.getInstance().getInt(AppSession.getLoginId() + "OrderBadgerNumberKey", 0);
        int bageChat = SPUtils.getInstance().getInt(AppSession.getLoginId() + "ChatBadgerNumberKey", 0);
        int bageMemo = SPUtils.getInstance().getInt(AppSession.getLoginId() + "ProBadgerNumberKey", 0);
        // The four counters are summed and capped at 99. For example, 60 system plus 50 order
        // gives 110, shown as 99. A sum of 0 or below clears the badge.
        bageSum = bage + bagePro + bageChat + bageMemo;
        if (bageSum > 0) {
            if (bageSum > 99) {
                bageSum = 99;
            }
            ShortcutBadger.applyCount(Utils.getApp(), bageSum);
        } else {
            bageSum = 0;
            ShortcutBadger.applyCount(Utils.getApp(), bageSum);
        }

        //云信登录
        if (!ChatFlags.loggedIn) {
            // Chat login needs the current user's chat account id and token, so it stops here
            // without a user; the fragment and badge updates above have already run.
            if (AppSession.getCurrentUser() == null) {
                return;
            }

            RequestCallbackWrapper callback = new RequestCallbackWrapper<LoginInfo>() {

                @Override
                public void onResult(int code, LoginInfo result, Throwable exception) {
                    // Observers for session changes, other online clients and online status are
                    // registered only after a login result of 200.
                    if (code == 200) {
                        SessionObservable.getInstance().observe(v -> refreshMessageFragment(v));
                        //在线多端同步
                        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clients -> handleOnlineClients(clients), true);
                        //状态监听
                        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this::handleStatusChange, true);
                    }
                }

                /**
                 * 消息页可见时刷新
                 * @param ignored
                 */
                private void refreshMessageFragment(Void ignored) {
                    // Refreshes the message fragment only while it is not hidden, meaning its tab
                    // is on screen.
                    if (getInstance() != null && getInstance().getFragments() != null &&
                            getInstance().getFragments()[1] != null && !getInstance().getFragments()[1].isHidden()) {
                        ((MessageFragment) getInstance().getFragments()[1]).setNamedObject("Home", true);
                    }
                }

                /**
                 * 其他在线端
                 * @param clients
                 */
                private void handleOnlineClients(List<OnlineClient> clients) {
                    if (clients != null && clients.size() != 0) {
                        clients.get(0).getClientType();
                    }
                }

                /**
                 * 状态监听
                 * @param code
                 */
                private void handleStatusChange(StatusCode code) {
                    //登录状态
                    ChatFlags.loggedIn = false;
                    // loggedIn is reset on every status change and set back to true only for
                    // LOGINED, the one status that does more; all other statuses leave it false.
                    if (code.wontAutoLogin() || code == StatusCode.NET_BROKEN || code == StatusCode.UNLOGIN ||
                            code == StatusCode.CONNECTING || code == StatusCode.LOGINING || code == StatusCode.KICKOUT) {

                    } else if (code == StatusCode.LOGINED) {//已登录
                        // Push registration repeats on each change to LOGINED, and of its
                        // callbacks only onAliasSet does anything.
                        ChatFlags.loggedIn = true;
                        //注册推送
                        PushDispatcher.register(Utils.getApp(), true, new PushCallback() {
                            @Override
                            public void onRegistered(Context context) {

                            }

                            @Override
                            public void onUnregistered(Context context) {

                            }

                            @Override
                            public void onTagSet(Context context, String tag) {

                            }

                            @Override
                            public void onAliasSet(Context context, String regId) {
                                // The push registration id is kept in AppSession.pushId.
                                AppSession.pushId = regId;
                                LogUtils.e("Home Push RegId = " + regId);
                            }

                            @Override
                            public void onNotificationClicked(Context context, PushMessage message) {

                            }

                            @Override
                            public void onNotificationShown(Context context, PushMessage message) {

                            }

                            @Override
                            public void onMessageArrived(Context context, PushMessage message) {

                            }

                            @Override
                            public void onError(Context context) {

                            }
                        });
                    } else if (code == StatusCode.KICK_BY_OTHER_CLIENT) {//被踢出

                    } else if (code == StatusCode.FORBIDDEN) {

                    }
                }
            };
            // The statements after this call do not depend on the callback's code, so the fragment
            // refresh and observer registration below run whatever the login result.
            ChatFlags.login(new LoginInfo(AppSession.getCurrentUser().getyAccId(), AppSession.getCurrentUser().getyToken()), callback);

            if (getInstance() != null && getInstance().getFragments() != null &&
                    getInstance().getFragments()[1] != null) {
                ((KeyValueView) getInstance().getFragments()[1]).setNamedObject("Home", true);
            }
            // Re-registers the instance's notification observer, which logout removed.
            if (getInstance() != null && getInstance().customNotificationObserver != null) {
                //自定义消息提示
                NIMClient.getService(MsgServiceObserve.class)
                        .observeCustomNotification(instance.customNotificationObserver, true);
            }
        }
    }

    /**
     * 按下返回键时，如果距上一次按下超过两秒，则提示信息，并且把上一次的记录设为现在；
     * 如果两秒之内再次按下，退出当前app
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is consumed here; every other key goes to the base
        // class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A press more than 2000 ms after the last one only prompts and records the time. For
            // example, presses at 10000 and 11500 exit on the second, while 10000 and 12500 prompt
            // again. Starting from 0 makes the first press always prompt.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
