// Stand-in for the HeyTap/OPPO push SDK mcssdk (unserved push service): the app's message service
// base; the push service's intents (extra "content", "type" app or data) reach processMessage.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class PushService extends Service {

    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_DATA = "data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String content = intent.getStringExtra(EXTRA_CONTENT);
            if (TYPE_DATA.equals(intent.getStringExtra(EXTRA_TYPE))) {
                processMessage(getApplicationContext(), new SptDataMessage(content));
            } else {
                processMessage(getApplicationContext(), new AppMessage(content));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }
}
