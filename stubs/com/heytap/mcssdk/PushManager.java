// Stand-in for the HeyTap/OPPO push SDK mcssdk (unserved push service): registering hands back a
// register id made once for this app install through the callback, as the real SDK does.
package com.heytap.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private static final String PREFS = "heytap_stand_in";
    private static final String KEY_REGISTER_ID = "register_id";

    private Context context;
    private PushCallback callback;
    private boolean paused;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * appKey and appSecret are ignored, and onRegister runs with code 0 before register returns.
     * The real SDK checks the keys with the push server and answers later.
     */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        SharedPreferences prefs = prefs();
        String registerId = prefs.getString(KEY_REGISTER_ID, null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTER_ID, registerId).apply();
        }
        callback.onRegister(0, registerId);
    }

    public void unRegister() {
        if (context == null) {
            return;
        }
        prefs().edit().remove(KEY_REGISTER_ID).apply();
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }

    public String getRegisterID() {
        return context == null ? null : prefs().getString(KEY_REGISTER_ID, null);
    }

    public void getPushStatus() {
        if (callback != null) {
            callback.onGetPushStatus(0, paused ? 1 : 0);
        }
    }

    public void setAliases(List<String> aliases) {
        if (callback == null) {
            return;
        }
        List<SubscribeResult> results = new ArrayList<SubscribeResult>();
        for (String alias : aliases) {
            results.add(new SubscribeResult(alias));
        }
        callback.onSetAliases(0, results);
    }

    public void pausePush() {
        paused = true;
    }

    public void resumePush() {
        paused = false;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
