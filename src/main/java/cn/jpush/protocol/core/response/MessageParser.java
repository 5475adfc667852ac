/*
 * Decodes a zero-terminated UTF-8 answer line, splits it on tabs and builds a SessionResponse or a
 * LoginResponse from the first field.
 */
package cn.jpush.protocol.core.response;

import java.nio.charset.Charset;

/** Reads an answer line PushProtocol copied into a buffer (tab-separated, ended by the first 0 byte). */
public final class MessageParser {

    public static PushResponse parse(byte[] data) {
        int length = 0;
        // Stops at the first 0 byte or at the array end, so a buffer with no 0 byte is read whole.
        while (length < data.length && data[length] != 0) {
            length++;
        }
        // The -1 limit keeps trailing empty fields, so field positions stay fixed.
        String[] fields = new String(data, 0, length, Charset.forName("UTF-8")).split("\t", -1);
        try {
            switch (Integer.parseInt(fields[0])) {
                case 0:
                    return new SessionResponse(fields);
                case 1:
                    return new LoginResponse(fields);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
