// Stand-in for Huawei HMS Core (unserved push service): a data message delivered to HmsMessageService.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {

    public static final String KEY_MESSAGE_ID = "message_id";
    public static final String KEY_DATA = "data";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getMessageId() {
        return bundle.getString(KEY_MESSAGE_ID);
    }

    public String getData() {
        return bundle.getString(KEY_DATA);
    }
}
