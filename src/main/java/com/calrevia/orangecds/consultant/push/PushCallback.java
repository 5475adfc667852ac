/*
 * Push lifecycle events a PushHandler reports once it is given a callback through register or
 * setCallback: registration, alias and tag results, errors, and message arrival, click and
 * display, each with its Context.
 */
package com.calrevia.orangecds.consultant.push;

import android.content.Context;

/**
 * 推送的消息接收处理
 */

public interface PushCallback {

    /**
     * 推送注册回调
     */
    void onRegistered(Context context);

    /**
     * 推送注销回调
     */
    void onUnregistered(Context context);

    /**
     * 设置别名成功回调
     */
    void onAliasSet(Context context, String alias);

    /**
     * 设置标签回调
     */
    void onTagSet(Context context, String tag);

    /**
     * 错误回调
     */
    void onError(Context context);

    /**
     * 消息到达回调
     */
    void onMessageArrived(Context context, PushMessage message);

    /**
     * 消息点击回调
     */
    void onNotificationClicked(Context context, PushMessage message);

    /**
     * Display counterpart of onNotificationClicked, carrying the same PushMessage shape.
     */
    void onNotificationShown(Context context, PushMessage message);
}
