/*
 * Turns the JSON text of a server message into a PushData record, then hands it on through
 * DeviceUtils. Only param and messageId feed the record. Missing keys fall back to type 0 and
 * empty strings, and text that is not valid JSON gives null, which callers must check.
 */
package cn.jpush.android.register;

import android.content.Context;

import cn.jpush.android.data.PushData;
import cn.jpush.android.device.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a message the server sent: line1 the app key, line2 the sender, param the JSON body. */
final class MessageBuilder {

    static PushData build(Context context, String param, String line1, String line2, String messageId) {
        try {
            // For example, {"type":1,"content":"hi"} gives msgType 1, isCustom true, title "" and
            // body "hi".
            JSONObject json = new JSONObject(param);
            PushData data = new PushData();
            data.messageId = messageId;
            data.msgType = json.optInt("type", 0);
            data.isCustom = data.msgType != 0;
            data.title = json.optString("title", "");
            data.body = json.optString("content", "");
            // optString returns a nested extras object as its JSON text, so extra can hold
            // serialized JSON.
            data.extra = json.optString("extras", "");
            return data;
        } catch (JSONException e) {
            return null;
        }
    }

    /** A message for the app itself: shown as a notification. */
    static void dispatch(Context context, PushData data) {
        DeviceUtils.sendPushBroadcast(context, data);
    }
}
