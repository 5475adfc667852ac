/*
 * Receives Huawei HMS push events and hands them to one static PushCallback. A new token is
 * reported as an alias, and a data message is wrapped in a PushMessage tagged EMUI. Both are
 * posted to the main handler, so the callback runs on the main thread. Events that arrive before
 * registerInterface sets a callback are only logged.
 */
package com.calrevia.orangecds.consultant.push.emui;

import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushMessage;
import com.calrevia.orangecds.consultant.push.b.MainThreadHandler;
import com.calrevia.orangecds.consultant.push.b.RomType;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * 类的作用：华为推送消息服务
 * A new token goes to onAliasSet, a data message to onMessageArrived, both on the main thread.
 */

public class EMhuaweiPushServer extends HmsMessageService
{

    /**
     * Static and shared by every instance of the service; the last registerInterface call replaces
     * any earlier callback.
     */
    private static PushCallback pushInterface;

    public static void registerInterface(PushCallback callback)
    {
        pushInterface = callback;
    }

    @Override
    public void onNewToken(final String token)
    {
        LogUtils.e("Push", "Huawei token = " + token);
        // Without a callback the token is logged and then dropped, with no retry.
        if (pushInterface == null)
        {
            return;
        }
        MainThreadHandler.getMainHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                pushInterface.onAliasSet(getApplicationContext(), token);
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        LogUtils.e("Push", "Huawei message = " + message.getData());
        if (pushInterface == null)
        {
            return;
        }
        // Built on the service thread before the post, so the Runnable only reads a finished
        // object.
        final PushMessage pushMessage = new PushMessage();
        pushMessage.setMessageId(message.getMessageId());
        // The same data map is stored both as the message and as the extra.
        pushMessage.setMessage(message.getData());
        pushMessage.setExtra(message.getData());
        // Tags the message so the receiver can tell it came through the Huawei channel.
        pushMessage.setTarget(RomType.EMUI);
        MainThreadHandler.getMainHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                pushInterface.onMessageArrived(getApplicationContext(), pushMessage);
            }
        });
    }
}
