/*
 * Overrides the mixpush OPPO app-message service so that binding yields no binder and messages go
 * no further than the hooks below.
 */
package com.calrevia.orangecds.consultant.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.netease.nimlib.sdk.mixpush.OppoAppPushMessageService;
import com.calrevia.orangecds.consultant.utils.LogUtils;

/**
 * OPPO message service that cannot be bound. SptDataMessages are ignored and AppMessages are only
 * logged.
 */
public class OppoAppPushMessageClientService extends OppoAppPushMessageService {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void processMessage(Context context, SptDataMessage message) {
    }

    @Override
    public void processMessage(Context context, AppMessage message) {
        // The content is written at error level only; nothing reaches a PushCallback.
        LogUtils.e("Oppo Server Receive AppMessage = " + message.getContent());
    }
}
