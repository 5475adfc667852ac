/*
 * Keeps JSON report entries in a file-backed cache and posts them to a server in size-limited
 * batches. reportAsync and send pass entries to a PendingSendTask on a single-thread executor,
 * while sendPending merges new entries with the cache (read from file only when the in-memory copy
 * is null). When offline, sendPending writes everything to disk; otherwise it splits the list with
 * splitIntoBatches, posts each batch through HttpHelper.postJson and then rewrites the cache by
 * response code through removeBatch, saveMerged or clearCache. The static field cache mirrors the
 * cache file, and writeFile serialises file writes on lock. reportSync and sendNow post straight
 * away without touching the cache, and every posting path first calls fillHeaders, whose false
 * result stops the send.
 */
package cn.jpush.android.device;

import android.content.Context;

import cn.jpush.android.SdkInfo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {
    /**
     * Table of 43 strings filled by the static initializer; code picks entries by index, for
     * example strings[0] and strings[13] as charset names, strings[5] as the cache file name and
     * strings[6] as the JSON key holding the entry array.
     */
    static final String[] strings;
    private static final String TAG;
    /**
     * Server URL stored by setUrl; stays empty until loadUrl fills it from SdkInfo.getServerUrl.
     */
    private static String url = "";
    /**
     * Second-to-last part decoded by the static initializer; appended to strings[1] to build
     * pathPrefix.
     */
    private static String key;
    /**
     * Last part decoded by the static initializer; setUrl adds it when missing and resolveUrl
     * always appends it.
     */
    private static String suffix;
    /**
     * strings[1] followed by key, built once in the static initializer.
     */
    private static final String pathPrefix;
    /**
     * Single thread, so tasks queued by reportAsync run one at a time in the order they were
     * submitted.
     */
    private static ExecutorService executor;
    /**
     * In-memory copy of the cache file; null means not loaded yet or cleared, and sendPending then
     * reloads it from the file.
     */
    public static JSONObject cache;
    /**
     * Monitor held by writeFile so two writes never interleave in the same file.
     */
    private static Object lock;

    /**
     * Builds the uid followed by digest(uid + digest(login key)); for uid 123 and a digest "ab"
     * the result is "123ab". Returns null when no uid is set (0) or the digest comes back empty.
     */
    public static String currentKey() {
        long val = SdkInfo.getUid();
        if (val == 0) {
            Logger.debug();
            return null;
        }

        String key = DeviceUtils.digest(val + DeviceUtils.digest(SdkInfo.getLoginKey()));
        if (StringUtil.isEmpty(key)) {
            return null;
        }

        key = val + "" + key;
        return key;
    }

    /**
     * Tries a DNS lookup of host strings[1]; on success returns strings[2] + host + suffix. The
     * lookup can block on the network, and any exception, a failed lookup included, falls back to
     * the stored URL from loadUrl.
     */
    public static String resolveUrl(int retry) {
        try {
            InetAddress.getByName(strings[1]);
        } catch (Exception e) {
            Logger.logException();
            return loadUrl();
        }

        return strings[2] + strings[1] + suffix;
    }

    /**
     * Normalises the URL by adding the strings[3] prefix and the suffix only when each is missing,
     * so running it again on its own result changes nothing. Empty input returns "" and leaves the
     * stored url as it was.
     */
    public static String setUrl(String urlVal) {
        if (StringUtil.isEmpty(urlVal)) {
            Logger.warn();
            return "";
        }

        if (!urlVal.startsWith(strings[3])) {
            urlVal = strings[3] + urlVal;
        }

        if (!urlVal.endsWith(suffix)) {
            urlVal += suffix;
        }

        url = urlVal;
        new StringBuilder(strings[4]).append(url);
        Logger.verbose();
        return urlVal;
    }

    /**
     * Gzips data, hex-encodes it and signs it together with the uid and the digested login key,
     * returning the uid followed by the signature. Returns null for empty data, a zero uid or an
     * empty digest.
     */
    public static String buildSignedKey(String data, int retry) {
        if (StringUtil.isEmpty(data)) {
            Logger.debug();
            return null;
        }

        String encoded = gzipToHex(data);
        long val = SdkInfo.getUid();
        if (val == 0) {
            Logger.debug();
            return null;
        }

        String signature = DeviceUtils.digest(val + DeviceUtils.digest(SdkInfo.getLoginKey()) + encoded);
        if (StringUtil.isEmpty(signature)) {
            return null;
        }

        return val + "" + signature;
    }

    // Walks the entries from the last one back, stops once the running total passes 200 KB
    // and groups the rest into batches of at most 20 KB.
    private static ArrayList<JSONArray> splitIntoBatches(JSONArray array, int retry) {
        // Batches are filled from the last array entry backwards, so entries come out in reverse
        // order both inside each batch and across batches.
        ArrayList<JSONArray> batches = new ArrayList<>();
        JSONArray current = new JSONArray();
        int totalSize = 0;
        int batchSize = 0;

        if (array != null && array.length() > 0) {
            int index = array.length() - 1;
            while (index >= 0) {
                JSONObject obj = array.optJSONObject(index);
                if (obj != null) {
                    try {
                        // Sizes are counted in bytes of the strings[0] encoding, not in chars; an
                        // entry whose encoding fails is skipped before it is added to any total.
                        byte[] bytes = obj.toString().getBytes(strings[0]);
                        int objSize = bytes.length;
                        totalSize += objSize;

                        // When the running total passes the cap with index above 1, the loop stops
                        // and this entry and every lower index are left out. Index 1 and 0 are
                        // always taken, so the two oldest entries still go in after the cap.
                        if (totalSize > 204800 && index > 1) {
                            if (index > 1) {
                                break;
                            }
                            if (index == 1) {
                                current.put(obj);
                                batches.add(current);
                                return batches;
                            }
                        }

                        batchSize += objSize;
                        // Example with 10000-byte entries: 10000 and 20000 fit the 20480 limit,
                        // and the third makes 30000, so it starts a new batch and each batch holds
                        // two. A single entry over 20480 bytes makes the else branch add the
                        // still-empty current batch, which is why sendPending drops empty batches.
                        if (batchSize <= 20480) {
                            current.put(obj);
                        } else {
                            batches.add(current);
                            current = new JSONArray();
                            current.put(obj);
                            batchSize = objSize;
                        }
                    } catch (UnsupportedEncodingException ex) {
                        ex.getMessage();
                        Logger.error();
                    }
                }
                index--;
            }

            // Adds the last, partly filled batch; an empty or null input returns an empty list.
            if (current.length() > 0) {
                batches.add(current);
            }
        }

        return batches;
    }

    /**
     * Reads the whole file into a buffer sized by available() plus one, with a single read call,
     * then parses it as one JSON object. Returns null for an empty name, a null context, a missing
     * file, a read error, empty content or bad JSON; the display name only feeds log text.
     */
    public static JSONObject readCache(Context ctx, String fileName) {
        if (fileName != null && fileName.length() > 0) {
            String displayName = fileNameFor(fileName);
            if (ctx != null) {
                FileInputStream fis = null;

                try {
                    fis = ctx.openFileInput(fileName);
                    byte[] buffer = new byte[fis.available() + 1];
                    fis.read(buffer);
                    // The stream is closed here before decoding; the finally block closes it again
                    // to cover the paths where openFileInput or read throws.
                    closeQuietly(fis);

                    try {
                        String content = new String(buffer, strings[0]);
                        if (StringUtil.isEmpty(content)) {
                            new StringBuilder().append(displayName).append(strings[24]);
                            Logger.debug();
                            return null;
                        }
                        return new JSONObject(content);
                    } catch (UnsupportedEncodingException ex) {
                        new StringBuilder(strings[22]).append(displayName).append(strings[26]).append(ex.getMessage());
                        Logger.debug();
                        return null;
                    } catch (JSONException ex) {
                        new StringBuilder(strings[19]).append(displayName).append(strings[18]).append(ex.getMessage());
                        Logger.debug();
                        return null;
                    }
                } catch (FileNotFoundException ex) {
                    new StringBuilder(strings[25]).append(displayName).append(strings[23]).append(ex.getMessage());
                    Logger.debug();
                    return null;
                } catch (IOException ex) {
                    new StringBuilder(strings[21]).append(displayName).append(strings[26]).append(ex.getMessage());
                    Logger.debug();
                    return null;
                } finally {
                    closeQuietly(fis);
                }
            } else {
                new StringBuilder(strings[20]).append(displayName);
                Logger.debug();
                return null;
            }
        } else {
            Logger.debug();
            return null;
        }
    }

    /**
     * Empties the file named strings[16], then the cache file, and resets the in-memory cache
     * through clearCache.
     */
    public static void clear(Context context) {
        Logger.debug();
        writeFile(context, strings[16], null);
        clearCache(context);
    }

    /**
     * Makes room for extraSize more bytes so that the cache plus the extra stays within 204800
     * bytes, by dropping entries from the front of the array. Does nothing when no cache is
     * loaded.
     */
    public static void trimCache(Context ctx, int extraSize) {
        JSONObject cached = cache;
        if (cached == null) {
            return;
        }

        // An extra size that alone reaches the cap cannot fit next to any entry, so the whole
        // cache is cleared.
        if (extraSize >= 204800) {
            clearCache(ctx);
            return;
        }

        int cacheSize = 0;
        try {
            // Measures the whole cached object, other keys included; if the encoding fails the
            // size stays 0 and only extraSize is weighed.
            cacheSize = cached.toString().getBytes(strings[13]).length;
        } catch (UnsupportedEncodingException ignored) {
        }

        int excess = cacheSize + extraSize - 204800;
        if (excess <= 0) {
            return;
        }

        JSONArray array = cached.optJSONArray(strings[6]);
        if (array != null && array.length() > 0) {
            try {
                JSONArray newArray = new JSONArray();
                int size = 0;

                // Drops entries until the bytes already dropped reach the excess. Example: excess
                // 5200 with 3000-byte entries drops the first (0 < 5200, total 3000) and the
                // second (3000 < 5200, total 6000), then keeps the rest.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj != null) {
                        if (size >= excess) {
                            newArray.put(obj);
                        }
                        size += obj.toString().getBytes(strings[13]).length;
                    }
                }

                if (newArray.length() > 0) {
                    cached.put(strings[6], newArray);
                } else {
                    // When every entry was dropped, the cache becomes null and writeFile empties
                    // the file.
                    cached = null;
                }

                cache = cached;
                writeFile(ctx, strings[5], cached);
            } catch (JSONException | UnsupportedEncodingException ex) {
            }
        }
    }

    /**
     * Queues the entries for background sending; a null context or an empty or null array is
     * logged and ignored.
     */
    public static void reportAsync(Context context, JSONArray data) {
        if (context == null) {
            Logger.debug();
            return;
        }

        if (data == null || data.length() <= 0) {
            Logger.debug();
            return;
        }

        executor.execute(new PendingSendTask(context, data));
    }

    /**
     * Posts the entries directly on the caller's thread without using the cache. The callback,
     * which may be null, gets 0 only for HTTP 200 and -1 for any other code or for a failed check,
     * a JSON error or a header failure.
     */
    public static void reportSync(Context context, JSONArray data, ResultCallback callback) {
        Logger.verbose();
        JSONObject payload = new JSONObject();
        int result = -1;

        if (context == null || data == null || data.length() <= 0) {
            new StringBuilder(strings[11]).append(context).append(strings[8]).append(data);
            Logger.warn();
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }

        try {
            // Only used to log the byte size; an encoding failure is ignored and the send goes on.
            byte[] bytes = data.toString().getBytes(strings[13]);
            new StringBuilder(strings[9]).append(bytes.length);
            Logger.debug();
        } catch (UnsupportedEncodingException ignored) {
        }

        try {
            payload.put(strings[6], data);
        } catch (JSONException ex) {
            new StringBuilder(strings[7]).append(ex);
            Logger.debug();
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }

        try {
            boolean filled = fillHeaders(payload, context);
            if (!filled) {
                if (callback != null) {
                    callback.onResult(-1);
                }
                return;
            }
        } catch (Exception ex) {
            new StringBuilder(strings[12]).append(ex);
            Logger.debug();
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }

        // Tries an indented dump for the log and falls back to the single-line form if that
        // throws.
        try {
            new StringBuilder(strings[10]).append(payload.toString(1));
            Logger.info();
        } catch (JSONException ex) {
            new StringBuilder(strings[10]).append(payload.toString());
            Logger.info();
        }

        int responseCode = HttpHelper.postJson(context, payload, true);
        if (callback != null) {
            callback.onResult(responseCode == 200 ? 0 : result);
        }
    }

    /**
     * Wraps one item in an array and queues it the same way as reportAsync.
     */
    public static void send(Context context, JSONObject item) {
        JSONArray array = new JSONArray();
        array.put(item);
        reportAsync(context, array);
    }

    /**
     * Rebuilds the cached entry list from every object still in the batches, so the batch that
     * just failed stays on disk for a later try. The saved object also carries the header fields
     * fillHeaders put on it. With no batches, the file is emptied first and then rewritten with an
     * empty entry list.
     */
    private static void saveMerged(Context ctx, JSONObject cached, ArrayList<JSONArray> batches) {
        if (batches.size() <= 0) {
            clearCache(ctx);
        }

        JSONArray newArray = new JSONArray();
        for (int i = 0; i < batches.size(); i++) {
            JSONArray batch = batches.get(i);
            for (int j = 0; j < batch.length(); j++) {
                if (batch.optJSONObject(j) != null) {
                    newArray.put(batch.optJSONObject(j));
                }
            }
        }

        try {
            cached.put(strings[6], newArray);
        } catch (JSONException ignored) {
        }

        cache = cached;
        writeFile(ctx, strings[5], cached);
    }

    /**
     * Removes a sent or dropped batch and rewrites the cache from the batches that remain. When it
     * is the only batch left, clearCache empties both the memory copy and the file; a null batch
     * leaves everything as it is.
     */
    static void removeBatch(Context ctx, JSONObject cached, JSONArray batch, ArrayList<JSONArray> batches) {
        if (batches.size() == 1) {
            clearCache(ctx);
            return;
        }

        if (batch == null) {
            return;
        }

        if (batches.size() > 1) {
            batches.remove(batch);
            JSONArray newArray = new JSONArray();

            for (int i = 0; i < batches.size(); i++) {
                JSONArray innerBatch = batches.get(i);
                for (int j = 0; j < innerBatch.length(); j++) {
                    if (innerBatch.optJSONObject(j) != null) {
                        newArray.put(innerBatch.optJSONObject(j));
                    }
                }
            }

            try {
                cached.put(strings[6], newArray);
            } catch (JSONException ignored) {
            }

            cache = cached;
            writeFile(ctx, strings[5], cached);
        }
    }

    /**
     * Closes the resource if it is not null and ignores any IOException, so callers can use it in
     * finally blocks.
     */
    public static void closeQuietly(Closeable res) {
        if (res != null) {
            try {
                res.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Replaces the whole file with the JSON text, or with an empty string when content is null,
     * which truncates the file. Returns true only after a full write, and false for an empty name,
     * a null context or a write failure.
     */
    public static boolean writeFile(Context context, String fileName, JSONObject content) {
        if (StringUtil.isEmpty(fileName)) {
            Logger.debug();
            return false;
        }

        String displayName = fileNameFor(fileName);
        if (context == null) {
            new StringBuilder(strings[30]).append(displayName);
            Logger.debug();
            return false;
        }

        synchronized (lock) {
            FileOutputStream fos = null;
            String text = "";

            if (content != null) {
                text = content.toString();
                // Only the cache file gets the indented debug dump; toString(1) can throw, so it
                // is guarded apart from the write.
                if (fileName.equals(strings[5])) {
                    try {
                        new StringBuilder(strings[27]).append(content.toString(1));
                        Logger.verbose();
                    } catch (Exception ignored) {
                        Logger.logException();
                    }
                }
            }

            try {
                // Mode 0 is Context.MODE_PRIVATE, which overwrites the file instead of appending
                // to it.
                fos = context.openFileOutput(fileName, 0);
                byte[] bytes = text.getBytes(strings[0]);
                fos.write(bytes);
            } catch (FileNotFoundException ex) {
                new StringBuilder(strings[25]).append(displayName).append(strings[28]).append(ex.getMessage());
                Logger.debug();
                return false;
            } catch (UnsupportedEncodingException ex) {
                new StringBuilder(strings[22]).append(displayName).append(strings[32]).append(ex.getMessage());
                Logger.debug();
                return false;
            } catch (IOException ex) {
                new StringBuilder(strings[31]).append(displayName).append(strings[32]).append(ex.getMessage());
                Logger.debug();
                return false;
            } catch (NullPointerException ex) {
                new StringBuilder(strings[33]).append(displayName).append(strings[29]).append(ex.getMessage());
                Logger.debug();
                return false;
            } finally {
                closeQuietly(fos);
            }

            return true;
        }
    }

    /**
     * Adds the fields every posted payload carries: strings[36] set to "", the uid, the device
     * token and a constant pair from strings[34] and strings[35]. Returns false when the uid is 0
     * or the token is empty; fields added before that point stay on the object.
     */
    private static boolean fillHeaders(JSONObject json, Context ctx) throws JSONException {
        json.put(strings[36], "");

        long val = SdkInfo.getUid();
        if (val == 0) {
            Logger.error();
            return false;
        }
        json.put(strings[38], val);

        String token = DeviceUtils.getToken(ctx);
        if (StringUtil.isEmpty(token)) {
            Logger.error();
            return false;
        }
        json.put(strings[37], token);

        json.put(strings[34], strings[35]);
        return true;
    }

    /**
     * Fills url lazily from SdkInfo.getServerUrl through setUrl; if that is also empty, url stays
     * "" and the next call tries again.
     */
    private static String loadUrl() {
        if (StringUtil.isEmpty(url)) {
            String apiUrl = SdkInfo.getServerUrl();
            setUrl(apiUrl);
        }
        return url;
    }

    /**
     * Resets the memory copy first, then empties the cache file. Only if that write fails does it
     * delete the file named by fileNameFor for the cache file, logging both outcomes.
     */
    private static void clearCache(Context ctx) {
        cache = null;
        boolean written = writeFile(ctx, strings[5], null);
        if (!written) {
            try {
                boolean deleted = ctx.deleteFile(fileNameFor(strings[5]));
                if (deleted) {
                    new StringBuilder(strings[41]).append(fileNameFor(strings[5]));
                    Logger.error();
                }
            } catch (IllegalArgumentException ex) {
                new StringBuilder(strings[42]).append(ex.getMessage());
                Logger.error();
            } catch (Exception ex) {
                new StringBuilder(strings[42]).append(ex.getMessage());
                Logger.error();
            }
        }
    }

    // Appends the new entries to the cached ones and, when online, sends them batch by batch.
    static void sendPending(Context context, JSONArray data) {
        String fileName = strings[5];
        // The file is read only while the memory copy is null; after that, later calls work from
        // memory.
        if (cache == null) {
            cache = readCache(context, fileName);
        }
        JSONObject cached = cache;
        if (cached == null) {
            cached = new JSONObject();
        }
        JSONArray pending = cached.optJSONArray(strings[6]);
        if (pending == null) {
            pending = new JSONArray();
        }

        // index is kept outside the loop and counts through the batches.
        int index = 0;
        try {
            if (data != null && data.length() > 0) {
                // New entries are appended after the cached ones, so the newest ones sit at the
                // end of the array.
                for (int j = 0; j < data.length(); j++) {
                    pending.put(data.get(j));
                }
            }
            // Offline, the merged list is written to disk and nothing is posted. A JSON error in
            // this block is swallowed and sending goes on with what was merged.
            if (!DeviceUtils.isNetworkAvailable(context)) {
                cached.put(strings[6], pending);
                writeFile(context, strings[5], cached);
                return;
            }
        } catch (JSONException ignored) {
        }

        if (pending.length() > 0) {
            ArrayList<JSONArray> batches = splitIntoBatches(pending, 20480);
            // Copy of the batch list holding the batches not yet settled; saveMerged and
            // removeBatch rebuild the cache file from it.
            ArrayList<JSONArray> remaining = new ArrayList<>();
            remaining.addAll(batches);

            try {
                new StringBuilder(strings[9]).append(pending.toString().getBytes(strings[13]).length);
                Logger.debug();
            } catch (UnsupportedEncodingException ignored) {
            }

            new StringBuilder(strings[40]).append(batches.size()).append(strings[39]);
            Logger.debug();

            // Set on a 401 so the next pass through the loop returns before posting anything more.
            boolean unauthorized = false;
            for (; index < batches.size(); index++) {
                JSONArray batch = batches.get(index);
                if (unauthorized) {
                    return;
                }
                // Empty batches, which splitIntoBatches produces when one entry is over the batch
                // limit, are only taken off the remaining list.
                if (batch.length() <= 0) {
                    remaining.remove(batch);
                } else {
                    sendBatch: {
                        try {
                            // The cached object itself becomes the payload: its entry list is
                            // replaced by just this batch before the headers are added and it is
                            // posted.
                            cached.put(strings[6], batch);
                        } catch (JSONException ex) {
                            new StringBuilder(strings[7]).append(ex);
                            Logger.debug();
                            // If the batch cannot be set, the labelled break goes to removeBatch,
                            // so the batch is dropped without being posted.
                            break sendBatch;
                        }

                        try {
                            if (!fillHeaders(cached, context)) {
                                // On a header failure, the cached object is saved as it is now,
                                // with only the current batch under the entry key, and sending
                                // stops.
                                updateCache(context, cached);
                                return;
                            }
                        } catch (Exception ex) {
                            new StringBuilder(strings[12]).append(ex);
                            Logger.debug();
                            updateCache(context, cached);
                            return;
                        }

                        if (cached != null) {
                            try {
                                new StringBuilder(strings[10]).append(cached.toString(1));
                                Logger.info();
                            } catch (JSONException ex) {
                                new StringBuilder(strings[10]).append(cached.toString());
                                Logger.info();
                            }
                        }

                        // -5..-2 and 200 drop the batch; -1, 404, 429 and 500 keep everything cached;
                        // 401 clears the cache and stops.
                        int code = HttpHelper.postJson(context, cached, true);
                        if (code != -5 && code != -4 && code != -3 && code != -2) {
                            if (code == -1) {
                                // The failed batch stays in remaining, so the cache keeps it; the
                                // loop still tries the later batches, and any of them accepted
                                // afterwards is removed by removeBatch.
                                saveMerged(context, cached, remaining);
                                continue;
                            }
                            if (code != 200) {
                                if (code == 401) {
                                    clearCache(context);
                                    unauthorized = true;
                                    continue;
                                }
                                if (code != 404 && code != 429 && code != 500) {
                                    // Other codes leave the cache file and the remaining list as
                                    // they are and move on to the next batch.
                                    continue;
                                }
                                saveMerged(context, cached, remaining);
                                continue;
                            }
                        }
                    }
                    // Reached on 200, on -5 to -2 and when the batch could not be set into the
                    // payload.
                    removeBatch(context, cached, batch, remaining);
                }
            }
        }
    }

    /**
     * Posts one object at once without the cache or the executor; every exception is swallowed and
     * the response code is only logged.
     */
    public static void sendNow(Context ctx, JSONObject obj) {
        try {
            JSONArray array = new JSONArray();
            array.put(obj);
            JSONObject payload = new JSONObject();
            payload.put(strings[6], array);

            boolean filled = fillHeaders(payload, ctx);
            if (filled) {
                new StringBuilder(strings[17]).append(obj.toString());
                Logger.debug();
                int code = HttpHelper.postJson(ctx, payload, true);
                if (code == 200) {
                    Logger.debug();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Exact string match against the stored server URL, loading it first if needed; false when
     * either side is empty.
     */
    public static boolean matchesUrl(String candidate) {
        url = loadUrl();
        if (StringUtil.isEmpty(candidate) || StringUtil.isEmpty(url)) {
            return false;
        }
        return candidate.equals(url);
    }

    /**
     * Flags 10 combine Base64.URL_SAFE (8) and Base64.NO_WRAP (2): URL-safe letters with no line
     * breaks. The bytes use the platform default charset, and any failure, null data included,
     * returns null.
     */
    public static String base64(String data) {
        try {
            byte[] bytes = data.getBytes();
            return android.util.Base64.encodeToString(bytes, 10);
        } catch (Exception ex) {
            Logger.error();
            return null;
        }
    }

    /**
     * Sets the memory copy and the file together so the two stay the same.
     */
    static void updateCache(Context ctx, JSONObject obj) {
        cache = obj;
        writeFile(ctx, strings[5], obj);
    }

    /**
     * Gzips the bytes of the strings[0] encoding in memory and returns them as hex; returns null
     * if encoding or compression fails.
     */
    private static String gzipToHex(String data) {
        try {
            byte[] bytes = data.getBytes(strings[0]);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            gzip.write(bytes);
            gzip.close();
            byte[] compressed = baos.toByteArray();
            baos.close();
            return DeviceUtils.toHex(compressed);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Gives the name shown in log text and used by clearCache for deletion: strings[15] for the
     * cache file and strings[14] for any other name; null for an empty name.
     */
    private static String fileNameFor(String fileName) {
        if (StringUtil.isEmpty(fileName)) {
            Logger.debug();
            return null;
        }

        if (fileName.equals(strings[5])) {
            return strings[15];
        } else {
            return strings[14];
        }
    }

    // Decodes the XOR-masked string table, then the two path parts.
    static {
        // One slot for each entry of the table that ends up in strings.
        String[] strArr = new String[43];
        // field0 is the slot the next decoded string goes into and field1 is the state that picks
        // the switch case; -1 sends the first string to the default case.
        int field0 = 0;
        int field1 = -1;
        String str0 = "";
        decode:
        while (true) {
            char[] arr = str0.toCharArray();
            int len = arr.length;
            boolean execute = false;
            int i;
            // Strings of length 0 or 1 go straight to the transform; longer ones enter the loop,
            // reach the bottom and set execute before the first transform.
            if (len <= 1) {
                i = 0;
                execute = true;
            } else {
                i = 0;
            }
            while (true) {
                if (execute) {
                    int tmp = i;
                    do {
                        char c = arr[i];
                        // Each char is XORed with one of five key chars, picked by its position
                        // modulo 5.
                        int mod = tmp % 5;
                        char key;
                        if (mod == 0) {
                            key = 59;
                        } else if (mod == 1) {
                            key = 111;
                        } else if (mod == 2) {
                            key = 18;
                        } else if (mod != 3) {
                            key = 'Y';
                        } else {
                            key = 61;
                        }
                        arr[i] = (char)(key ^ c);
                        tmp++;
                    } while (len == 0);
                    i = tmp;
                    execute = false;
                    continue;
                }
                // After every char has been processed, the result is interned and the state
                // machine stores it.
                if (len <= i) {
                    String decoded = new String(arr).intern();

                    // State k stores into slot k+1, then moves to the next slot and state and
                    // clears str0 for the next string.
                    switch (field1) {
                        case 0:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 2;
                            field1 = 1;
                            break;
                        case 1:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 3;
                            field1 = 2;
                            break;
                        case 2:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 4;
                            field1 = 3;
                            break;
                        case 3:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 5;
                            field1 = 4;
                            break;
                        case 4:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 6;
                            field1 = 5;
                            break;
                        case 5:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 7;
                            field1 = 6;
                            break;
                        case 6:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 8;
                            field1 = 7;
                            break;
                        case 7:
                            strArr[field0] = decoded;
                            field0 = 9;
                            str0 = "";
                            field1 = 8;
                            break;
                        case 8:
                            strArr[field0] = decoded;
                            field0 = 10;
                            str0 = "";
                            field1 = 9;
                            break;
                        case 9:
                            strArr[field0] = decoded;
                            field0 = 11;
                            str0 = "";
                            field1 = 10;
                            break;
                        case 10:
                            strArr[field0] = decoded;
                            field0 = 12;
                            str0 = "";
                            field1 = 11;
                            break;
                        case 11:
                            strArr[field0] = decoded;
                            field0 = 13;
                            str0 = "";
                            field1 = 12;
                            break;
                        case 12:
                            strArr[field0] = decoded;
                            field0 = 14;
                            str0 = "";
                            field1 = 13;
                            break;
                        case 13:
                            strArr[field0] = decoded;
                            field0 = 15;
                            str0 = "";
                            field1 = 14;
                            break;
                        case 14:
                            strArr[field0] = decoded;
                            field0 = 16;
                            str0 = "";
                            field1 = 15;
                            break;
                        case 15:
                            strArr[field0] = decoded;
                            field0 = 17;
                            str0 = "";
                            field1 = 16;
                            break;
                        case 16:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 18;
                            field1 = 17;
                            break;
                        case 17:
                            strArr[field0] = decoded;
                            field0 = 19;
                            str0 = "";
                            field1 = 18;
                            break;
                        case 18:
                            strArr[field0] = decoded;
                            field0 = 20;
                            str0 = "";
                            field1 = 19;
                            break;
                        case 19:
                            strArr[field0] = decoded;
                            field0 = 21;
                            str0 = "";
                            field1 = 20;
                            break;
                        case 20:
                            strArr[field0] = decoded;
                            field0 = 22;
                            str0 = "";
                            field1 = 21;
                            break;
                        case 21:
                            strArr[field0] = decoded;
                            field0 = 23;
                            str0 = "";
                            field1 = 22;
                            break;
                        case 22:
                            strArr[field0] = decoded;
                            field0 = 24;
                            str0 = "";
                            field1 = 23;
                            break;
                        case 23:
                            strArr[field0] = decoded;
                            field0 = 25;
                            str0 = "";
                            field1 = 24;
                            break;
                        case 24:
                            strArr[field0] = decoded;
                            field0 = 26;
                            str0 = "";
                            field1 = 25;
                            break;
                        case 25:
                            strArr[field0] = decoded;
                            field0 = 27;
                            str0 = "";
                            field1 = 26;
                            break;
                        case 26:
                            strArr[field0] = decoded;
                            field0 = 28;
                            str0 = "";
                            field1 = 27;
                            break;
                        case 27:
                            strArr[field0] = decoded;
                            field0 = 29;
                            str0 = "";
                            field1 = 28;
                            break;
                        case 28:
                            strArr[field0] = decoded;
                            field0 = 30;
                            str0 = "";
                            field1 = 29;
                            break;
                        case 29:
                            strArr[field0] = decoded;
                            field0 = 31;
                            str0 = "";
                            field1 = 30;
                            break;
                        case 30:
                            strArr[field0] = decoded;
                            field0 = 32;
                            str0 = "";
                            field1 = 31;
                            break;
                        case 31:
                            strArr[field0] = decoded;
                            field0 = 33;
                            str0 = "";
                            field1 = 32;
                            break;
                        case 32:
                            strArr[field0] = decoded;
                            field0 = 34;
                            str0 = "";
                            field1 = 33;
                            break;
                        case 33:
                            strArr[field0] = decoded;
                            field0 = 35;
                            str0 = "";
                            field1 = 34;
                            break;
                        case 34:
                            strArr[field0] = decoded;
                            field0 = 36;
                            str0 = "";
                            field1 = 35;
                            break;
                        case 35:
                            strArr[field0] = decoded;
                            field0 = 37;
                            str0 = "";
                            field1 = 36;
                            break;
                        case 36:
                            strArr[field0] = decoded;
                            field0 = 38;
                            str0 = "";
                            field1 = 37;
                            break;
                        case 37:
                            strArr[field0] = decoded;
                            field0 = 39;
                            str0 = "";
                            field1 = 38;
                            break;
                        case 38:
                            strArr[field0] = decoded;
                            field0 = 40;
                            str0 = "";
                            field1 = 39;
                            break;
                        case 39:
                            strArr[field0] = decoded;
                            field0 = 41;
                            str0 = "";
                            field1 = 40;
                            break;
                        case 40:
                            strArr[field0] = decoded;
                            field0 = 42;
                            str0 = "";
                            field1 = 41;
                            break;
                        // The last state fills slot 42, sets the static fields and then decodes
                        // two more parts with the same transform.
                        case 41:
                            strArr[field0] = decoded;
                            strings = strArr;
                            TAG = ReportSender.class.getSimpleName();
                            url = "";
                            String str1 = "";
                            int selector = -1;
                            while (true) {
                                char[] buf = str1.toCharArray();
                                int bufLen = buf.length;
                                int pos = 0;
                                boolean done = false;
                                if (bufLen <= 1) {
                                    pos = 0;
                                    done = true;
                                }
                                while (true) {
                                    if (done) {
                                        int p = pos;
                                        do {
                                            char ch = buf[pos];
                                            int r = p % 5;
                                            char xorChar;
                                            if (r == 0) {
                                                xorChar = 59;
                                            } else if (r == 1) {
                                                xorChar = 111;
                                            } else if (r == 2) {
                                                xorChar = 18;
                                            } else if (r != 3) {
                                                xorChar = 'Y';
                                            } else {
                                                xorChar = 61;
                                            }
                                            buf[pos] = (char)(xorChar ^ ch);
                                            p++;
                                        } while (bufLen == 0);
                                        pos = p;
                                        done = false;
                                        continue;
                                    }
                                    if (bufLen <= pos) {
                                        String part = new String(buf).intern();
                                        // The first extra part becomes key and the second becomes
                                        // suffix; selector tells the two apart.
                                        if (selector != 0) {
                                            key = part;
                                            str1 = "";
                                            selector = 0;
                                            break;
                                        }
                                        suffix = part;
                                        // pathPrefix is built only here, once key and suffix are
                                        // both known; the executor, cache and lock are set up
                                        // before the labelled break leaves the whole initializer.
                                        pathPrefix = new StringBuilder(strings[1]).append(key).toString();
                                        executor = Executors.newSingleThreadExecutor();
                                        cache = null;
                                        lock = new Object();
                                        break decode;
                                    }
                                    done = true;
                                }
                            }
                        // The starting state -1 stores slot 0 and moves on to slot 1 in state 0.
                        default:
                            strArr[field0] = decoded;
                            str0 = "";
                            field0 = 1;
                            field1 = 0;
                            break;
                    }
                    break;
                }
                execute = true;
            }
        }
    }
}
