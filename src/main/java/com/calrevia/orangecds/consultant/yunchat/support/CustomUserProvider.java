/*
 * Supplies user profiles to the chat SDK from ContactManager's cache, which queries the SDK on a
 * miss and keeps the answer.
 */
package com.calrevia.orangecds.consultant.yunchat.support;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.contact.core.cache.ContactManager;

/**
 * 用户资料提供者，从联系人缓存读取
 */
public class CustomUserProvider implements UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String account) {
        return ContactManager.getUserInfo(account);
    }
}
