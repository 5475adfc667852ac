/*
 * Runs on the main-looper Handler once the delay posted by ReportManager.pauseFromConfig has
 * passed. It clears the paused flag and turns each registered StatBatch into a JSON summary, then
 * empties the batches. If any summary was produced, it queues a SendTask on the shared executor.
 * Mode 0 batches are summarised by ReportManager.buildBatchJson, and mode 1 batches are summarised
 * here from their first and last records only.
 */
package cn.jpush.android.device;

import java.util.ArrayList;

final class FlushTask implements Runnable {
    @Override
    public final void run() {
        // Clearing paused first makes ReportManager.record return early, so no new RecordTask is
        // queued while the batches are being read.
        ReportManager.paused = false;
        Logger.trace();
        try {
            org.json.JSONArray batchesJson;
            if(ReportManager.batches != null && ReportManager.batches.size() > 0) {
                batchesJson = new org.json.JSONArray();
                for(StatBatch batch : ReportManager.batches) {
                    if(batch.mode == 0) {
                        batchesJson.put(ReportManager.buildBatchJson(batch.records));
                    }
                    else if(batch.mode == 1) {
                        ArrayList<StatRecord> records = batch.records;
                        org.json.JSONObject batchJson = null;
                        if(records != null) {
                            int count = records.size();
                            if(count > 0) {
                                // Only the two end records count. Records at times 1000 and 4000
                                // with values 5 and 9 give a span of 3000 and a change of 4.
                                long span = records.get(count - 1).time - records.get(0).time;
                                batchJson = new org.json.JSONObject();
                                batchJson.put(ReportManager.strings[1], ReportManager.strings[6]);
                                batchJson.put(ReportManager.strings[0], span);
                                batchJson.put(ReportManager.strings[4], records.get(count - 1).value - records.get(0).value);
                            }
                        }

                        batchesJson.put(batchJson);
                    }
                }

                // Empties each batch's record list and then the batch registry, so the next pause
                // window starts with no batches.
                ReportManager.clearBatches();
            }
            else {
                batchesJson = null;
            }

            // A report is only built when at least one batch produced an entry; otherwise nothing
            // is sent.
            if(batchesJson != null && batchesJson.length() > 0) {
                org.json.JSONObject report = new org.json.JSONObject();
                report.put(ReportManager.strings[3], ReportManager.strings[5]);
                report.put(ReportManager.strings[7], cn.jpush.android.SdkInfo.getReportValue());
                report.put(ReportManager.strings[2], batchesJson);
                // SendTask runs on the single-thread executor after any RecordTasks already
                // queued, not on the main-looper thread this task runs on.
                ReportManager.executor.execute(new SendTask(report));
            }
        }
        catch(org.json.JSONException e) {
            // a report that cannot be built is dropped
        }
    }
}
