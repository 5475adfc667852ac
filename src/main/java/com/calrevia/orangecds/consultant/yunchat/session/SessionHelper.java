/*
 * Registers the shared SessionObservable with the chat SDK, so every message status change is
 * passed on to the observers registered with it.
 */
package com.calrevia.orangecds.consultant.yunchat.session;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.calrevia.orangecds.consultant.yunchat.uikit.impl.session.observer.SessionObservable;

/**
 * 会话定制初始化
 */
public class SessionHelper {

    public static void init() {
        // 消息状态变化时通知会话观察者（消息页刷新）
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(SessionObservable.getInstance(), true);
    }
}
