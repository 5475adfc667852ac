/*
 * Built by MessageParser from a split answer line whose first field is 1. On code 0 the interval
 * and the server time are read; on any other code, field 2 becomes the message, or an empty string
 * if it is missing.
 */
package cn.jpush.protocol.core.response;

/** Answer to a login: result code, heartbeat interval (s) and server time (s). */
public class LoginResponse extends PushResponse {

    public int resultCode;
    public String resultMessage;
    private int interval;
    private long serverTime;

    LoginResponse(String[] fields) {
        super(1);
        resultCode = Integer.parseInt(fields[1]);
        if (resultCode == 0) {
            // Success needs four fields, e.g. "1\t0\t60\t5" gives interval 60 and server time 5.
            // Fewer fields throw ArrayIndexOutOfBoundsException, which MessageParser turns into
            // null.
            interval = Integer.parseInt(fields[2]);
            serverTime = Long.parseLong(fields[3]);
        } else {
            resultMessage = fields.length > 2 ? fields[2] : "";
        }
    }

    public int getInterval() {
        return interval;
    }

    public long getServerTime() {
        return serverTime;
    }

    @Override
    public String toString() {
        return "LoginResponse{resultCode=" + resultCode + ", interval=" + interval + ", serverTime=" + serverTime + "}";
    }
}
