/*
 * Keeps connection counters in one SQLite table keyed by the key column, reached through a single
 * process-wide instance. open must succeed before any query, count, insert, update or clear, since
 * those use the db field that open sets and close sets back to null. Queries return a cursor
 * already on its first row, or null when nothing matched, and readRecord turns the current row
 * into a StatisticsRecord. Closing the returned cursors is up to the caller.
 */
package cn.jpush.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Connection statistics kept until they are reported: one row per connection kind. */
public class StatisticsDatabase extends SQLiteOpenHelper {

    private static final String NAME = "push_statistics.db";
    private static final String TABLE = "statistics";
    /**
     * Created lazily under the class lock from the application context. Contexts passed to later
     * getInstance calls do not change it.
     */
    private static StatisticsDatabase instance;

    private SQLiteDatabase db;

    private StatisticsDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    public static synchronized StatisticsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // key is the primary key, so a second insert with the same key is rejected. Use contains
        // and update for a key that is already stored.
        database.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, network TEXT, identifier TEXT,"
                + " ip TEXT, type TEXT, failures INTEGER, total INTEGER, fast INTEGER, medium INTEGER,"
                + " slow INTEGER, extra INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * On failure this returns false and leaves db null, so the methods below must not be called
     * then.
     */
    public synchronized boolean open(boolean writable) {
        try {
            db = writable ? getWritableDatabase() : getReadableDatabase();
            return true;
        } catch (Exception e) {
            db = null;
            return false;
        }
    }

    @Override
    public synchronized void close() {
        db = null;
    }

    public void clear() {
        db.delete(TABLE, null, null);
    }

    public boolean contains(String key) {
        Cursor cursor = db.query(TABLE, new String[]{"key"}, "key=?", new String[]{key}, null, null, null);
        try {
            // Only checks whether any row matches, and the cursor is closed either way.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public Cursor query(String key) {
        return first(db.query(TABLE, null, "key=?", new String[]{key}, null, null, null));
    }

    /** Rows with failed connections. */
    public Cursor queryRecords() {
        return first(db.query(TABLE, null, "failures>0", null, null, null, null));
    }

    /** Rows with timed connections. */
    public Cursor queryDetailedRecords() {
        return first(db.query(TABLE, null, "fast+medium+slow>0", null, null, null, null));
    }

    /** Sum of the failed (true) or of all (false) connections. */
    public int count(boolean failures) {
        // An empty table sums to NULL, which the cursor's getInt reads as 0.
        Cursor cursor = db.rawQuery(failures ? "SELECT SUM(failures) FROM " + TABLE : "SELECT SUM(total) FROM " + TABLE, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public StatisticsRecord readRecord(Cursor cursor) {
        // Needs a cursor on a row, as the query methods return. A position before the first row or
        // after the last one gives null.
        if (cursor == null || cursor.isAfterLast() || cursor.isBeforeFirst()) {
            return null;
        }
        StatisticsRecord record = new StatisticsRecord();
        // Each column is looked up by name, so the column order of the table does not matter.
        record.key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
        record.networkType = cursor.getString(cursor.getColumnIndexOrThrow("network"));
        record.identifier = cursor.getString(cursor.getColumnIndexOrThrow("identifier"));
        record.ipAddress = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
        record.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        record.failureCount = cursor.getInt(cursor.getColumnIndexOrThrow("failures"));
        record.totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("total"));
        record.fastCount = cursor.getInt(cursor.getColumnIndexOrThrow("fast"));
        record.mediumCount = cursor.getInt(cursor.getColumnIndexOrThrow("medium"));
        record.slowCount = cursor.getInt(cursor.getColumnIndexOrThrow("slow"));
        record.extraCount = cursor.getInt(cursor.getColumnIndexOrThrow("extra"));
        return record;
    }

    public long insert(String key, String network, String identifier, String ip, String type, int failures,
                       int total, int fast, int medium, int slow, int extra) {
        // Returns the new row id, or -1 when SQLite rejects the row, for example because of a
        // duplicate key.
        return db.insert(TABLE, null, values(key, network, identifier, ip, type, failures, total, fast, medium, slow, extra));
    }

    public int update(String key, String network, String identifier, String ip, String type, int failures,
                      int total, int fast, int medium, int slow, int extra) {
        // Rewrites every column of the row with this key. It returns 0 when the key is absent and
        // 1 otherwise, since key is unique.
        return db.update(TABLE, values(key, network, identifier, ip, type, failures, total, fast, medium, slow, extra),
                "key=?", new String[]{key});
    }

    private static ContentValues values(String key, String network, String identifier, String ip, String type,
                                        int failures, int total, int fast, int medium, int slow, int extra) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("network", network);
        values.put("identifier", identifier);
        values.put("ip", ip);
        values.put("type", type);
        values.put("failures", failures);
        values.put("total", total);
        values.put("fast", fast);
        values.put("medium", medium);
        values.put("slow", slow);
        values.put("extra", extra);
        return values;
    }

    private static Cursor first(Cursor cursor) {
        // An empty result is closed at once and becomes null, so callers test for null rather than
        // for an empty cursor.
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }
}
