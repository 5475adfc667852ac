/*
 * Converts between string lists and JSONArray in both directions. Null or empty input gives an
 * empty, non-null result.
 */
package cn.jpush.android.device;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonListConverter {

    /**
     * Keeps the list's order and duplicates, and adds each element as-is.
     */
    public static JSONArray listToJson(ArrayList<String> arrayList) {
        JSONArray array = new JSONArray();

        if (arrayList != null && arrayList.size() > 0) {
            Iterator<String> iter = arrayList.iterator();
            while (iter.hasNext()) {
                array.put((Object) iter.next());
            }
        }

        return array;
    }

    /**
     * optString gives "" for a missing index and turns non-string values into text. Empty items
     * are dropped, so a list-to-JSON-to-list round trip loses empty entries.
     */
    public static ArrayList<String> jsonToList(JSONArray array) {
        ArrayList<String> result = new ArrayList<>();

        if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    result.add(item);
                }
            }
        }

        return result;
    }
}
