/*
 * Handles one server command by passing the context to ReportSender.reportCachedMessages.
 */
package cn.jpush.android.device;

import android.content.Context;

import cn.jpush.android.register.ReportSender;

public final class ServiceActions {

    /** Server command 44: send what the push part keeps for the report. */
    public static void process(Context context) {
        ReportSender.reportCachedMessages(context);
    }
}
