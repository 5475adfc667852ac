/*
 * Static entry point of the chat UI. init stores the application context and the options. The
 * setters install the user-profile provider and the message formatter, which UserInfoHelper and
 * TeamMessageActivity read back through the getters. Opening a team chat goes straight to
 * TeamMessageActivity.start.
 */
package com.calrevia.orangecds.consultant.yunchat.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.calrevia.orangecds.consultant.yunchat.session.custom.SessionCustomHandler;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.session.activity.TeamMessageActivity;

/**
 * 聊天界面入口
 */
public class UIKit {

    private static Context context;
    private static UIKitOptions options;
    private static UserInfoProvider userInfoProvider;
    private static SessionCustomHandler sessionCustomHandler;

    public static void init(Context context, UIKitOptions options) {
        UIKit.context = context.getApplicationContext();
        UIKit.options = options;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    /**
     * Null until set; UserInfoHelper then shows bare account ids.
     */
    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setSessionCustomHandler(SessionCustomHandler handler) {
        sessionCustomHandler = handler;
    }

    /**
     * Null until set; TeamMessageActivity then shows raw message content.
     */
    public static SessionCustomHandler getSessionCustomHandler() {
        return sessionCustomHandler;
    }

    /**
     * 打开群聊界面
     */
    public static void startTeamSession(Context context, String tid) {
        TeamMessageActivity.start(context, tid);
    }
}
