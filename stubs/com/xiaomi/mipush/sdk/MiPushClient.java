// Stand-in for the Xiaomi MiPush SDK (unserved push service): registering hands back a reg id made
// once for this app install; command results go to the app's receiver as the real client sends them.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";

    /**
     * Makes the reg id on the device as a random UUID kept in preferences and reports success at
     * once, whereas MiPush gets the reg id from its servers.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, regId).apply();
        }
        Logger.log("register " + appId);
        sendResult(context, COMMAND_REGISTER, Collections.singletonList(regId));
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_REG_ID).apply();
    }

    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }

    public static void setAlias(Context context, String alias, String category) {
        sendResult(context, COMMAND_SET_ALIAS, Arrays.asList(alias));
    }

    /**
     * Does nothing, whereas MiPush stops delivering messages until resumePush is called.
     */
    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }

    private static void sendResult(Context context, String command, List<String> arguments) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageHelper.KEY_COMMAND, new MiPushCommandMessage(command, ErrorCode.SUCCESS, arguments));
        context.sendBroadcast(intent);
    }
}
