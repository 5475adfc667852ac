// Stand-in for the NetEase NIM SDK (unserved): user profiles kept in memory (the own profile is stored at login).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    /**
     * Unknown accounts give null; no server fetch exists, unlike the SDK's fetchUserInfo.
     */
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public synchronized List<NimUserInfo> getAllUserInfo() {
        return new ArrayList<>(users.values());
    }

    public synchronized void saveUserInfo(String account, String name, String avatar) {
        users.put(account, new NimUserInfo(account, name, avatar));
    }
}
