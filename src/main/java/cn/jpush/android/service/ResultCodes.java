/*
 * Turns numeric report and registration codes into readable text, and builds the JSON reports sent
 * when a notification is cleared or dismissed. Both report builders go through report, which fills
 * msg_id, action and itime.
 */
package cn.jpush.android.service;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.SdkInfo;

/** Meaning of the report and registration codes, and the reports for cleared notifications. */
public final class ResultCodes {

    public static String describe(int code) {
        switch (code) {
            case 1000:
                return "message received";
            case 1002:
                return "notification opened";
            case 1005:
                return "app key does not match the package";
            case 1015:
                return "file of the message opened";
            case 1100:
                return "message for another app key";
            case 10000:
                return "answer could not be read";
            // An unknown code gives null, so callers must handle a missing description.
            default:
                return null;
        }
    }

    public static JSONObject clearReport(String messageId) {
        return report(messageId, "clear");
    }

    public static JSONObject dismissReport(String messageId) {
        return report(messageId, "dismiss");
    }

    /**
     * Returns null rather than a half-filled object if any put throws JSONException, so callers
     * must check the result.
     */
    private static JSONObject report(String messageId, String action) {
        JSONObject json = new JSONObject();
        try {
            json.put("msg_id", messageId);
            json.put("action", action);
            json.put("itime", SdkInfo.getReportValue());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
