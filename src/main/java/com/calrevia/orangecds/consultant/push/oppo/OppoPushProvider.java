/*
 * Registers with the OPPO push SDK using keys from PushConfig and turns the SDK's asynchronous
 * results into PushCallback calls, posting most of them to the main thread. register keeps a
 * callback already stored, while setCallback always overwrites it, so the first non-null listener
 * given to register is kept unless setCallback is used. Registration ids go out through onAliasSet
 * and alias lists through onTagSet as bracketed strings, while status, push-time and tag results
 * are only logged. init unregisters without clearing the stored callback, and stop and pause both
 * pause push without notifying it.
 */
package com.calrevia.orangecds.consultant.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushConfig;
import com.calrevia.orangecds.consultant.push.PushHandler;
import com.calrevia.orangecds.consultant.push.a.PushInfo;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.push.b.MainThreadHandler;
import com.calrevia.orangecds.consultant.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Connects PushHandler to the OPPO SDK through PushManager.getInstance(). SDK results are forwarded to one static
 * PushCallback.
 */
public class OppoPushProvider implements PushHandler {

    /**
     * Static: shared by every provider instance and read inside the SDK callbacks when they fire.
     */
    private static PushCallback pushInterface;

    public static void registerInterface(PushCallback listener) {
        pushInterface = listener;
    }

    @Override
    public void register(final Context context, boolean isDebug, PushCallback listener) {
        LogUtils.e("OPPO注册Push ");
        if (pushInterface == null) {
            registerInterface(listener);
        }
        PushManager.getInstance().register(context, PushConfig.getOppoAppKey(), PushConfig.getOppoAppSecret(), new com.heytap.mcssdk.callback.PushCallback() {
            @Override
            public void onRegister(final int code, final String s) {
                if (null != pushInterface) {
                    MainThreadHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                pushInterface.onAliasSet(context, s);
                            } else {
                                pushInterface.onRegistered(context);
                            }

                        }
                    });
                }
                LogUtils.e("Oppo = " + code + "s = " + s);
            }

            @Override
            public void onUnRegister(final int code) {
                if (null != pushInterface) {
                    MainThreadHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 0 is forwarded, again as onRegistered; other codes are
                            // only logged.
                            if (code == 0) {
                                pushInterface.onRegistered(context);

                            }

                        }
                    });
                }
                LogUtils.e("Oppo = " + code);
            }

            @Override
            public void onGetPushStatus(int code, int i1) {
                // Both the call code and the status must be 0 to be logged as normal; e.g. code 0
                // with status 1 goes to the error branch.
                if (code == 0 && i1 == 0) {
                    LogUtils.e("Oppo 状态正常", "code=" + code + ",status=" + i1);
                } else {
                    LogUtils.e("Oppo 状态错误", "code=" + code + ",status=" + i1);
                }
            }

            @Override
            public void onGetNotificationStatus(int code, int i1) {
                if (code == 0 && i1 == 0) {
                    LogUtils.e("Oppo 通知状态正常", "code=" + code + ",status=" + i1);
                } else {
                    LogUtils.e("Oppo 通知状态错误", "code=" + code + ",status=" + i1);
                }
            }

            @Override
            public void onSetPushTime(int code, String s) {
                LogUtils.e("Oppo SetPushTime", "code=" + code + ",result:" + s);
            }

            // Aliases are flattened with Arrays.toString, e.g. two results become "[r1, r2]" from
            // each SubscribeResult's toString.
            @Override
            public void onGetAliases(final int code, final List<SubscribeResult> list) {
                if (null != pushInterface) {
                    MainThreadHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0)
                                pushInterface.onTagSet(context, Arrays.toString(list.toArray()));
                        }
                    });
                }
                LogUtils.e("Oppo = " + code + " List = " + list);
            }

            @Override
            public void onSetAliases(final int code, final List<SubscribeResult> list) {
                // Unlike onGetAliases, set and unset results call onTagSet directly on the thread
                // the SDK uses, without posting.
                if (code == 0 && null != pushInterface)
                    pushInterface.onTagSet(context, Arrays.toString(list.toArray()));
            }

            @Override
            public void onUnsetAliases(int code, List<SubscribeResult> list) {
                if (code == 0 && null != pushInterface)
                    pushInterface.onTagSet(context, Arrays.toString(list.toArray()));
            }

            // User-account results are ignored.
            @Override
            public void onSetUserAccounts(int i, List<SubscribeResult> list) {

            }

            @Override
            public void onGetUserAccounts(int i, List<SubscribeResult> list) {

            }

            @Override
            public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {

            }

            // Tag results are only logged, and the list is printed only on success.
            @Override
            public void onGetTags(int code, List<SubscribeResult> list) {
                if (code == 0) {
                    LogUtils.e("Oppo 获取标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
                } else {
                    LogUtils.e("Oppo 获取标签失败", "code=" + code);
                }
            }

            @Override
            public void onSetTags(int code, List<SubscribeResult> list) {
                if (code == 0) {
                    LogUtils.e("Oppo 设置标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
                } else {
                    LogUtils.e("Oppo 设置标签失败", "code=" + code);
                }
            }

            @Override
            public void onUnsetTags(int code, List<SubscribeResult> list) {
                if (code == 0) {
                    LogUtils.e("Oppo 取消标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
                } else {
                    LogUtils.e("Oppo 取消标签失败", "code=" + code);
                }
            }
        });
        // Asks for the push status right after register; the answer arrives in onGetPushStatus
        // above, which only logs.
        PushManager.getInstance().getPushStatus();
    }

    @Override
    public void init(Context context) {
        // The unregister result comes back through onUnRegister; the stored callback is kept,
        // unlike in the MIUI provider's init.
        PushManager.getInstance().unRegister();
    }

    @Override
    public void setCallback(PushCallback callback) {
        // Overwrites unconditionally, null included, and every forwarding path checks for null, so
        // null stops all forwarding.
        pushInterface = callback;
    }

    @Override
    public void setAlias(Context context, String alias) {
        // The SDK takes a list, so the single alias is wrapped; its result arrives in
        // onSetAliases.
        List<String> set = new ArrayList<>();
        set.add(alias);
        PushManager.getInstance().setAliases(set);
    }

    @Override
    public PushInfo getConfig(Context context) {
        if (context == null)
            return null;

        PushInfo pushConfiguration = new PushInfo();
        pushConfiguration.setRomType(DeviceInfo.getRomType());
        // The token is the SDK's current register id.
        pushConfiguration.setToken(PushManager.getInstance().getRegisterID());
        return pushConfiguration;
    }

    @Override
    public void stop(Context context) {
        // stop and pause make the same SDK call and report nothing to the callback.
        PushManager.getInstance().pausePush();
    }

    @Override
    public void pause(Context context) {
        PushManager.getInstance().pausePush();
    }
}
