/*
 * Process-wide cache of user profiles keyed by account, filled in bulk by load and lazily by
 * getUserInfo from the chat SDK's local store. All access goes through synchronized static
 * methods. clear empties the cache on init and when ChatFlags.clearData runs.
 */
package com.calrevia.orangecds.consultant.yunchat.uikit.business.contact.core.cache;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人资料缓存
 */
public class ContactManager {

    private static final Map<String, UserInfo> cache = new HashMap<>();

    public static void init(Context context) {
        clear();
    }

    /**
     * 从云信载入已有的用户资料
     */
    public static synchronized void load() {
        for (NimUserInfo info : NIMClient.getService(UserService.class).getAllUserInfo()) {
            // An account that is already cached is overwritten with the SDK's copy.
            cache.put(info.getAccount(), info);
        }
    }

    public static synchronized UserInfo getUserInfo(String account) {
        UserInfo info = cache.get(account);
        if (info == null) {
            // On a miss the SDK is asked; a null answer is not cached, so the next call asks
            // again.
            info = NIMClient.getService(UserService.class).getUserInfo(account);
            if (info != null) {
                cache.put(account, info);
            }
        }
        return info;
    }

    public static synchronized void clear() {
        cache.clear();
    }
}
