/*
 * Callback the call kit uses to get a user's profile and display name from an account.
 */
package com.calrevia.orangecds.consultant.yunchat.avchatkit.provider;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 音视频通话的用户资料提供者
 */
public interface AVChatUserProvider {

    UserInfo getUserInfo(String account);

    String getDisplayName(String account);
}
