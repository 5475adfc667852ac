/*
 * Sets up the app process in two stages: attachBaseContext installs MultiDex and the Tinker hook,
 * then onCreate stores the Application in a static field and resolves the current process name.
 * Only when that name equals the package name does onCreate configure utilities, the HTTP client,
 * sharing, analytics and Bugly, and later register push. The chat SDK is initialised in every
 * process, but its contacts, UIKit, notification and audio/video setup run only where NIMUtil
 * reports the main process. The static helpers all read the shared context field, so onCreate must
 * assign it before calling initYunChat.
 */
package com.calrevia.orangecds.consultant;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.r.http.cn.HttpClientConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushDispatcher;
import com.calrevia.orangecds.consultant.push.PushMessage;
import com.calrevia.orangecds.consultant.utils.AppUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.UpgradeActivity;
import com.calrevia.orangecds.consultant.view.activity.WelcomeActivity;
import com.calrevia.orangecds.consultant.view.widget.dialog.HotUpdateDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;
import com.calrevia.orangecds.consultant.yunchat.ChatOptions;
import com.calrevia.orangecds.consultant.yunchat.NimConfigHelper;
import com.calrevia.orangecds.consultant.yunchat.avchatkit.AVChatKit;
import com.calrevia.orangecds.consultant.yunchat.avchatkit.config.AVChatOptions;
import com.calrevia.orangecds.consultant.yunchat.avchatkit.provider.AVChatTeamProvider;
import com.calrevia.orangecds.consultant.yunchat.avchatkit.provider.AVChatUserProvider;
import com.calrevia.orangecds.consultant.yunchat.config.NotificationSettings;
import com.calrevia.orangecds.consultant.yunchat.support.CustomUserProvider;
import com.calrevia.orangecds.consultant.yunchat.support.MixPushHandler;
import com.calrevia.orangecds.consultant.yunchat.session.SessionHelper;
import com.calrevia.orangecds.consultant.yunchat.session.custom.SessionCustomHandler;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKitOptions;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.contact.core.cache.ContactManager;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.uinfo.UserInfoHelper;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.team.helper.TeamNickHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SampleApplicationLike extends Application {
    /**
     * Assigned in onCreate; initYunChat returns without doing anything while it is still null.
     */
    private static Application context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate touches any SDK class; Tinker's patch hook is installed at this same early
        // point.
        MultiDex.install(this);
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must happen before initYunChat below, which bails out when context is null.
        context = this;
        int pid = android.os.Process.myPid();
        // Null when the running-process list is null or holds no entry for this pid, and the check
        // below then treats the process as secondary.
        String processName = getProcessName(context, pid);
        // 避免多进程重复调用
        boolean isMainProcess = false;
        // Null-safe comparison; any other process of the app skips this block, Bugly, and the push
        // registration further down.
        if (processName != null && processName.equals("com.calrevia.orangecds.consultant")) {


            LogUtils.error("Application Init");

            //初始化工具类
            Utils.init(context);

            //初始化网络请求
            HttpClientConfig.Configure.get()
                    .timeout(15L)
                    .timeUnit(TimeUnit.SECONDS)
                    .init(context);

            // Remembered so push registration can run after initYunChat, outside this block.
            isMainProcess = true;
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            //微信 appid appsecret


            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            // QQ和Qzone appid appkey


            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
            //新浪微博 appkey appsecret


            UMShareAPI.get(context);

            //Umeng
            UMConfigure.setLogEnabled(false);
            // The channel passed here is the fixed string "Umeng", while Bugly below uses
            // AppUtils.getChannel().
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY",
                    "Umeng", 1, "");


            //初始化bugly
            initBugly();
        }

        //初始化云信
        LogUtils.error("Application 初始化云信 ");
        // Sits outside the main-process check on purpose: NIMClient.init has to run in every
        // process, and initYunChat does its own main-process check.
        initYunChat();


        if (isMainProcess) {
            // Set up before push registration, and only in the main process.
            ActivityMgr.INST.init(this);

            //初始化推送
            LogUtils.error("Application 注册推送 ");
            // Only the main process registers for push. The push id is kept in AppSession.pushId
            // and cleared to an empty string on unregister.
            PushDispatcher.register(this, true, new PushCallback() {
                // The message and notification callbacks are empty; only alias and unregister
                // events change state.
                @Override
                public void onMessageArrived(Context context, PushMessage message) {

                }

                @Override
                public void onNotificationShown(Context context, PushMessage message) {

                }

                @Override
                public void onNotificationClicked(Context context, PushMessage message) {

                }

                @Override
                public void onUnregistered(Context context) {
                    LogUtils.error("Application unReg Push Id = " );
                    AppSession.pushId = "";
                }

                public void onStopped(Context context) {
                }

                @Override
                public void onTagSet(Context context, String tagName) {

                }

                @Override
                public void onRegistered(Context context) {
                }

                @Override
                public void onAliasSet(Context context, String pushId) {
                    LogUtils.error("Application Reg Push Id = " + pushId);
                    AppSession.pushId = pushId;
                }

                @Override
                public void onError(Context context) {

                }
            });
        }

    }

    /**
     * 初始化云信
     */
    public static void initYunChat() {
        // Guards calls made before onCreate has stored the Application.
        if (context == null) {
            return;
        }

        // A failure in ChatFlags.init or NIMClient.init is printed and swallowed, and the
        // main-process setup below still runs.
        try {
            ChatFlags.init(context);
            // getLoginInfo yields null when the stored user has neither account nor token, so the
            // SDK starts with no login info.
            NIMClient.init(context, getLoginInfo(), NimConfigHelper.getOptions(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(context)) {

            //配置推送
            NIMPushClient.initPush(NimConfigHelper.getPushConfig());

            //注册自定义推送消息处理
            NIMPushClient.registerMixPushMessageHandler(new MixPushHandler());

            // 初始化联系人列表
            ContactManager.init(context);
            // Runs after ContactManager.init, which it depends on.
            ContactManager.load();
            // Must precede initAVChatKit: the AV user provider delegates to
            // UIKit.getUserInfoProvider(), which initUIKit sets.
            initUIKit();


            // Applies the saved on/off preference before the status-bar config is pushed.
            NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());

            // 状态栏提醒配置
            StatusBarNotificationConfig statusConfig = NotificationSettings.getStatusBarConfig();

            // No saved config, as on a first run: the default is stored so later launches read it
            // back instead of rebuilding it.
            if (statusConfig == null) {
                // 获取默认状态设置
                statusConfig = ChatFlags.getDefaultStatusBarConfig();

                // 保存
                NotificationSettings.setStatusBarConfig(statusConfig);
            }
            // 更新配置
            NIMClient.updateStatusBarNotificationConfig(statusConfig);


            // 撤回消息关闭撤回通知
            NIMClient.toggleRevokeMessageNotification(false);


            ChatOptions.getInstance().setEnabled(true);

            // Last step, so UIKit and its user provider already exist when the AV providers are
            // wired.
            initAVChatKit();
        }
    }

    /**
     * Builds login info from AppSession's current user; a null user counts as empty account and
     * token. Example: no user gives "" and "", both empty, so it returns null. Otherwise the
     * account is saved through ChatFlags before the LoginInfo is returned.
     */
    private static LoginInfo getLoginInfo() {
        UserBean user = AppSession.getCurrentUser();
        String account = user == null ? "" : user.getyAccId();
        String token = user == null ? "" : user.getyToken();
        if (StringUtils.isEmpty(account) && StringUtils.isEmpty(token)) {
            return null;
        } else {
            ChatFlags.saveAccount(account);
            return new LoginInfo(account, token);
        }

    }

    /**
     * UIKit初始化
     */
    private static void initUIKit() {
        // 初始化
        UIKit.init(context, buildUIKitOptions());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // This CustomUserProvider is what the AV chat user provider later queries through
        // UIKit.getUserInfoProvider().
        UIKit.setUserInfoProvider(new CustomUserProvider());

        // 设置Custom消息定制类
        UIKit.setSessionCustomHandler(new SessionCustomHandler());


    }

    /**
     * 音视频通话初始化
     */
    private static void initAVChatKit() {

        // 初始化
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void onDismiss(Context context) {
            }
        };
        // Activity the AV kit uses as its entrance, here WelcomeActivity.
        avChatOptions.entranceActivity = WelcomeActivity.class;
        avChatOptions.logoResId = R.mipmap.logo;
        AVChatKit.init(avChatOptions);

        // 设置用户相关资料提供者
        AVChatKit.setUserProvider(new AVChatUserProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // Relies on initUIKit having run; it is called earlier in initYunChat.
                return UIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        // 设置群组数据提供者
        AVChatKit.setTeamProvider(new AVChatTeamProvider() {
            @Override
            public String getTeamNick(String teamId, String account) {
                return TeamNickHelper.getTeamNick(teamId, account);
            }

            @Override
            public String getTeamDisplayName(String teamId, String account) {
                return TeamNickHelper.getDisplayName(teamId, account);
            }
        });
    }


    /**
     * The cache dir is the NIM storage path plus "/app", e.g. a storage path of /data/x gives
     * /data/x/app.
     */
    private static UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimConfigHelper.getStoragePath(context) + "/" + "app";
        return options;
    }

    /**
     * 初始化Bugly 升级 & 热修复
     */
    private void initBugly() {
        Beta.strToastYourAreTheLatestVersion = "";        // 设置您已经是最新版本的提示语
        Beta.strUpgradeDialogCancelBtn = "";              // 设置升级框取消按钮的提示语
        Beta.strToastCheckingUpgrade = "";                // 设置正在请求升级策略的提示语
        Beta.strToastCheckUpgradeError = "";              // 设置请求升级策略错误的提示语
        Beta.strNetworkTipsMessage = "";                  // 设置网络连接不可用的提示语

        // Auto init, hotfix, auto patch download and apply, and periodic upgrade checks are all
        // on.
        Beta.autoInit = true;
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.autoCheckUpgrade = true;
        Beta.canAutoPatch = true;
        // Off because onApplySuccess shows HotUpdateDialog itself after a patch is applied.
        Beta.canNotifyUserRestart = false;
        // 6 * 1000 ms, so Bugly starts 6 seconds after launch.
        Beta.initDelay = 6 * 1000;
        // 设置通知栏大图标
        Beta.largeIconId = R.mipmap.logo;

        // 设置状态栏小图标
        Beta.smallIconId = R.mipmap.smill_logo;

        Beta.showInterruptedStrategy = false;
        // 60 * 60 * 1000 = 3,600,000 ms, one check per hour at most.
        Beta.upgradeCheckPeriod = 60 * 60 * 1000;
        Beta.autoDownloadOnWifi = true;

        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(AppUtils.getChannel());
        Bugly.setAppChannel(context, AppUtils.getChannel());

        // Upgrade info present: it sets AppSession.isSelected and pageIndex 1, and opens
        // UpgradeActivity only while AppSession.isVisible is true. No info: the latest-version
        // toast appears only when AppSession.isEnabled is true.
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int i, UpgradeInfo upgradeInfo, boolean b, boolean b2) {
                if (upgradeInfo != null) {
                    AppSession.isSelected = true;
                    AppSession.pageIndex = 1;
                    if (AppSession.isVisible) {
                        Intent intent = new Intent();
                        intent.setClass(context, UpgradeActivity.class);
                        // Needed because the Application context, not an Activity, starts the
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else if (AppSession.isEnabled) {
                    ToastUtils.show("您已是最新版本");
                }
            }
        };

        // Patch events are mostly just logged; only a successful apply changes app state.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
                LogUtils.error("onPatchReceived === " + s);
            }

            @Override
            public void onDownloadReceived(long l, long l1) {
                LogUtils.error("onDownloadReceived === ");
            }

            @Override
            public void onDownloadSuccess(String s) {

                LogUtils.error("onDownloadSuccess === ");
            }

            @Override
            public void onDownloadFailure(String s) {

                LogUtils.error("onDownloadFailure === ");
            }

            @Override
            public void onApplySuccess(String s) {
                LogUtils.error("onApplySuccess === ");

                AppSession.isSelected = true;
                // Page index 2 marks a hot patch, against 1 for a full upgrade in onUpgrade.
                AppSession.pageIndex = 2;
                // This local shadows the static field; the dialog is shown only over a
                // BaseActivity that is on top, and is skipped when there is none.
                Context context = Utils.getTopContext();
                if (context != null && context instanceof BaseActivity) {
                    HotUpdateDialog.show(context).show();
                }
            }

            @Override
            public void onApplyFailure(String s) {

                LogUtils.error("onApplyFailure === " + s);
            }

            @Override
            public void onPatchRollback() {

            }
        };

        String packageName = AppUtils.getPackageName();
        // Uses the /proc-based lookup, not the ActivityManager one used in onCreate.
        String processName = getProcessName(android.os.Process.myPid());


        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化时获取渠道信息
        strategy.setAppChannel(AppUtils.getChannel());
        strategy.setAppVersion(AppSession.versionName);
        strategy.setAppPackageName(AppUtils.getPackageName());
        // Crash reports are delayed 20000 ms, i.e. 20 seconds after start.
        strategy.setAppReportDelay(20000);

        // nullToEmpty covers the case where no user has logged in yet.
        CrashReport.setUserId(StringUtils.nullToEmpty(AppSession.getLoginId()));
        CrashReport.setAppChannel(context, AppUtils.getChannel());


        // BuildConfig.DEBUG is false, so the device is not marked for development and Bugly runs
        // in non-debug mode.
        Bugly.setIsDevelopmentDevice(context, BuildConfig.DEBUG);
        Bugly.init(context, "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG, strategy);
        //bugly 初始化
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it; trim also removes the trailing NUL
     * separators, so "pkg\0\0" becomes "pkg". Any Throwable is printed and null is returned, and
     * the reader is closed in finally either way.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 根据pid获取进程名称
     */
    public static String getProcessName(Context context, int pid) {
        // Scans the running-process list for the pid and returns the first matching name, or null
        // when there is no list or no match.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        List<ActivityManager.RunningAppProcessInfo> runningAppList = mActivityManager.getRunningAppProcesses();
        if (runningAppList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appInfo : runningAppList) {
            if (appInfo.pid == pid) {
                processName = appInfo.processName;
                break;
            }
        }
        return processName;
    }

    private static void initRTSKit() {
    }
}
