/*
 * Logs a finished report at info level through Logger, using table entry 0 as the tag and entry 1
 * as the message prefix. FlushTask creates it and runs it on the ReportManager executor. It first
 * tries toString(1), which pretty-prints with a one-space indent per level. If that throws
 * JSONException, it logs the compact toString() form instead.
 */
package cn.jpush.android.device;

final class SendTask implements Runnable {
    /**
     * Two entries from the static initializer: the log tag and the message prefix.
     */
    private static final String[] strings;
    /**
     * The report object built by FlushTask; this task only reads it.
     */
    final org.json.JSONObject json;

    static {
        // decodes the string table in place
        String[] decoded = new String[2];
        String encoded = "";
        int step = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position;
            int decoding;
            if (length <= 1) {
                position = 0;
                decoding = 1;
            } else {
                position = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int keyIndex = position;
                    while (true) {
                        char current = chars[position];
                        int keySlot = keyIndex % 5;
                        // The key cycles by position mod 5: slots 0 to 4 use 63, 20, 82, 77 and
                        // 114.
                        chars[position] = (char) (current ^ (keySlot != 0 ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? 114 : 77 : 82 : 20 : 63));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = keyIndex;
                    decoding = 0;
                    continue;
                }
                if (length <= position) {
                    String value = new String(chars).intern();
                    // The first string finished (step -1) fills index 0 and moves step to 0. The
                    // second fills index 1 and publishes the table.
                    if (step != 0) {
                        decoded[index] = value;
                        encoded = "";
                        step = 0;
                        index = 1;
                        break;
                    }
                    decoded[index] = value;
                    strings = decoded;
                    break outer;
                }
                decoding = 1;
            }
        }
    }

    SendTask(org.json.JSONObject json) {
        super();
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            Logger.info(SendTask.strings[0], SendTask.strings[1] + this.json.toString(1));
        }
        catch(org.json.JSONException e) {
            Logger.info(SendTask.strings[0], SendTask.strings[1] + this.json.toString());
        }
    }
}
