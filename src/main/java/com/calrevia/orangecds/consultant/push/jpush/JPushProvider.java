/*
 * Runs registration with the cn.jpush.android classes, and is reused by the Flyme and vivo
 * subclasses. register stores the callback, resets the SDK flags and starts connect on a new
 * thread. connect stops any previous ProcessState, then queries a server, connects, registers the
 * device when SdkInfo reports a bad status, and reports the log; each step runs only if the one
 * before succeeded. The outcome goes to onAliasSet or onError on the main thread. The static
 * callback and ProcessState are shared by all instances and subclasses.
 */
package com.calrevia.orangecds.consultant.push.jpush;

import android.content.Context;

import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushHandler;
import com.calrevia.orangecds.consultant.push.a.PushInfo;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.push.b.MainThreadHandler;
import com.calrevia.orangecds.consultant.utils.LogUtils;

import cn.jpush.android.Config;
import cn.jpush.android.SdkInfo;
import cn.jpush.android.register.PushRegistrar;
import cn.jpush.android.service.ProcessState;
import cn.jpush.android.service.PushServer;

/**
 * 类的作用：极光推送（应用自带的推送通道）
 * Registers with the push server through cn.jpush.android's registrar on a worker thread: access
 * point, connection, device registration (first time), login. The registration id is handed to
 * onAliasSet on the main thread, as the vendor handlers hand over their tokens.
 */

public class JPushProvider implements PushHandler {

    /**
     * The only way results reach the app; init sets it to null, and after that results are only
     * logged until a callback is set again.
     */
    private static PushCallback pushInterface;
    /**
     * The connection state of the latest connect; stop and pause end it without clearing the
     * reference.
     */
    private static ProcessState processState;

    public static void registerInterface(PushCallback callback) {
        pushInterface = callback;
    }

    @Override
    public void register(final Context context, boolean isDebug, PushCallback callback) {
        LogUtils.e("Push 极光注册Push ");
        // A null callback keeps the one already registered instead of clearing it.
        if (callback != null) {
            registerInterface(callback);
        }
        Config.debug = isDebug;
        // Clears the flag that stop sets, so register works again after a stop.
        Config.stopped = false;
        SdkInfo.init(context);
        // connect runs on a new thread, so register returns at once; the outcome arrives later
        // through the callback.
        new Thread() {
            @Override
            public void run() {
                // The application context is passed so the thread does not hold the caller's
                // Activity.
                connect(context.getApplicationContext());
            }
        }.start();
    }

    /**
     * synchronized on the class, so overlapping register calls run one after another, each
     * replacing the previous state.
     */
    private static synchronized void connect(final Context context) {
        if (processState != null) {
            processState.stop();
        }
        processState = new ProcessState();
        long senderId = processState.getSender();
        PushServer server = PushRegistrar.queryServer(context);
        // A null server or a failed connection leaves done false, and every later step is skipped.
        boolean done = server != null && PushRegistrar.connectServer(processState, context, senderId, server);
        // Device registration runs only when SdkInfo does not report an OK status.
        if (done && !SdkInfo.isStatusOk()) {
            done = PushRegistrar.registerDevice(context, senderId, false);
        }
        if (done) {
            // A log result of 0 or more counts as success; a negative result fails the whole
            // registration.
            done = PushRegistrar.reportLog(context, senderId) >= 0;
        }
        // Read even after a failure, but only handed to the callback when registered is true.
        final String registrationId = SdkInfo.getRegistrationId();
        final boolean registered = done;
        LogUtils.e("Push", "JPush registered = " + registered + " id = " + registrationId);
        if (pushInterface == null) {
            return;
        }
        // The final copies are needed because the Runnable runs later on the main thread.
        MainThreadHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (registered) {
                    pushInterface.onAliasSet(context, registrationId);
                } else {
                    pushInterface.onError(context);
                }
            }
        });
    }

    /**
     * Drops the registration; a later register registers the device again.
     */
    @Override
    public void init(Context context) {
        // After this, results from a connect still running are only logged, since pushInterface is
        // null.
        pushInterface = null;
        SdkInfo.clearRegistration();
    }

    @Override
    public void setCallback(PushCallback callback) {
        if (callback != null) {
            registerInterface(callback);
        }
    }

    @Override
    public void setAlias(Context context, String alias) {
        SdkInfo.setAlias(context, alias);
    }

    @Override
    public PushInfo getConfig(Context context) {
        // A null context gives null rather than a partly filled PushInfo.
        if (context == null) {
            return null;
        }
        PushInfo pushInfo = new PushInfo();
        // The ROM type is computed afresh by DeviceInfo, not remembered from registration.
        pushInfo.setRomType(DeviceInfo.getRomType());
        pushInfo.setToken(SdkInfo.getRegistrationId());
        return pushInfo;
    }

    @Override
    public void stop(Context context) {
        // Only stop sets this flag and notifies onUnregistered; pause ends the connection state
        // alone.
        Config.stopped = true;
        if (processState != null) {
            processState.stop();
        }
        if (pushInterface != null) {
            pushInterface.onUnregistered(context);
        }
    }

    @Override
    public void pause(Context context) {
        if (processState != null) {
            processState.stop();
        }
    }
}
