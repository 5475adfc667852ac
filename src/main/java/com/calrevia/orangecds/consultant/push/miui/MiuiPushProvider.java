/*
 * Implements PushHandler for Xiaomi push by driving MiPushClient and sharing one static
 * PushCallback with MiuiReceiver, which delivers the SDK's results. register stores the callback
 * in MiuiReceiver before asking the SDK to register, and only the app's main process makes that
 * SDK call. init clears the shared callback and unregisters, so a later register or setCallback
 * must supply a callback again before any event is forwarded. stop and pause both pause the SDK
 * and differ only in which callback method they report through.
 */
package com.calrevia.orangecds.consultant.push.miui;

import android.app.ActivityManager;
import android.content.Context;

import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushConfig;
import com.calrevia.orangecds.consultant.push.PushHandler;
import com.calrevia.orangecds.consultant.push.a.PushInfo;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiuiPushProvider implements PushHandler {


    @Override
    public void register(final Context context, boolean isDebug, PushCallback listener) {
        LogUtils.e("Psuh miui注册Push " + listener);
        // A null listener leaves any callback already held by MiuiReceiver in place.
        if (listener != null) {
            MiuiReceiver.registerInterface(listener);
        }
        // Other processes of the app still attach the callback above but skip registerPush; the
        // register result later reaches MiuiReceiver.onCommandResult.
        if (isMainProcess(context)) {
            LogUtils.e("Push miui注册Push Reg");
            MiPushClient.registerPush(context, PushConfig.getMiAppId(), PushConfig.getMiAppKey());
        }
        // Debug mode routes the SDK's own log lines into LogUtils at error level; the tag setter
        // is ignored.
        if (isDebug) {//打开Log

            LoggerInterface newLogger = new LoggerInterface() {
                @Override
                public void setTag(String tag) {

                }

                @Override
                public void log(String content, Throwable t) {
                    LogUtils.e("Push miui content" + content + " exception: " + t.toString());
                }

                @Override
                public void log(String content) {
                    LogUtils.e("Push miui: " + content);
                }
            };
            Logger.setLogger(context, newLogger);
        }
    }

    /**
     * True when a running process has this pid and its name equals the package name, i.e. the
     * default process; a process named with a ':suffix' gives false.
     */
    private static boolean isMainProcess(Context context) {
        List<ActivityManager.RunningAppProcessInfo> procList = ((ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        String mainProcName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo proc : procList) {
            if (proc.pid == myPid && mainProcName.equals(proc.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void init(Context context) {
        // setCallback ignores null, so in this class only init resets the shared callback.
        MiuiReceiver.clearPushInterface();
        MiPushClient.unregisterPush(context);

    }

    @Override
    public void setCallback(PushCallback callback) {
        if (callback != null) {
            MiuiReceiver.registerInterface(callback);
        }
    }

    @Override
    public void setAlias(Context context, String alias) {
        // The category argument is passed as null; a successful result is reported by
        // MiuiReceiver.onCommandResult through onTagSet.
        MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public PushInfo getConfig(Context context) {
        if (context == null)
            return null;

        PushInfo pushConfiguration = new PushInfo();
        pushConfiguration.setRomType(DeviceInfo.getRomType());
        // The token is the regId the SDK currently holds for this app.
        pushConfiguration.setToken(MiPushClient.getRegId(context));
        return pushConfiguration;
    }

    @Override
    public void stop(Context context) {
        MiPushClient.pausePush(context, null);
        // Each pause path reports only when a callback is set: stop reports onUnregistered, while
        // pause reports onError.
        if (MiuiReceiver.getPushInterface() != null)
            MiuiReceiver.getPushInterface().onUnregistered(context);
    }

    @Override
    public void pause(Context context) {
        MiPushClient.pausePush(context, null);
        if (MiuiReceiver.getPushInterface() != null)
            MiuiReceiver.getPushInterface().onError(context);
    }
}
