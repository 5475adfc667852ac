/*
 * Appends one StatRecord to a ReportManager's record list while holding that list's lock. The
 * record holds the queued value and the time this task runs, not the time it was queued.
 * ReportManager.record queues the task on the shared single-thread executor.
 */
package cn.jpush.android.device;

final class RecordTask implements Runnable {
    final ReportManager manager;
    final int value;

    RecordTask(ReportManager manager, int value) {
        super();
        this.manager = manager;
        this.value = value;
    }

    @Override
    public final void run() {
        StatRecord record;
        synchronized(this.manager.records) {
            record = new StatRecord();
            record.value = this.value;
            record.time = System.currentTimeMillis();
            this.manager.records.add(record);
        }
    }
}
