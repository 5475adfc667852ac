package com.calrevia.orangecds.consultant.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;
import com.calrevia.orangecds.consultant.utils.LogUtils;

/**
 * Same behaviour as the app-message service: binding returns null, SptDataMessages are ignored and AppMessage
 * messages are only logged.
 */
public class OppoPushMessageClientServer extends OppoPushMessageService {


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
        LogUtils.e("Oppo Server Receive AppMessage = " + message.getContent());
    }
}
