// Stand-in for Huawei HMS Core (unserved push service): hands back a push token made once for this
// app install, as the HMS token call does; deleteToken drops it.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    private static final String PREFS = "hms_stand_in";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * Ignores appId and scope and makes a random token locally, where HMS asks HMS Core and may
     * throw ApiException.
     */
    public String getToken(String appId, String scope) throws ApiException {
        synchronized (HmsInstanceId.class) {  // one token per install, however many ask at once
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_TOKEN, token).apply();
            }
            return token;
        }
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).apply();
    }
}
