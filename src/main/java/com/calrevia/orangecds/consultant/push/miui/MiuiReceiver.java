/*
 * Receives Xiaomi push broadcasts through a mixpush MiPushMessageReceiver subclass and turns them
 * into PushMessage objects or command results for the PushCallback in the static mPushInterface,
 * which MiuiPushProvider sets and clears. Each message handler records the content and the first
 * non-empty of topic, alias and user account in instance fields. Then, only if a callback is set,
 * it builds a PushMessage tagged RomType.MIUI and posts the callback call to the main thread.
 * onCommandResult stores per-command results and forwards only register and set-alias successes.
 */
package com.calrevia.orangecds.consultant.push.miui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.calrevia.orangecds.consultant.push.b.BundleJson;
import com.calrevia.orangecds.consultant.push.b.MainThreadHandler;
import com.calrevia.orangecds.consultant.push.b.RomType;
import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushMessage;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.reflect.Field;
import java.util.List;

public class MiuiReceiver extends MiPushMessageReceiver {
    private static final String TAG = "MiuiReceiver";
    private Context context;
    private String mRegId;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private String mCommand;
    private String mReason;
    private  long mResultCode = -1;
    /**
     * Static, so every receiver instance and MiuiPushProvider share one callback; registering
     * replaces the previous one.
     */
    private static PushCallback mPushInterface;
    private Intent intent;

    public static void registerInterface(PushCallback pushCallback) {
        mPushInterface = pushCallback;
    }

    public static PushCallback getPushInterface() {
        return mPushInterface;
    }

    @Override
    public void onReceivePassThroughMessage(Context context, final MiPushMessage message) {
        LogUtils.e("MiPush", " onReceivePassThroughMessage " + message);
        // Only the first non-empty of topic, alias and user account is stored; a message with a
        // topic leaves the alias and account fields untouched.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        if (mPushInterface != null) {
            final PushMessage pushMessage = new PushMessage();
            pushMessage.setMessageId(message.getMessageId());
            pushMessage.setTitle(message.getTitle());
            pushMessage.setMessage(message.getContent());
            pushMessage.setExtra(mMessage);
            pushMessage.setTarget(RomType.MIUI);
            // The extra ends as the raw pass-through content, replacing the value set above; if
            // setting it throws, the extra falls back to "{}".
            try {
                pushMessage.setExtra(message.getContent());
            } catch (Exception e) {
                LogUtils.e(TAG, "Psuh miui onReceivePassThroughMessage: " + e.toString());
                pushMessage.setExtra("{}");
            }
            // Delivery is posted to the main thread's handler, so the callback runs after this
            // method returns.
            MainThreadHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mPushInterface.onMessageArrived(context, pushMessage);
                }
            });
        }
    }


    @Override
    public void onNotificationMessageClicked(Context context, final MiPushMessage message) {
        LogUtils.e("MiPush", " onNotificationMessageClicked " + message);
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        if (mPushInterface != null) {
            final PushMessage pushMessage = new PushMessage();
            pushMessage.setNotifyId(message.getNotifyId());
            pushMessage.setMessageId(message.getMessageId());
            // The title comes from mTopic, not the message title: this message's topic when
            // present, otherwise whatever this instance stored earlier, or null.
            pushMessage.setTitle(mTopic);
            pushMessage.setMessage(mMessage);
            pushMessage.setTarget(RomType.MIUI);
            try {
                // Extra map entries are converted to a JSON object string by BundleJson.mapToJson;
                // any exception yields "{}".
                pushMessage.setExtra(BundleJson.mapToJson(message.getExtra()).toString());
            } catch (Exception e) {
                LogUtils.e(new Object[]{TAG, "onNotificationMessageClicked: " + e.toString()});
                pushMessage.setExtra("{}");
            }
            MainThreadHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mPushInterface.onNotificationClicked(context, pushMessage);
                }
            });

        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, final MiPushMessage message) {
        LogUtils.e("MiPush", " onNotificationMessageArrived " + message);
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        if (mPushInterface != null) {
            final PushMessage pushMessage = new PushMessage();
            pushMessage.setTitle(message.getTitle());
            pushMessage.setMessageId(message.getMessageId());
            pushMessage.setNotifyId(message.getNotifyId());
            // For a shown notification the body is the description, not the content stored in
            // mMessage.
            pushMessage.setMessage(message.getDescription());
            pushMessage.setTarget(RomType.MIUI);
            try {
                pushMessage.setExtra(BundleJson.mapToJson(message.getExtra()).toString());
            } catch (Exception e) {
                LogUtils.e(TAG, "onReceivePassThroughMessage: " + e.toString());
                pushMessage.setExtra("{}");
            }
            MainThreadHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mPushInterface.onNotificationShown(context, pushMessage);
                }
            });

        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.e("MiPush receive 小米注册回调 Context = " + context + " Message = " + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing or short argument lists yield null; e.g. a one-element list sets cmdArg1 and
        // leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // The registration id is the first argument and is reported through onAliasSet,
                // not onRegistered.
                mRegId = cmdArg1;
                LogUtils.e("MiPush miui receive  mRegId =" + mRegId + " mPushInterface = " + mPushInterface);
                if (mPushInterface != null) {
                    MainThreadHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mPushInterface.onAliasSet(context, mRegId);
                        }
                    });
                }
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // Alias success is reported through onTagSet with the alias; the unset-alias
                // branch below only stores it.
                mAlias = cmdArg1;
                if (mPushInterface != null) {
                    MainThreadHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mPushInterface.onTagSet(context, mAlias);
                        }
                    });
                }

            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SET_ACCOUNT.equals(command)) {
            // account results are not tracked
        } else if (MiPushClient.COMMAND_UNSET_ACCOUNT.equals(command)) {
            // account results are not tracked
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            // Subscribe and unsubscribe both store the topic argument, so mTopic holds the last
            // topic acted on either way.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
            // Accept-time results store the first two arguments as start and end; a failed command
            // of any kind leaves the fields unchanged.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        LogUtils.e("MiPush", "onReceiveRegisterResult = " + context + "MiPushCommandMessage = " + miPushCommandMessage);
        // Only logs, then defers to the base class.
        super.onReceiveRegisterResult(context, miPushCommandMessage);
    }

    public static void clearPushInterface() {
        mPushInterface = null;
    }

    /**
     * Reads field b of class com.netease.nimlib.mixpush.a.a by reflection, prints its current
     * value to standard output and sets it to true; any exception, such as a missing class or
     * field, is caught and logged.
     */
    public void updateStatus() {
        try {
            Class clsMixPushUtils = Class.forName("com.netease.nimlib.mixpush.a.a");
            Field fieldUseMtcLog = clsMixPushUtils.getDeclaredField("b");
            fieldUseMtcLog.setAccessible(true);
            System.out.println(fieldUseMtcLog.get(clsMixPushUtils));
            fieldUseMtcLog.set(clsMixPushUtils, true);
        } catch (Exception e) {
            LogUtils.e("Error = " + e.getMessage());
        }
    }

}
