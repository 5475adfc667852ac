/*
 * Holds a context and a batch of entries, and passes both to ReportSender.sendPending when the
 * task runs. It has no state besides these two final fields.
 */
package cn.jpush.android.device;

import android.content.Context;

import org.json.JSONArray;

/** Adds report entries to the pending ones and sends them, on ReportSender's worker. */
final class PendingSendTask implements Runnable {

    private final Context context;
    private final JSONArray data;

    PendingSendTask(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        ReportSender.sendPending(context, data);
    }
}
