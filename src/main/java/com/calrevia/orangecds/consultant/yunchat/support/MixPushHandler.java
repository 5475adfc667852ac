/*
 * Handles taps on notifications that arrive through third-party push channels, and the clearing of
 * those notifications. A tap opens HomeActivity with the same extra that the chat SDK's own
 * notifications carry. Clearing removes all of the app's notifications at once. Both methods
 * report the event as handled by returning true.
 */
package com.calrevia.orangecds.consultant.yunchat.support;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.calrevia.orangecds.consultant.view.activity.HomeActivity;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;

import java.util.Map;

/**
 * 第三方推送通知的点击和清除处理
 */
public class MixPushHandler implements MixPushMessageHandler {

    /**
     * 点击通知打开首页的消息页，与云信通知相同
     */
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", 1);
        // NEW_TASK is needed because the given context may not be an activity; CLEAR_TOP with
        // SINGLE_TOP reuses a running HomeActivity and drops the screens above it instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * 清除通知栏的推送通知
     */
    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        NotificationManager manager = (NotificationManager) ChatFlags.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes every notification the app has posted, not only push ones, and
            // pushType is not consulted.
            manager.cancelAll();
        }
        return true;
    }
}
