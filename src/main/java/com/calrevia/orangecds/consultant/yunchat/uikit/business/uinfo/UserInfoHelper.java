/*
 * Turns an account into a display name through the user-profile provider installed in UIKit.
 */
package com.calrevia.orangecds.consultant.yunchat.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;

public class UserInfoHelper {

    /**
     * 用户显示名称：资料中的名称，没有时为账号
     */
    public static String getUserDisplayName(String account) {
        UserInfoProvider provider = UIKit.getUserInfoProvider();
        UserInfo info = provider == null ? null : provider.getUserInfo(account);
        // No provider, no profile or an empty name all give the account itself: account "u1" with
        // name "" shows as "u1".
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }
}
