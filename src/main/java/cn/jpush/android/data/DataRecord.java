/*
 * An immutable log line (level, action, tag, text and time) that can report its size for the
 * upload and turn itself into a JSON object.
 */
package cn.jpush.android.data;

import org.json.JSONException;
import org.json.JSONObject;

/** One log line kept for the log upload. */
public class DataRecord {

    private final int level;
    private final String action;
    private final String tag;
    private final String text;
    private final String time;

    public DataRecord(int level, String action, String tag, String text, String time) {
        this.level = level;
        this.action = action;
        this.tag = tag;
        this.text = text;
        this.time = time;
    }

    /** Characters this record adds to the upload. */
    public int getSize() {
        // Counts the characters of the four strings, with null as 0, and adds one. Level is not
        // counted. For example, action "a", tag "bc", text null and time "123" give 1+2+0+3+1 = 7.
        return length(action) + length(tag) + length(text) + length(time) + 1;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("level", level);
            json.put("action", action);
            json.put("tag", tag);
            json.put("text", text);
            json.put("time", time);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    private static int length(String s) {
        return s == null ? 0 : s.length();
    }
}
